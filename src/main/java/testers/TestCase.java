package testers;

import compilers.Invoker;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

/**
 * A single case: it produces an output from one run, judges it, and describes it for failure
 * messages.
 */
public interface TestCase {
    /**
     * Get the output of the method for this test.
     *
     * @param invoker Method invoker to run the method with the test arguments.
     * @param instance Object instance of the java class. Needed in the case that a test needs to capture a value not the method return value,
     *                   such as changes in a field.
     * @return The output to compare against the expected value.
     */
    Object getMethodOutput(Invoker invoker, Object instance) throws InterruptedException, ExecutionException, TimeoutException, NoSuchFieldException, IllegalAccessException;

    /**
     * Was the output expected from the test case?
     *
     * @param actual Object from the actual method output. Normally converted from the getMethodOutput method.
     * @return true if the output was expected, false if it was not as expected.
     */
    boolean expected(Object actual);

    /**
     * Get the summary string for this test case. This should include all values for variable things in the test,
     * such as method arguments and the expected and actual outcome.
     *
     * @param actual Object from the actual method output. Normally converted from the getMethodOutput method.
     * @return a summary string for this test.
     */
    String getSummaryString(Object actual);
}
