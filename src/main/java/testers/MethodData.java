package testers;

import interpreter.Restriction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * This class stores all the data to test an individual method from java.
 * This includes the methods allowances, and the test cases for the method.
 */
public class MethodData {
    /**
     * Points are split evenly across test cases, so passing all of them yields exactly this total,
     * give or take floating point rounding.
     */
    private final int points;
    private final String methodName;
    private final List<Restriction> allowances;
    private final TestCase[] testCases;
    private final double testCaseWeight;

    /**
     * Creates an object to keep track of data necessary for a test of a method.
     *
     * @param methodName Name of the method in java.
     * @param points Points the method is worth.
     * @param allowances Restrictions for this method.
     * @param testCases Example test cases to run.
     */
    public MethodData(String methodName, int points, Restriction[] allowances, TestCase[] testCases) {
        this.points = points;
        this.methodName = methodName;
        // Copied into a mutable list because the Bitwise expansion below adds to it; Arrays.asList
        // alone could not grow.
        this.allowances = new ArrayList<>(Arrays.asList(allowances));
        this.testCases = Arrays.copyOf(testCases, testCases.length);

        // To handle the fact that Bitwise is in the allowances, but not any specific operations of Bitwise,
        // this adds every Bitwise operation if you see Bitwise.
        if (this.allowances.contains(Restriction.Bitwise)) this.allowances.addAll(Restriction.getBitwiseOperations());

        // The weight of each test case, to keep the score consistent
        testCaseWeight = (double)points / testCases.length;
    }

    /**
     * Get the restrictions for this method.
     *
     * @return Restrictions for this method.
     */
    public Collection<Restriction> getAllowances() {
        return allowances;
    }

    /**
     * Get the java name of the method.
     *
     * @return Java name of the method.
     */
    public String getMethodName() {
        return methodName;
    }

    /**
     * Get all the test cases for this method.
     *
     * @return Example test cases for this method.
     */
    TestCase[] getTestCases() {
        // Returns the internal array, so a caller that reorders it in place reorders the stored
        // cases.
        return testCases;
    }

    /**
     * Get the weight for a single test case so that the score is kept consistent.
     *
     * @return The weight each test case.
     */
    double getTestCaseWeight() {
        return testCaseWeight;
    }

    /**
     * Get the total points this method is worth.
     *
     * @return The total points this method is worth.
     */
    double getPoints() {
        return points;
    }
}
