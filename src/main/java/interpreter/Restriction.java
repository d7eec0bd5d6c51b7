package interpreter;

import java.util.Arrays;
import java.util.List;

/**
 * The operations a method may be barred from. The verifier reports each one a method uses, and a
 * method's allowances are removed from that report.
 */
public enum Restriction {
    Addition, Subtraction, Multiplication, Division, Modulus,
    /**
     * Only an allowance, never reported: it stands for every bitwise operation below.
     */
    Bitwise,
    AND, OR, XOR, NOT, LeftShift, RightShift, UnsignedRightShift,
    Logical, Assignment, Conditionals, Iteration, Casting, MultipleLines, AdditionWithNumBesides1, StringDeclaration;

    /**
     * @return the operations that the Bitwise allowance stands for
     */
    public static List<Restriction> getBitwiseOperations() {
        return Arrays.asList(AND, OR, XOR, NOT, LeftShift, RightShift, UnsignedRightShift);
    }
}
