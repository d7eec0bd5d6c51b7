package grading;

import interpreter.Restriction;

import java.io.PrintWriter;
import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import testers.TestResult;

/**
 * Class that runs the tester and verifier and generates a fine grained score breakdown per
 * method and file.
 */
class Grader {
    private final Verifier verifier;
    private final Tester tester;
    private final PrintWriter gradeLogger;

    private final boolean verbose;

    /**
     * Construct a grader object that runs the tester and verifier on the given files.
     *
     * @param gradeLogger the print stream to which to write the grade log
     * @param errorLogger the print stream to which to write the error log
     * @param verbose whether or not to print score breakdown for successful methods
     * @param files the list of files to be graded
     */
    Grader(PrintWriter gradeLogger, PrintWriter errorLogger, boolean verbose, List<Path> files) {
        this.gradeLogger = gradeLogger;
        this.verbose = verbose;
        tester = new Tester(gradeLogger, errorLogger, files);
        verifier = new Verifier(gradeLogger, errorLogger, files);
    }

    /**
     * Run both the tester and the verifier and calculate the overall grade for all files.
     * Scores are reported with full floating point accuracy but the report also includes deductions.
     */
    void grade() {
        Map<Path, Map<String, Set<Restriction>>> violations = verifier.getViolations();
        Map<Path, Collection<TestResult>> testResults = tester.getTestResults();

        double score = 0.0;
        double possible = 0.0;
        // Only files with test results are summed; a file without a known test suite still adds a
        // zero entry.
        for (Path file : testResults.keySet()) {
            // violations.get(file) is null when the verifier has no entry, which makes gradeFile
            // throw on its first lookup.
            ScoreTuple st = gradeFile(file, testResults.get(file), violations.get(file));
            score += st.score;
            possible += st.possible;
        }

        // Scores are printed as raw doubles, for example 12.5/20.0.
        gradeLogger.println("Final Grade: " + score + "/" + possible);

    }

    /**
     * Grade one test suite, for one file.
     *
     * @param file       the file whose test suite is being graded.
     * @param results    the test results
     * @param violations the list of violations found for each method in the file
     * @return a tuple containing the score earned and the possible score
     */
    private ScoreTuple gradeFile(Path file, Iterable<TestResult> results, Map<String, Set<Restriction>> violations) {
        gradeLogger.println(file.getFileName() + ": ");
        boolean noDeductions = true;
        double score = 0;
        double possible = 0;
        for (TestResult tr : results) {
            String methodName = tr.getMethodName();
            Set<Restriction> methodViolations = violations.get(methodName);
            // A method the verifier never saw is treated as missing and earns no points, even if
            // tests passed.
            if (methodViolations == null) {
                // Failed because the method is not found
                // In this case, no violations are registered, so we have to deduct points explicitly
                double lost = -tr.getScore();
                tr.clearScore();
                String resultString = tr.toString();
                gradeLogger.println("\t" + resultString.replace("\n", "\n\t"));
                gradeLogger.println("\t\t(" + lost + ") Violations:");
                gradeLogger.println("\t\t\tMethod not found: " + methodName);
            } else if (!methodViolations.isEmpty()) {
                // Failed because at least one violation is found
                double lost = -tr.getScore();
                tr.clearScore();
                String resultString = tr.toString();
                gradeLogger.println("\t" + resultString.replace("\n", "\n\t"));
                gradeLogger.println("\t\t(" + lost + ") Violations:");
                methodViolations.forEach(v -> gradeLogger.println("\t\t\t" + v));
            } else if (verbose || tr.getScore() < tr.getPossible()) {
                // Failed because the method is incorrect, or because the method has
                // no violations and we're in verbose mode
                String resultString = tr.toString();
                gradeLogger.println("\t" + resultString.replace("\n", "\n\t"));
            }
            score += tr.getScore();
            possible += tr.getPossible();
            // Uses exact double equality, which holds when scores are sums of the same fixed
            // values.
            noDeductions &= tr.getScore() == tr.getPossible();
        }
        // Also printed for a file with no test results, since no deduction was ever recorded.
        if (noDeductions) {
            gradeLogger.println("\tPerfect!");
        }
        return new ScoreTuple(score, possible);
    }

    /**
     * A class to hold two scores.
     */
    private class ScoreTuple {
        private final double score;
        private final double possible;

        ScoreTuple(double score, double possible) {
            this.score = score;
            this.possible = possible;
        }
    }
}
