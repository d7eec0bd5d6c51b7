/*
 * Grammar sample that packs many Java 7 forms into one file for the parser test: bounded generics,
 * annotations, enums with bodies, nested interfaces, varied literals, labeled loops, switch
 * fall-through, try-with-resources, multi-catch, every compound assignment and operator, casts and
 * anonymous classes. The test requires only that it parses without errors and that its method
 * names come out in order.
 */
package samples.grammar;

import java.io.*;
import java.util.List;
import static java.util.Collections.emptyList;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Java7<T extends Comparable<T> & Serializable> implements Serializable {
    @interface Marker {
        String value() default "x";
        int[] ids = {1, 2};
    }

    enum Kind implements Runnable {
        /**
         * TWO has its own class body, covering enum constants with bodies.
         */
        ONE(1), TWO(2) { };
        private final int n;
        Kind(int n) { this.n = n; }
        public void run() { }
    }

    interface Shape<S> extends Comparable<S> {
        int SIDES = 4;
        <R> R area(List<? extends Number> sizes) throws IOException;
    }

    private static final long BIG = 1_000_000L;
    protected transient volatile java.util.Map<String, List<Integer>> map = new java.util.HashMap<>();
    // Integer literals in hex, octal (leading 0) and binary form, with underscores between digits.
    int[][] grid = new int[3][], row = {0x7F_FF, 017, 0b1010_1010};
    char[] chars = {'a', '\n', '\'', '\u0041', '\0'};
    // Floating literals in exponent, leading-dot, suffixed and hex-exponent forms.
    double[] reals = {1.5e3, .5, 2f, 0x1.8p1, 1e-3D};

    Java7() { this(0); }
    <U> Java7(U u) { super(); }

    @Marker("y")
    native int value();

    public synchronized void statements(final String... args) throws IOException, InterruptedException {
        outer:
        for (int i = 0, j = 10; i < j; i++, j--) {
            for (String arg : args) {
                if (arg == null) continue outer; else if (arg.isEmpty()) break outer;
            }
        }
        int k = 0;
        do { k += 2; } while (k < 10);
        while (k-- > 0) ;
        // Case labels share a body, fall through into default, and one label is a named constant.
        switch (k) {
            case 0: case 1: k = 2; break;
            case BIG_CASE: { k = 3; }
            default: k = -k;
        }
        try (InputStream in = new FileInputStream("a"); Reader r = new InputStreamReader(in)) {
            r.read();
        } catch (FileNotFoundException | RuntimeException e) {
            throw new IOException(e);
        } finally {
            k = 0;
        }
        try { k++; } finally { k--; }
        synchronized (this) { assert k == 0 : "k is " + k; }
        class Local { }
        new Local();
        return;
    }

    static final int BIG_CASE = 5;

    public <V extends T> int compare(V a, T b) { return a.compareTo(b); }

    abstract void close();

    static <E> List<E> first() { return Java7.<E>none(); }

    private static <E> List<E> none() { return emptyList(); }

    Object expressions(int a, int b, Object o) {
        a <<= 2; a >>= 1; a >>>= 3; a &= b; a |= b; a ^= b; a %= 3; a /= 2; a *= 2; a -= 1; a += 1;
        // Mixes logical, relational and non-short-circuit boolean operators in one expression, so
        // the grammar's precedence levels all appear.
        boolean bool = a < b && a > b || !(a <= b) && a >= b != (a == b) & true | false ^ true;
        int shifts = a << 2 >> 1 >>> 3 | ~a & -a;
        long cast = (long) (a + b) * (int) 'c' / 2 % 7;
        String s = o instanceof String ? (String) o : "n\"o\\" + null;
        List<List<String>> nested = new java.util.ArrayList<List<String>>();
        Object[] arr = new Object[] {String.class, int[].class, void.class, this, Kind.ONE};
        // This anonymous class's toString and run are the last two names the visitor test expects.
        Runnable run = new Runnable() {
            @Override
            public String toString() { return Java7.super.toString(); }
            public void run() { }
        };
        return arr.length > 0 ? arr[a - b] : ((Object) run).hashCode();
    }
}
