/*
 * Parses small snippets, walks them with VerifierListener and compares the restrictions collected
 * for a method with the expected enum names. walk wraps a snippet in class T and fails on any
 * syntax error. restrictions turns a space-separated list of names into a set. The two
 * parameterized tests place an expression as a call argument, or statements as a method body,
 * inside method m. The last test checks how methods, a constructor, a field and an anonymous class
 * are kept apart.
 */
package interpreter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Paths;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class VerifierListenerTest {
    private static Map<String, Set<Restriction>> walk(String classBody) {
        JavaParser parser = new JavaParser(new CommonTokenStream(new JavaLexer(
                CharStreams.fromString("class T {\n" + classBody + "\n}"))));
        JavaParser.CompilationUnitContext tree = parser.compilationUnit();
        // A snippet that does not parse fails here, with the snippet as the message, instead of
        // yielding a partial tree.
        assertEquals(0, parser.getNumberOfSyntaxErrors(), classBody);
        VerifierListener listener = new VerifierListener(Paths.get("T.java"));
        ParseTreeWalker.DEFAULT.walk(listener, tree);
        return listener.getPotentialRestrictions();
    }

    private static Set<Restriction> restrictions(String names) {
        Set<Restriction> restrictions = EnumSet.noneOf(Restriction.class);
        // CsvSource turns an empty expected column into null, which stands for no restrictions.
        if (names != null) {
            Arrays.stream(names.split(" ")).map(Restriction::valueOf).forEach(restrictions::add);
        }
        return restrictions;
    }

    /**
     * Columns split on '#' because some expressions contain commas. Operators with no entry in the
     * listener's table, such as <, == and instanceof, add nothing, and "-a + +b" gives only
     * Addition because unary plus and minus are skipped.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '#', value = {
        "a + b # Addition",
        "a + 2 # Addition AdditionWithNumBesides1",
        "0.5 + a # Addition AdditionWithNumBesides1",
        "a + 1 # Addition",
        "a += 3 # Addition AdditionWithNumBesides1",
        "a++ # Addition",
        "++a # Addition",
        "a - 2 # Subtraction",
        "a -= b # Subtraction",
        "a-- # Subtraction",
        "a * b # Multiplication",
        "a *= b # Multiplication",
        "a / b # Division",
        "a /= b # Division",
        "a % b # Modulus",
        "a %= b # Modulus",
        "a & b # AND",
        "a &= b # AND",
        "a | b # OR",
        "a ^= b # XOR",
        "a ^ b # XOR",
        "~a # NOT",
        "a << b # LeftShift",
        "a <<= b # LeftShift",
        "a >> b # RightShift",
        "a >>= b # RightShift",
        "a >>> b # UnsignedRightShift",
        "a >>>= b # UnsignedRightShift",
        "a && b || !c # Logical",
        "a = b # Assignment",
        "bits |= 1 << index # OR LeftShift",
        "a ? b : c # Conditionals",
        "(int) a # Casting",
        "(a) + b # Addition",
        "-a + +b # Addition",
        "a < b == (c >= d) != a instanceof String #",
        "g(a[b], this.c, new int[] {2}) #",
    })
    void eachOperatorCountsAsItsRestriction(String expression, String expected) {
        // Each expression sits inside f(...), so the call adds nothing. In "bits |= 1 << index"
        // the |= gives OR and the inner shift gives LeftShift; the literal 1 is checked only for +
        // and +=.
        assertEquals(restrictions(expected), walk("void m() { f(" + expression + "); }").get("m"), expression);
    }

    /**
     * The statements form the whole body of m, so two top-level statements add MultipleLines. A
     * nested block counts as one statement, so "{ int x = a; return x; }" adds nothing. A labeled
     * while counts through its inner while statement.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '#', value = {
        "if (a < b) f(a); # Conditionals",
        "switch (a) { case 1: f(a); } # Conditionals",
        "for (;;) f(a); # Iteration",
        "for (int x : c) f(x); # Iteration",
        "while (a < b) f(a); # Iteration",
        "do f(a); while (a < b); # Iteration",
        "label: while (a < b) break label; # Iteration",
        "String s = \"\"; # StringDeclaration",
        "int x = a; return x; # MultipleLines",
        "f(a); { f(b); } # MultipleLines",
        "{ int x = a; return x; } #",
        "return; #",
    })
    void eachStatementCountsAsItsRestriction(String body, String expected) {
        assertEquals(restrictions(expected), walk("void m() { " + body + " }").get("m"), body);
    }

    @Test
    void eachMethodHasItsOwnSetAndCodeOutsideMethodsCountsForNone() {
        Map<String, Set<Restriction>> expected = new HashMap<>();
        expected.put("a", EnumSet.of(Restriction.Multiplication));
        expected.put("b", EnumSet.noneOf(Restriction.class));
        expected.put("run", EnumSet.of(Restriction.Division));
        // The field's 1 + 2 and the constructor's 3 - 1 lie outside any method declaration, so
        // nothing is recorded for them. The anonymous run gets its own entry, and b appears with
        // an empty set because entering a method creates its entry.
        assertEquals(expected, walk("int field = 1 + 2;\n"
                + "int a(int x) { return x * 2; }\n"
                + "T() { field = 3 - 1; }\n"
                + "Runnable b() { return new Runnable() { public void run() { f(1 / 2); } }; }"));
    }
}
