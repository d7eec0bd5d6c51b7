/*
 * Defines the graded methods for converting between number bases. Each is worth 5 points over 4
 * return-value cases, so every passing case adds 1.25. Expected values are boxed Integer or String
 * objects compared with equals, so an int result matches but a long result does not. The
 * restriction lists differ: only decimalStringToInt allows Multiplication, Division and Modulus,
 * and only the two string-building methods allow StringDeclaration. Every list includes Bitwise,
 * which MethodData expands into each bitwise operation.
 */
package testers.methods;

import interpreter.Restriction;

import testers.MethodData;
import testers.ReturnValueCase;
import testers.TestCase;

public class BasesMethods {
    private static final MethodData[] methods;
    static {
        // Each case gives the expected value first and then the arguments. For decimalStringToInt,
        // "10101001" must be read in decimal, not binary. For binaryStringToInt, "11001" is 16 + 8
        // + 1 = 25. For hexStringToInt, "79" is 7 × 16 + 9 = 121, and letters are uppercase. For
        // intToOctalString, 302 is 4 × 64 + 5 × 8 + 6, giving "456". binaryStringToHexString maps
        // 32 digits to 8 zero-padded digits, so a low byte of 11000010 gives "000000C2".
        // "2147483647" and the 31-digit binary string test the top of the int range.
        methods = new MethodData[] {
            new MethodData("decimalStringToInt", 5, new Restriction[] {
                Restriction.Addition, Restriction.Subtraction, Restriction.Multiplication, Restriction.Division, Restriction.Modulus,
                Restriction.Bitwise, Restriction.Logical, Restriction.Assignment, Restriction.Conditionals, Restriction.Iteration,
                Restriction.Casting, Restriction.MultipleLines, Restriction.AdditionWithNumBesides1
            }, new TestCase[] {
                new ReturnValueCase(0, "0"),
                new ReturnValueCase(123, "123"),
                new ReturnValueCase(Integer.MAX_VALUE, "2147483647"),
                new ReturnValueCase(10101001, "10101001")
            }),
            new MethodData("binaryStringToInt", 5, new Restriction[] {
                Restriction.Addition, Restriction.Subtraction, Restriction.Bitwise, Restriction.Logical, Restriction.Assignment,
                Restriction.Conditionals, Restriction.Iteration, Restriction.Casting, Restriction.MultipleLines, 
                Restriction.AdditionWithNumBesides1
            }, new TestCase[] {
                new ReturnValueCase(25, "11001"),
                new ReturnValueCase(59, "111011"),
                new ReturnValueCase(0, "0"),
                new ReturnValueCase(Integer.MAX_VALUE - 1, "1111111111111111111111111111110")
            }),
            new MethodData("hexStringToInt", 5, new Restriction[] {
                Restriction.Addition, Restriction.Subtraction, Restriction.Bitwise, Restriction.Logical, Restriction.Assignment,
                Restriction.Conditionals, Restriction.Iteration, Restriction.Casting, Restriction.MultipleLines, 
                Restriction.AdditionWithNumBesides1
            }, new TestCase[] {
                new ReturnValueCase(0, "0"),
                new ReturnValueCase(Integer.MAX_VALUE - 256, "7FFFFEFF"),
                new ReturnValueCase(121, "79"),
                new ReturnValueCase(16702653, "FEDCBD")
            }),
            new MethodData("intToOctalString", 5, new Restriction[] {
                Restriction.Addition, Restriction.Subtraction, Restriction.Bitwise, Restriction.Logical, Restriction.Assignment, 
                Restriction.Conditionals, Restriction.Iteration, Restriction.StringDeclaration, Restriction.Casting, 
                Restriction.MultipleLines, Restriction.AdditionWithNumBesides1
            }, new TestCase[] {
                new ReturnValueCase("0", 0),
                new ReturnValueCase("456", 302),
                new ReturnValueCase("1122345", 304357),                         
                new ReturnValueCase("543004", 181764)
            }),
            new MethodData("binaryStringToHexString", 5, new Restriction[] {
                Restriction.Addition, Restriction.Subtraction, Restriction.Bitwise, Restriction.Logical, Restriction.Assignment,
                Restriction.Conditionals, Restriction.Iteration, Restriction.StringDeclaration, Restriction.Casting, 
                Restriction.MultipleLines, Restriction.AdditionWithNumBesides1
            }, new TestCase[] {
                new ReturnValueCase("00000000", "00000000000000000000000000000000"),
                new ReturnValueCase("000000C2", "00000000000000000000000011000010"),
                new ReturnValueCase("00010F3B", "00000000000000010000111100111011"),                         
                new ReturnValueCase("7FFEFFFF", "01111111111111101111111111111111")
            })
        };
    }

    /**
     * @return MethodData for all class methods
     */
    public static MethodData[] getMethods() {
        // Returns the same array, built once in the static block, on every call.
        return methods;
    }
}
