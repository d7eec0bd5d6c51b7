package grading;

import interpreter.JavaLexer;
import interpreter.JavaParser;
import interpreter.Restriction;
import interpreter.VerifierListener;

import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.antlr.v4.runtime.ANTLRFileStream;
import org.antlr.v4.runtime.ANTLRInputStream;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeWalker;

import testers.MethodData;
import testers.methods.BasesMethods;
import testers.methods.BitVectorMethods;
import testers.methods.OperationsMethods;

/**
 * Class that runs the verifier for each of the given files and reports the violations per file.
 */
class Verifier {
    private final List<Path> files;
    private final Map<Path, MethodData[]> fileRestrictions;
    private final PrintWriter gradeLogger;
    private final PrintWriter errorLogger;

    Verifier(PrintWriter gradeLogger, PrintWriter errorLogger, List<Path> files) {
        this.files = new ArrayList<>(files);
        this.gradeLogger = gradeLogger;
        this.errorLogger = errorLogger;

        // cache the violation methods here
        // so that we don't keep having to create new objects
        fileRestrictions = new HashMap<>();
        for (Path file : this.files) {
            String filename = file.toString();
            if (filename.endsWith("BitVector.java")) {
                fileRestrictions.put(file, BitVectorMethods.getMethods());
            } else if (filename.endsWith("Bases.java")) {
                fileRestrictions.put(file, BasesMethods.getMethods());
            } else if (filename.endsWith("Operations.java")) {
                fileRestrictions.put(file, OperationsMethods.getMethods());
            }
        }
    }

    /**
     * Run the verifier on all files, and print the found violations to the printstream.
     */
    void verify() {
        Map<Path, Map<String, Set<Restriction>>> violations = getViolations();
        StringBuilder output = new StringBuilder();
        // HashMap order, so files and methods may be listed in any order.
        violations.forEach((file, mapping) -> {
            StringBuilder fileString = new StringBuilder();
            mapping.forEach((methodName, restrictions) -> {
                // Methods whose violations were all allowed are left out entirely.
                if (!restrictions.isEmpty()) {
                    fileString.append("\tIn function ");
                    fileString.append(methodName);
                    fileString.append(": ");
                    for (Restriction v : restrictions) {
                        fileString.append("\n\t\t");
                        fileString.append(v);
                    }
                    fileString.append("\n");
                }
            });
            // A file with no remaining violations adds no heading.
            if (fileString.length() > 0) {
                output.append("Violations in ");
                output.append(file.getFileName());
                output.append(":\n");
                output.append(fileString);
            }
        });
        if (output.length() > 0) {
            gradeLogger.println(output);
        } else {
            gradeLogger.println("No violations!");
        }
    }

    /**
     * Get the violations in all files.
     *
     * @return a Map containing as keys the files, and as values, another Map,
     *         which, in turn, contains as keys the names of each method, and as values, a Set of
     *         {@link Restriction} objects, each of which describes a violation.
     */
    Map<Path, Map<String, Set<Restriction>>> getViolations() {
        Map<Path, Map<String, Set<Restriction>>> violations = new HashMap<>();
        // One unrecognised file throws from the per-file call and aborts the whole map, so no file
        // gets violations.
        files.forEach(file -> violations.put(file, getViolations(file)));
        return violations;
    }

    /**
     * Get the violations in a particular file
     *
     * @param file the file for which violations are to be reported
     * @return Map containing as keys the names of each method in the file, and as values, a Set of
     *         {@link Restriction} objects, each of which describes a violation.
     */
    private Map<String, Set<Restriction>> getViolations(Path file) {
        // The file is parsed before the restriction lookup, so even files that will be rejected
        // are parsed first.
        Map<String, Set<Restriction>> violations = getPotentialViolations(file);
        MethodData[] methodRestrictions = fileRestrictions.get(file);

        if (methodRestrictions == null) {
            // Files outside the three known suffixes cannot be graded, and this exception is not
            // caught by callers in Checker.
            throw new IllegalArgumentException(file.toString() + " is not a part of this assignment, " +
                    "and cannot be graded. Please remove or rename it. You may have named it wrongly.");
        }

        for (MethodData md : methodRestrictions) {
            String methodName = md.getMethodName();
            // Methods in the suite but absent from the file stay absent, which callers read as
            // "method not found".
            if (violations.containsKey(methodName)) {
                Set<Restriction> methodViolations = violations.get(methodName);
                // Allowances are removed from the listener's set in place; what remains are the
                // real violations.
                methodViolations.removeAll(md.getAllowances());
            }
        }
        return violations;
    }

    /**
     * Get the potential violations given a particular file
     *
     * @param file the file for which potential restriction violations are to be found
     * @return a Map with as keys the names of the methods found in the file and as values
     *         the Set of potentially violated restrictions in each method.
     */
    private Map<String, Set<Restriction>> getPotentialViolations(Path file) {
        ANTLRInputStream input;
        // On a read failure the error is logged and the file has no methods, so each reads as not
        // found.
        try {
            input = new ANTLRFileStream(file.toString());
        } catch (IOException e) {
            e.printStackTrace(errorLogger);
            return new HashMap<>();
        }
        JavaLexer lexer = new JavaLexer(input);
        CommonTokenStream tokens = new CommonTokenStream(lexer);
        JavaParser parser = new JavaParser(tokens);
        ParserRuleContext tree = parser.compilationUnit();

        ParseTreeWalker walker = new ParseTreeWalker();
        VerifierListener listener = new VerifierListener(file);
        // The listener collects, per method it meets in the tree, every restriction that method
        // might break.
        walker.walk(listener, tree);
        return listener.getPotentialRestrictions();
    }
}
