/*
 * Runs the grading checker end to end. Each test writes sample submissions, some with edits, into
 * a fresh temporary folder and starts the checker there as a separate java process with one set of
 * flags. It then checks the exit code, the captured standard output and error, or the JSON file
 * the checker wrote. run keeps its results in fields, so each assertion reads the most recent run,
 * and a second run in the same test replaces them.
 */
package grading;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs grading.Checker as a user does, in a child java process, on copies of the sample
 * submissions in a temporary folder.
 */
class CheckerTest {
    /**
     * JUnit makes a new empty folder for each test and it becomes the child's working directory,
     * so relative arguments such as "." and "out.json" resolve inside it.
     */
    @TempDir
    Path dir;

    /**
     * Exit status of the latest run; out and err hold its captured text, and all three are
     * replaced by the next run.
     */
    private int exit;
    private String out;
    private String err;

    /**
     * Uses the same java executable and classpath as the running tests, so grading.Checker and its
     * libraries resolve in the child, then blocks until the child exits.
     */
    private void run(String... args) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList(
                Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "grading.Checker"));
        command.addAll(Arrays.asList(args));
        // The child's streams go to files in the temp folder, so nothing has to drain them while
        // waitFor blocks.
        Path stdout = dir.resolve("stdout.log");
        Path stderr = dir.resolve("stderr.log");
        exit = new ProcessBuilder(command).directory(dir.toFile())
                .redirectOutput(stdout.toFile()).redirectError(stderr.toFile()).start().waitFor();
        out = Files.readString(stdout);
        err = Files.readString(stderr);
    }

    /**
     * Reads a sample from the test resources under /submissions/; a missing name makes getResource
     * return null, and toURI then throws, failing the test.
     */
    private static String sample(String name) throws Exception {
        return Files.readString(Paths.get(CheckerTest.class.getResource("/submissions/" + name).toURI()));
    }

    private void copySamples() throws Exception {
        for (String name : new String[]{"BitVector.java", "Bases.java", "Operations.java"}) {
            Files.writeString(dir.resolve(name), sample(name));
        }
    }

    /**
     * Writes a sample with pieces of its code changed: each piece is followed by its replacement.
     */
    private void writeChanged(String file, String... replacements) throws Exception {
        String source = sample(file);
        for (int i = 0; i < replacements.length; i += 2) {
            // A piece that is no longer in the sample fails here instead of silently leaving the
            // file unchanged; replace then swaps every occurrence, not just the first.
            assertTrue(source.contains(replacements[i]), replacements[i]);
            source = source.replace(replacements[i], replacements[i + 1]);
        }
        Files.writeString(dir.resolve(file), source);
    }

    private static int count(String text, String part) {
        // Pattern.quote makes characters such as "." or "(" literal, and the limit -1 keeps
        // trailing empty pieces so a match at the very end still counts, e.g. count("a:b:", ":")
        // splits into 3 pieces and gives 2.
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    @Test
    void testModeGivesEveryMethodFullMarks() throws Exception {
        copySamples();
        run("-t", ".");
        assertEquals(0, exit, err);
        // The samples hold 20 methods (Bases 5, BitVector 8, Operations 7) at 5 points each, which
        // gives the 100 total.
        assertEquals(20, count(out, ": 5.0/5.0"), out);
        assertTrue(out.contains("Points: 100.0/100.0"), out);
    }

    @Test
    void verifyModeFindsNoViolations() throws Exception {
        copySamples();
        run("-v", "BitVector.java", "Bases.java", "Operations.java");
        assertEquals(0, exit, err);
        assertEquals("No violations!", out.trim());
    }

    @Test
    void gradeModeAndNoArgumentsGiveFullGrade() throws Exception {
        copySamples();
        for (String[] args : new String[][]{{"-g", "."}, {}}) {
            run(args);
            assertEquals(0, exit, err);
            // One "Perfect!" per sample file; an empty argument list must pass the same checks as
            // "-g .".
            assertEquals(3, count(out, "\tPerfect!"), out);
            assertTrue(out.endsWith("Final Grade: 100.0/100.0\n"), out);
        }
    }

    @Test
    void taModeEndsWithTheName() throws Exception {
        copySamples();
        run("-ta", "Alice", ".");
        assertEquals(0, exit, err);
        // In this mode the name follows the grade on its own line, after a dash.
        assertTrue(out.endsWith("Final Grade: 100.0/100.0\n-Alice\n"), out);
    }

    @Test
    void zucchiniModeWritesJson() throws Exception {
        copySamples();
        run("-z", "Operations.java", "out.json");
        assertEquals(0, exit, err);
        JsonObject results = JsonParser.parseString(Files.readString(dir.resolve("out.json")))
                .getAsJsonObject().getAsJsonObject("results");
        // Operations has seven methods, so seven entries; each must have run at least one test,
        // passed all of them, and have no violations.
        assertEquals(7, results.size());
        for (Map.Entry<String, JsonElement> entry : results.entrySet()) {
            JsonObject result = entry.getValue().getAsJsonObject();
            assertNotEquals(0, result.get("testsTotal").getAsInt(), entry.getKey());
            assertEquals(result.get("testsTotal"), result.get("testsPassed"), entry.getKey());
            assertEquals(0, result.getAsJsonArray("violations").size(), entry.getKey());
        }
    }

    @Test
    void unknownFlagPrintsUsage() throws Exception {
        run("-x");
        // An unknown flag gives exit code 1, usage text on standard error and nothing on standard
        // output.
        assertEquals(1, exit);
        assertTrue(err.startsWith("Usage:") && err.contains("-z SOURCE LOG"), err);
        assertEquals("", out);
    }

    @Test
    void barredOperatorsAreListedAndCostTheirPoints() throws Exception {
        // Each edit rewrites one method with a barred operation, and the report must list only
        // that one per method: XOR in xnor, Multiplication in binaryStringToInt, Assignment in
        // set.
        writeChanged("Operations.java", "~(num1 & ~num2 | ~num1 & num2)", "~(num1 ^ num2)");
        writeChanged("Bases.java", "result << 1 | binary", "result * 2 + binary");
        writeChanged("BitVector.java", "bits |= 1 << index", "bits = bits | 1 << index");
        run("-v", ".");
        assertTrue(out.contains("In function xnor: \n\t\tXOR\n"), out);
        assertTrue(out.contains("In function binaryStringToInt: \n\t\tMultiplication\n"), out);
        assertTrue(out.contains("In function set: \n\t\tAssignment\n"), out);
        assertEquals(3, count(out, "In function"), out);
        run("-g", ".");
        assertTrue(out.contains("\txnor: 0.0/5.0\n\t\t(-5.0) Violations:\n\t\t\tXOR"), out);
        // 85.0 is 100 minus 5 for each of the three methods with a violation.
        assertTrue(out.endsWith("Final Grade: 85.0/100.0\n"), out);
    }

    @Test
    void missingMethodIsReportedNotFound() throws Exception {
        // Renaming size leaves one of BitVector's eight methods missing: 7 × 5 = 35 of 40 points,
        // and the JSON entry for size carries "method not found".
        writeChanged("BitVector.java", "public int size()", "public int length()");
        run("-g", "BitVector.java");
        assertEquals(0, exit, err);
        assertTrue(out.contains("\tsize: 0.0/5.0\n\t\tCannot find method size to test\n"), out);
        assertTrue(out.contains("Method not found: size"), out);
        assertTrue(out.endsWith("Final Grade: 35.0/40.0\n"), out);
        run("-z", "BitVector.java", "out.json");
        JsonObject size = JsonParser.parseString(Files.readString(dir.resolve("out.json")))
                .getAsJsonObject().getAsJsonObject("results").getAsJsonObject("size");
        assertEquals("method not found", size.get("errorMessage").getAsString());
    }

    @Test
    void submissionThatDoesNotCompileScoresNothing() throws Exception {
        // Returning a String from an int method stops the file compiling. None of its eight
        // methods can then be found, and javac's "incompatible types" text reaches standard error
        // while the exit code stays 0.
        writeChanged("BitVector.java", "return 32 - onesCount();", "return \"32\";");
        run("-t", "BitVector.java");
        assertEquals(0, exit, err);
        assertEquals(8, count(out, ": 0.0/5.0\n\t\tCannot find method"), out);
        assertTrue(out.contains("Points: 0.0/40.0"), out);
        assertTrue(err.contains("incompatible types"), err);
    }

    @Test
    void unreadablePathHasNoMethods() throws Exception {
        // The path does not exist, yet the checker still reports all eight BitVector methods as
        // not found and exits with 0.
        run("-g", "missing/BitVector.java");
        assertEquals(0, exit, err);
        assertEquals(8, count(out, "Method not found: "), out);
        assertTrue(out.endsWith("Final Grade: 0.0/40.0\n"), out);
        assertTrue(err.contains("FileNotFoundException") && err.contains("file not found: missing/BitVector.java"), err);
    }

    @Test
    void loopingAndThrowingMethodsAreReported() throws Exception {
        // size |= 1 keeps size at 33 from its first pass, so the loop while size > 0 never ends
        // and size times out. zerosCount now divides by bits and throws whenever bits is 0.
        writeChanged("BitVector.java", "size--;", "size |= 1;", "size > 1 && !isSet(size - 1)", "size > 0",
                "return 32 - onesCount();", "return 1 / bits;");
        run("-t", "BitVector.java");
        assertEquals(0, exit, err);
        assertTrue(out.contains("\tsize: 0.0/5.0\n\t\tExecution timed out for method size\n"), out);
        assertTrue(out.contains("Execution occurred when running method zerosCount"), out);
        // The timeout message for size must appear twice in a row on standard error.
        assertTrue(err.contains("Execution timed out for method size\nExecution timed out for method size\n"), err);
    }
}
