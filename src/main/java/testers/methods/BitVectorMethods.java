/*
 * Defines the graded methods of a bit-vector class whose state is an int field named bits. Every
 * case writes bits through reflection before the call, so no case depends on the order the cases
 * run in. set, clear and toggle are checked by reading bits afterwards. The query and counting
 * methods are checked by their return value. Each method has 4 cases worth 1.25 of 5 points.
 */
package testers.methods;

import interpreter.Restriction;

import testers.FieldValueCase;
import testers.MethodData;
import testers.ReturnValueWithFieldCase;
import testers.TestCase;

public class BitVectorMethods {
    private static final MethodData[] methods;
    /**
     * Several entries share both arrays. Each MethodData copies the array into its own list before
     * adding the expanded Bitwise operations, so the arrays themselves are never changed.
     */
    private static final Restriction[] logicalAndBitwise = new Restriction[]{Restriction.Logical, Restriction.Bitwise};
    private static final Restriction[] counting = new Restriction[]{Restriction.Addition, Restriction.Subtraction, Restriction.Logical, Restriction.Assignment,
        Restriction.Bitwise, Restriction.Iteration, Restriction.Conditionals, Restriction.MultipleLines};
    static {
        // Bit indexes count from 0 at the low end. set on 23 with index 3 gives 31, clear on 15
        // with index 3 gives 7, and setting an already set bit leaves 4096 unchanged. Toggling bit
        // 0 of -15 gives -16. Index 32 must make isSet false and isClear true. For each bits
        // value, onesCount plus zerosCount is 32, such as 28 + 4 for -3841. size expects 22 for
        // 3143017, 32 for -16769039 and 1 for 0.
        methods = new MethodData[] {
            new MethodData("set", 5, logicalAndBitwise, new TestCase[] {
                new FieldValueCase("bits", Integer.MAX_VALUE, -1, 31),
                new FieldValueCase("bits", 23, 31, 3),
                new FieldValueCase("bits", 65535, 1114111, 20),
                new FieldValueCase("bits", 4096, 4096, 12)
            }),
            new MethodData("clear", 5, logicalAndBitwise, new TestCase[] {
                new FieldValueCase("bits", -1, Integer.MAX_VALUE, 31),
                new FieldValueCase("bits", 15, 7, 3),
                new FieldValueCase("bits", 131071, 65535, 16),
                new FieldValueCase("bits", 4096, 0, 12)
            }),
            new MethodData("toggle", 5, logicalAndBitwise, new TestCase[] {
                new FieldValueCase("bits", -1412562945, -1412564993, 11),
                new FieldValueCase("bits", 734916607, -1412567041, 31),
                new FieldValueCase("bits", -15, -16, 0),
                new FieldValueCase("bits", -209, -241, 5)
            }),
            new MethodData("isSet", 5, logicalAndBitwise, new TestCase[] {
                new ReturnValueWithFieldCase("bits", 1966773963, true, 12),
                new ReturnValueWithFieldCase("bits", -180709685, true, 1),
                new ReturnValueWithFieldCase("bits", 16843055, false, 12),
                new ReturnValueWithFieldCase("bits", -249359853, false, 32)
            }),
            new MethodData("isClear", 5, logicalAndBitwise, new TestCase[] {
                new ReturnValueWithFieldCase("bits", 1966773963, false, 12),
                new ReturnValueWithFieldCase("bits", -180709685, false, 1),
                new ReturnValueWithFieldCase("bits", 16843055, true, 12),
                new ReturnValueWithFieldCase("bits", -249359853, true, 32)
            }),
            new MethodData("onesCount", 5, counting, new TestCase[] {
                new ReturnValueWithFieldCase("bits", -3841, 28),
                new ReturnValueWithFieldCase("bits", 0, 0),
                new ReturnValueWithFieldCase("bits", -30600, 22),
                new ReturnValueWithFieldCase("bits", 1197818657, 13)
            }),
            new MethodData("zerosCount", 5, counting, new TestCase[] {
                new ReturnValueWithFieldCase("bits", -3841, 4),
                new ReturnValueWithFieldCase("bits", 0, 32),
                new ReturnValueWithFieldCase("bits", -30600, 10),
                new ReturnValueWithFieldCase("bits", 1197818657, 19)
            }),
            new MethodData("size", 5, counting, new TestCase[] {
                new ReturnValueWithFieldCase("bits", 0, 1),
                new ReturnValueWithFieldCase("bits", 3143017, 22),
                new ReturnValueWithFieldCase("bits", -16769039, 32),
                new ReturnValueWithFieldCase("bits", 1698334411, 31)
            }),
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
