package testers;

import compilers.Invoker;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

/**
 * This class stores an individual test case to check
 * the return value of a method from java. The class also stores a value
 * of a field to set before running the method.
 *
 */
public class ReturnValueWithFieldCase implements TestCase {
    /**
     * Must be non-null and match the boxed return type for equals to succeed.
     */
    private final Object expected;
    private final Object[] arguments;
    private final String fieldName;
    private final Object initial;

    /**
     * Create a new test case.
     *
     * @param fieldName The name of the field to set before running the method.
     * @param initial The value to set the field to before running the method.
     * @param expected The expected return value from the method.
     * @param arguments The arguments the method is run with.
     */
    public ReturnValueWithFieldCase(String fieldName, Object initial, Object expected, Object... arguments) {
        this.expected = expected;
        this.arguments = Arrays.copyOf(arguments, arguments.length);
        this.fieldName = fieldName;
        this.initial = initial;
    }
    
    @Override
    public Object getMethodOutput(Invoker invoker, Object instance) throws InterruptedException, ExecutionException, TimeoutException, NoSuchFieldException, IllegalAccessException {
        // Set the field to the initial value
        Class<?> clazz = instance.getClass();
        // The field must be declared on the instance's exact class, not a superclass.
        Field field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
        // Set before invoking so the method sees a known state regardless of earlier cases.
        field.set(instance, initial);

        // Run the method to get the method return value
        return invoker.invoke(arguments);
    }

    /**
     * Unlike FieldValueCase, the field's value after the run is never read; only the return value
     * counts.
     */
    @Override
    public boolean expected(Object actual) {
        return expected.equals(actual);
    }

    @Override
    public String getSummaryString(Object actual) {
        String actualString = String.valueOf(actual);
        if (actualString.isEmpty()) actualString = "Empty string";
        return "Arguments " + Arrays.toString(arguments) + "; " + fieldName + " initial value: " + initial +
                "; Expected return value: " + expected + "; Actual: " + actualString;
    }
}
