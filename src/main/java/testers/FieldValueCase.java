package testers;

import compilers.Invoker;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

/**
 * This class stores an individual test case to check the value
 * of a field after running a method from java.
 *
 */
public class FieldValueCase implements TestCase {
    /**
     * Compared with equals, so it must be non-null and boxed to the same type the field holds; an
     * Integer expected never equals a Long field value.
     */
    private final Object expected;
    private final Object[] arguments;
    private final String fieldName;
    private final Object initial;

    /**
     * Create a new test case.
     *
     * @param fieldName The name of the field to check the value of after the method runs.
     * @param initial The value to set the field to before running the method.
     * @param expected The expected value of the field after running the method with the given arguments.
     * @param arguments The arguments the method is run with.
     */
    public FieldValueCase(String fieldName, Object initial, Object expected, Object... arguments) {
        this.expected = expected;
        // Copied so later changes to the caller's array do not alter the case; passing a null
        // array as the varargs throws here.
        this.arguments = Arrays.copyOf(arguments, arguments.length);
        this.fieldName = fieldName;
        this.initial = initial;
    }


    @Override
    public Object getMethodOutput(Invoker invoker, Object instance) throws InterruptedException, ExecutionException, TimeoutException, NoSuchFieldException, IllegalAccessException {
        // Set the field to the initial value
        Class<?> clazz = instance.getClass();
        // Only fields declared on the instance's own class are found; an inherited field gives
        // NoSuchFieldException.
        Field field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
        // Resets the field before every run, so each case is independent of run order and of
        // earlier cases on the same instance.
        field.set(instance, initial);

        // Run the method
        invoker.invoke(arguments);

        // Then get the value of the field
        return field.get(instance);
    }

    @Override
    public boolean expected(Object actual) {
        // A null expected throws here rather than failing the case.
        return expected.equals(actual);
    }

    @Override
    public String getSummaryString(Object actual) {
        String actualString = String.valueOf(actual);
        // An empty actual string would otherwise leave the summary ending in "Actual: " with
        // nothing visible.
        if (actualString.isEmpty()) actualString = "Empty string";
        return "Arguments " + Arrays.toString(arguments) + "; " + fieldName + " initial value: " + initial +
                "; Expected " + fieldName + " value: " + expected + "; Actual: " + actualString;
    }
}
