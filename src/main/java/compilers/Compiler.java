/*
 * Compiles one Java source file with javac into that file's own directory, loads the result
 * through a new URL class loader rooted there, and caches the Class by path so later requests skip
 * compiling. getCompiledInstance compiles or reuses the cached class and then calls its
 * no-argument constructor. javac output on failure goes to the shared error log and is thrown as a
 * CompilerError.
 */
package compilers;

import com.sun.tools.javac.Main;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import sun.tools.java.CompilerError;

public class Compiler {

    private final Map<Path, Class<?>> classes;

    private final PrintWriter errorLog;

    public Compiler(PrintWriter errorLog) {
        classes = new HashMap<>();
        this.errorLog = errorLog;
    }

    private Class<?> compile(Path file) throws IOException, ClassNotFoundException, CompilerError {
        if (classes.containsKey(file))
            return classes.get(file);

        ByteArrayOutputStream errorStream = new ByteArrayOutputStream();
        PrintWriter error = new PrintWriter(errorStream);

        Path absolute = file.toAbsolutePath();
        Path parent = absolute.getParent();
        // The -d option writes the class file beside the source, and the "bin" classpath is
        // resolved against the working directory.
        int errorCode = Main.compile(new String[]{"-classpath", "bin", "-d", parent.toString(), file.toString()}, error);
        if (errorCode != 0) {
            error.flush();
            String message = new String(errorStream.toByteArray(), StandardCharsets.UTF_8);
            errorLog.println(message);
            errorLog.flush();
            throw new CompilerError(message);
        }

        URLClassLoader loader = URLClassLoader.newInstance(new URL[]{
                parent.toUri().toURL()
        });

        String fileName = file.getFileName().toString();
        // The extension is stripped, so Foo.java loads the class Foo from the loader root; the
        // name has no package prefix.
        String className = fileName.substring(0, fileName.lastIndexOf('.'));
        Class<?> result = Class.forName(className, true, loader);
        classes.put(file, result);
        return result;
    }

    public Object getCompiledInstance(Path file)
            throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException,
            CompilerError {
        Class<?> compiled = compile(file);
        return compiled.newInstance();
    }
}
