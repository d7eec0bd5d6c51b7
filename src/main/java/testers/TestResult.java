package testers;

/**
 * Stores the information of a test run.
 *
 * Stores the method's score, how many tests were passed,
 * and messages from the test run
 * about the test case execution.
 */
public class TestResult {
    private final String methodName;
    private double score;
    private final double possible;
    private int testsPassed;
    private int testsTotal;
    /**
     * Built once in the constructor: each failure, then each error, each prefixed by a newline and
     * tab.
     */
    private final StringBuilder messages;

    /**
     * The constructor to track the information of a method's test run.
     *
     * @param method The name of the method.
     * @param score The method's score.
     * @param possible The methods possible score.
     * @param messages An array of fail messages to explain what went wrong with the test case.
     * @param errorMessages An array of errors that occurred when running the test case.
     */
    TestResult(String method, double score,  double possible, int testsPassed, int testsTotal, String[] messages, String[] errorMessages) {
        this.methodName = method;
        this.score = score;
        this.possible = possible;
        this.testsPassed = testsPassed;
        this.testsTotal = testsTotal;

        this.messages = new StringBuilder();
        for (String m : messages) {
            this.messages.append("\n\t");
            this.messages.append(m);
        }
        for (String m : errorMessages) {
            this.messages.append("\n\t");
            this.messages.append(m);
        }
    }

    /**
     * Clear the stored score and set it to 0.
     */
    public void clearScore() {
        // Only the score is zeroed; passed counts and messages stay as they were.
        this.score = 0;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(methodName + ": " + score + "/" + possible);
        // Messages already begin with a newline, so they go on their own indented lines after the
        // score.
        result.append(messages.length() == 0 ? "" : messages);

        return result.toString();
    }

    public String getMessages() {
        return messages.toString();
    }

    public double getScore() {
        return score;
    }

    public double getPossible() {
        return possible;
    }

    public int getTestsPassed() {
        return testsPassed;
    }

    public int getTestsTotal() {
        return testsTotal;
    }

    public String getMethodName() {
        return methodName;
    }
}
