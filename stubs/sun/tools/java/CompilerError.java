/*
 * Stand-in for sun.tools.java.CompilerError, which no JDK that runs this checker ships: a checked
 * exception that compilers.Compiler throws with javac's message when a submission does not compile.
 */
package sun.tools.java;

public class CompilerError extends Exception {
    public CompilerError(String message) {
        super(message);
    }
}
