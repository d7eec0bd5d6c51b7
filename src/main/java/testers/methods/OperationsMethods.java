/*
 * Defines the graded methods for bit operations on int values. Each is worth 5 points split evenly
 * over its return-value cases, so each of setByte's 6 cases is worth 5/6 and each of the 8 cases
 * for the two multipleOf methods is worth 0.625. All but xnor allow only Logical and Bitwise. xnor
 * lists Logical, AND, NOT and OR without Bitwise, so MethodData adds no further operations for it.
 */
package testers.methods;

import interpreter.Restriction;

import testers.MethodData;
import testers.ReturnValueCase;
import testers.TestCase;

public class OperationsMethods {
    private static final MethodData[] methods;
    /**
     * Each MethodData copies this shared array into its own list, so the array itself is never
     * changed.
     */
    private static final Restriction[] logicalAndBitwise = new Restriction[]{Restriction.Logical, Restriction.Bitwise};
    static {
        // Indexes count from the low end. getNibble on 0x192A7583 with index 3 gives 7. setByte
        // replaces byte 1 of 0x2345 (9029) with 0, giving 0x45 (69). pack puts its first argument
        // in the top byte, so 120, 86, 52 and 18 give 0x78563412. bitRange takes a start bit and a
        // length, so bits 8 to 15 of 0x457689 give 0x76 (118). xnor of 0x33333333 and 0x55555555
        // is 0x99999999. The negative value -268435456 must count as a multiple of both 4 and 128.
        methods = new MethodData[] {
            new MethodData("getNibble", 5, logicalAndBitwise, new TestCase[] {
                new ReturnValueCase(7, 422212995, 3),
                new ReturnValueCase(10, -559874102, 5),
                new ReturnValueCase(6, 1666058002, 7),
                new ReturnValueCase(14, -1091577122, 0)
            }),
            new MethodData("setByte", 5, logicalAndBitwise, new TestCase[] {
                new ReturnValueCase(591751056, 591750912, 144, 0),
                new ReturnValueCase(1728057669, 1728062277, 17, 1),
                new ReturnValueCase(-557924625, -559038737, 190, 2),
                new ReturnValueCase(-739254611, -1091576147, 211, 3),
                new ReturnValueCase(69, 9029, 0, 1),
                new ReturnValueCase(591724798, 591724544, 254, 0),
            }),
            new MethodData("pack", 5, logicalAndBitwise, new TestCase[] {
                new ReturnValueCase(-1091581234, 190, 239, 202, 206),
                new ReturnValueCase(4521881, 0, 68, 255, 153),
                new ReturnValueCase(2018915346, 120, 86, 52, 18),
                new ReturnValueCase(-1108366301, 189, 239, 172, 35),
                new ReturnValueCase(-558918525, 222, 175, 148, 131)
            }),
            new MethodData("bitRange", 5, logicalAndBitwise, new TestCase[] {
                new ReturnValueCase(Integer.MAX_VALUE, Integer.MAX_VALUE, 0, 31),
                new ReturnValueCase(409, -858993460, 15, 9),
                new ReturnValueCase(145, 22161, 0, 8),
                new ReturnValueCase(118, 4552329, 8, 8)
            }),
            new MethodData("xnor", 5, new Restriction[]{Restriction.Logical, Restriction.AND, Restriction.NOT, Restriction.OR},
                new TestCase[] {
                    new ReturnValueCase(0, -16711936, 16711935),
                    new ReturnValueCase(1789848230, 305419896, -2023406815),
                    new ReturnValueCase(-72422484, -1161901314, -1091576147),
                    new ReturnValueCase(-1717986919, 858993459, 1431655765)
            }),
            new MethodData("multipleOf4", 5, logicalAndBitwise, new TestCase[] {
                new ReturnValueCase(false, 1),
                new ReturnValueCase(false, 305415969),
                new ReturnValueCase(true, 67108868),
                new ReturnValueCase(true, 8),
                new ReturnValueCase(true, 32768),
                new ReturnValueCase(false, 29699),
                new ReturnValueCase(false, 513),
                new ReturnValueCase(true, -268435456)
            }),
            new MethodData("multipleOf128", 5, logicalAndBitwise, new TestCase[] {
                new ReturnValueCase(false, 1),
                new ReturnValueCase(false, 305415969),
                new ReturnValueCase(true, 67108992),
                new ReturnValueCase(true, 1408),
                new ReturnValueCase(true, 32768),
                new ReturnValueCase(false, 29760),
                new ReturnValueCase(false, 592),
                new ReturnValueCase(true, -268435456)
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
