package grading;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the tester and verifier and prints the result of both.
 * If the code has compile errors, writes these to a log file.
 */
public class Checker {
    private enum CheckType {
        TEST, VERIFY, TEST_AND_VERIFY
    }

    /**
     * The main method that runs the Checker.
     *
     * @param args the arguments as specified in the usage file
     */
    public static void main(String[] args) {
        // With no arguments every non-Examples .java file in the current directory is tested and
        // verified.
        if (args.length == 0) {
            check(CheckType.TEST_AND_VERIFY, null, args);
        } else {
            // Everything after the flag; empty when only a flag was given.
            String[] nonFlagArgs = Arrays.copyOfRange(args, 1, args.length);
            switch (args[0]) {
                case "-z":
                    // The -z mode needs exactly a source file and a JSON log path; anything else
                    // prints usage and exits with status 1.
                    if (nonFlagArgs.length != 2) {
                        printUsage();
                        System.exit(1);
                    }
                    zucchiniGrade(nonFlagArgs[0], nonFlagArgs[1]);
                    break;
                case "-ta":
                    // The first argument after -ta is the TA name; without one, usage is printed.
                    if (nonFlagArgs.length == 0) {
                        printUsage();
                        System.exit(1);
                    }
                    check(CheckType.TEST_AND_VERIFY, nonFlagArgs[0], Arrays.copyOfRange(nonFlagArgs, 1, nonFlagArgs.length));
                    break;
                case "-g":
                    check(CheckType.TEST_AND_VERIFY, null, nonFlagArgs);
                    break;
                case "-v":
                    check(CheckType.VERIFY, null, nonFlagArgs);
                    break;
                case "-t":
                    check(CheckType.TEST, null, nonFlagArgs);
                    break;
                default:
                    printUsage();
                    System.exit(1);
                    break;
            }
        }
        // Reached only on success; the usage and zucchini failure paths exit earlier with 1 or 2.
        System.exit(0);
    }

    /**
     * Does all the hard work!
     *
     * @param type   the kind of check to run
     * @param taName the TA name appended to the grade log, or null for none
     * @param files  The files to be tested.
     */
    private static void check(CheckType type, String taName, String[] files) {
        // The logs sit in the working directory and are truncated when opened for writing, so each
        // run replaces the last run's output.
        Path gradeLog = safelyCreateFile("./gradeLog.txt");
        Path errorLog = safelyCreateFile("./errorLog.txt");
        try (PrintWriter gradeLogger = new PrintWriter(Files.newBufferedWriter(gradeLog));
             PrintWriter errorLogger = new PrintWriter(Files.newBufferedWriter(errorLog))) {
            switch (type) {
                case TEST_AND_VERIFY:
                    Grader grader = new Grader(gradeLogger, errorLogger, true, getJavaFiles(files, errorLogger));
                    grader.grade();
                    break;
                case VERIFY:
                    Verifier verifier = new Verifier(gradeLogger, errorLogger, getJavaFiles(files, errorLogger));
                    verifier.verify();
                    break;
                case TEST:
                    Tester tester = new Tester(gradeLogger, errorLogger, getJavaFiles(files, errorLogger));
                    tester.test();
                    break;
            }
            // The TA name is written last so it ends the grade log.
            if (taName != null) {
                gradeLogger.println("-" + taName);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The logs are read back only after the try block closes the writers, which flushes them
        // to disk.
        printErrorLog(errorLog);
        printGradeLog(gradeLog);
    }

    /**
     * Prints the <code>usage.txt</code> file from the resources folder to the
     * standard error stream.
     */
    private static void printUsage() {
        // Relies on usage.txt being on the classpath root; if it is absent the stream is null and
        // the reader fails.
        InputStream usage = Checker.class.getResourceAsStream("/usage.txt");
        BufferedReader input = new BufferedReader(new InputStreamReader(usage));
        input.lines().forEach(System.err::println);
    }

    /**
     * Prints the error log to the standard error stream.
     */
    private static void printErrorLog(Path errorLog) {
        try {
            List<String> lines = Files.readAllLines(errorLog);
            if (!lines.isEmpty()) {
                lines.forEach(System.err::println);
            } else {
                // An empty error log is deleted so only runs that produced errors leave one
                // behind.
                Files.delete(errorLog);
            }
            System.err.flush();
        } catch (IOException ioe) {
            System.err.println("Couldn't display errors from error log. "
                    + "Make sure to open the file and check its contents manually.");
            ioe.printStackTrace();
        }
    }

    /**
     * Prints the grade log to the standard output stream.
     */
    private static void printGradeLog(Path gradeLog) {
        try {
            Files.readAllLines(gradeLog).forEach(System.out::println);
        } catch (IOException ioe) {
            System.err.println("Couldn't display grades from grade log. "
                    + "Make sure to open the file and check its contents manually.");
        }
    }

    /**
     * Safely create a file at the given path. Will not delete an existing file.
     *
     * @param filename the filename at which to create
     * @return the file resource that was created, points to the new file.
     */
    private static Path safelyCreateFile(String filename) {
        Path file = Paths.get(filename);
        // Creation failures are only printed; the path is returned anyway, and the later writer
        // open will then raise the IOException.
        if (Files.notExists(file)) {
            try {
                Files.createFile(file);
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Get the java files contained in the given directory.
     *
     * @param fileNames   the list of java files passed
     * @param errorLogger the PrintWriter to which to write errors
     * @return the list of java files
     */
    private static List<Path> getJavaFiles(String[] fileNames, PrintWriter errorLogger) {
        List<Path> files = new ArrayList<>();
        if (fileNames.length > 0) {
            for (String name : fileNames) {
                Path p = Paths.get(name);
                if (Files.isDirectory(p)) {
                    try (DirectoryStream<Path> dir = Files.newDirectoryStream(p)) {
                        dir.forEach(f -> {
                            String filename = f.toString();
                            // Files ending in Examples.java are skipped both in given directories
                            // and in the current directory, so they are never graded.
                            if (filename.endsWith(".java") && !filename.endsWith("Examples.java")) {
                                files.add(f);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace(errorLogger);
                    }
                } else {
                    // Non-directory arguments are taken as given, without checking the extension
                    // or that the file exists.
                    files.add(p);
                }
            }
        } else {
            // No arguments passed to program, use all files in the directory
            try (DirectoryStream<Path> dir = Files.newDirectoryStream(Paths.get("."))) {
                dir.forEach(f -> {
                    String filename = f.toString();
                    if (filename.endsWith(".java") && !filename.endsWith("Examples.java")) {
                        files.add(f);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace(errorLogger);
            }
        }
        return files;
    }

    /**
     * Runs the zucchini grader, generating JSON files.
     *
     * @param sourceFile path to source file of interest
     * @param logFile path to log file to write
     */
    private static void zucchiniGrade(String sourceFile, String logFile) {
        Path jsonLog = safelyCreateFile(logFile);
        // Not closed, so System.err stays open for the failure message below.
        PrintWriter stderr = new PrintWriter(System.err, true);
        try (BufferedWriter jsonWriter = Files.newBufferedWriter(jsonLog)) {
            ZucchiniGrader grader = new ZucchiniGrader(jsonWriter, Paths.get(sourceFile), stderr);
            grader.writeJson();
        } catch (IOException err) {
            System.err.println("could not generate zucchini json:");
            err.printStackTrace(System.err);
            // Exit status 2 separates a JSON write failure from a usage error, which exits with 1.
            System.exit(2);
        }
    }
}
