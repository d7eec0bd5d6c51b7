package grading;

import java.io.PrintWriter;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testers.MethodData;
import testers.TestCaseRunner;
import testers.TestResult;
import testers.methods.BasesMethods;
import testers.methods.BitVectorMethods;
import testers.methods.OperationsMethods;

/**
 * A wrapper class that runs the test cases on each file and reports the results.
 */
class Tester {

    private final List<Path> files;
    private final PrintWriter gradeLogger;
    private final PrintWriter errorLogger;

    Tester(PrintWriter gradeLogger, PrintWriter errorLogger, List<Path> files) {
        // Copied so later changes to the caller's list do not alter which files are tested.
        this.files = new ArrayList<>(files);
        this.gradeLogger = gradeLogger;
        this.errorLogger = errorLogger;
    }

    /**
     * Runs the tester, prints test results to the gradeLog file.
     */
    void test() {
        Map<Path, Collection<TestResult>> results = getTestResults();
        double score = 0.0;
        double possible = 0.0;
        // HashMap order, so files may appear in any order in the log.
        for (Path file : results.keySet()) {
            gradeLogger.println(file.getFileName() + ":");
            for (TestResult tr : results.get(file)) {
                String trString = tr.toString();
                trString = trString.replace("\n", "\n\t");
                gradeLogger.println("\t" + trString);
                score += tr.getScore();
                possible += tr.getPossible();
            }
        }
        // This total ignores restriction violations; only Grader clears points for them.
        gradeLogger.println("Points: " + score + "/" + possible);
        gradeLogger.println("NOTE: This is not your final score. Make sure to run the verifier or the grader "
                + "\nto check if you are using any restricted operations.");
    }

    /**
     * Runs the tests on each file provided.
     *
     * @return a map with the key being the file and the value being its {@link TestResult}s
     */
    Map<Path, Collection<TestResult>> getTestResults() {
        Map<Path, Collection<TestResult>> points = new HashMap<>();
        // Each call reruns every test, so callers calling this twice pay for two full runs.
        files.forEach(file -> points.put(file, getTestResults(file)));
        return points;
    }

    /**
     * Evaluates tests on the given file and returns the resulting Test Result objects
     *
     * @param file The file to be tested
     * @return the test results, one per tested method; empty if the file has no test cases
     */
    private Collection<TestResult> getTestResults(Path file) {
        Collection<TestResult> results = new ArrayList<>();
        TestCaseRunner tester = new TestCaseRunner(file, errorLogger);
        String filename = file.toString();
        MethodData[] methods;
        // The suite is picked by file name suffix, so any name ending in, for example,
        // BitVector.java uses the BitVector tests.
        if (filename.endsWith("BitVector.java")) {
            methods = BitVectorMethods.getMethods();
        } else if (filename.endsWith("Bases.java")) {
            methods = BasesMethods.getMethods();
        } else if (filename.endsWith("Operations.java")) {
            methods = OperationsMethods.getMethods();
        } else {
            // Unknown files produce a log line and an empty collection rather than an error.
            gradeLogger.println("No test cases found for " + file.getFileName());
            return results;
        }
        for (MethodData methodData : methods) {
            // One result per method in the suite, in the suite's order, even when the submission
            // lacks that method.
            results.add(tester.runTestCases(methodData));
        }
        return results;
    }
}
