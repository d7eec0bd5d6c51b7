/*
 * Compiles one submitted file into a single object, then scores each requested method against it.
 * runTestCases builds an Invoker for the method, runs that method's cases in random order, and
 * sums a fixed weight per passing case into a TestResult. Wrong outputs become failure messages,
 * while thrown exceptions become error messages that are also printed to the logger. The object is
 * shared by every case and method, so a field changed by one case stays changed unless a later
 * case sets it first.
 */
package testers;

import compilers.Invoker;

import java.io.PrintWriter;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

/**
 * This class tests submitted files with example test cases for specific methods.
 */
public class TestCaseRunner {
    private final PrintWriter errorLogger;
    /**
     * Stays null if compiling fails, and then every method is reported as not found.
     */
    private Object instance;

    /**
     * Any exception from compiling is caught and logged, so construction still succeeds and
     * instance stays null.
     */
    public TestCaseRunner(Path file, PrintWriter errorLogger) {
        try {
            compilers.Compiler compiler = new compilers.Compiler(errorLogger);
            this.instance = compiler.getCompiledInstance(file);
        }
        catch (Exception e) {
            errorLogger.println("Unable to create tester for file " + file);
            errorLogger.flush();
            e.printStackTrace(errorLogger);
        }

        this.errorLogger = errorLogger;
    }

    public TestResult runTestCases(MethodData methodData) {
        String methodName = methodData.getMethodName();

        Invoker invoker;
        try {
            // A failed compile is sent down the same path as a missing method, so every method
            // then scores 0 of its points.
            if (instance == null) throw new NoSuchMethodException(methodName);
            invoker = new Invoker(instance, methodName);
        } catch (NoSuchMethodException e) {
            String message = "Cannot find method " + methodName + " to test";
            errorLogger.println(message);
            e.printStackTrace(errorLogger);
            // A missing method scores nothing on every one of its cases.
            return new TestResult(methodName, 0, methodData.getPoints(), 0, methodData.getTestCases().length,
                    new String[0], new String[]{message});
        }

        int testsPassed = 0;
        double score = 0;
        // Points divided by the number of cases, so 5 points over 4 cases gives 1.25 per pass.
        double weight = methodData.getTestCaseWeight();
        Collection<String> failureMessages = new ArrayList<>();
        Collection<String> errorMessages = new ArrayList<>();

        // Arrays.asList is backed by the array that MethodData stores, so the shuffle reorders
        // that stored array in place.
        List<TestCase> testCases = Arrays.asList(methodData.getTestCases());
        Collections.shuffle(testCases);
        for (TestCase testCase : testCases) {
            // A case that throws adds only an error message: it counts neither as passed nor as a
            // failure, and it adds no score.
            try {
                Object actual = testCase.getMethodOutput(invoker, instance);
                if (testCase.expected(actual)) {
                    testsPassed++;
                    score += weight;
                }
                else failureMessages.add("[fail] Failed test case for method " + methodName + ". " + testCase.getSummaryString(actual));
            } catch (InterruptedException e) {
                errorMessages.add("Execution interrupted for method " + methodName);
                e.printStackTrace(errorLogger);
            } catch (ExecutionException e) {
                errorMessages.add("Execution occurred when running method " + methodName);
                e.printStackTrace(errorLogger);
            } catch (TimeoutException e) {
                errorMessages.add("Execution timed out for method " + methodName);
                e.printStackTrace(errorLogger);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                errorMessages.add("Error setting up execution for method " + methodName);
                e.printStackTrace(errorLogger);
            }
        }

        // Print the errors if any
        for (String f : errorMessages) errorLogger.println(f);

        // With 3 of 4 cases passing at weight 1.25, the result reads 3.75 out of 5.0.
        return new TestResult(methodName, score, methodData.getPoints(), testsPassed, testCases.size(),
                failureMessages.toArray(new String[failureMessages.size()]),
                errorMessages.toArray(new String[errorMessages.size()]));
    }
}
