package testers;

import compilers.Invoker;

import java.util.Arrays;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

/**
 * This class stores an individual test case to check
 * the return value of a method from java.
 *
 */
public class ReturnValueCase implements TestCase {
    /**
     * Must be non-null and of the same boxed type the method returns, since expected compares with
     * equals.
     */
    private final Object expected;
    private final Object[] arguments;

    /**
     * Create a new test case.
     *
     * @param expected The expected return value from the method.
     * @param arguments The arguments the method is run with.
     */
    public ReturnValueCase(Object expected, Object... arguments) {
        this.expected = expected;
        this.arguments = Arrays.copyOf(arguments, arguments.length);
    }

    @Override
    public Object getMethodOutput(Invoker invoker, Object instance) throws InterruptedException, ExecutionException, TimeoutException {
        // The instance is unused because only the return value is checked.
        return invoker.invoke(arguments);
    }

    @Override
    public boolean expected(Object actual) {
        return expected.equals(actual);
    }

    @Override
    public String getSummaryString(Object actual) {
        String actualString = String.valueOf(actual);
        if (actualString.isEmpty()) actualString = "Empty string";
        return "Arguments " + Arrays.toString(arguments) + "; Expected return value: " + expected + "; Actual: " + actualString;
    }
}
