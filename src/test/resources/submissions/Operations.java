/**
 * Sample submission of bit-field helpers on int, each result computed with shifts and masks only.
 */
public class Operations {
    public int getNibble(int num, int which) {
        // which << 2 is the nibble's bit offset, four bits per step: which = 2 shifts by 8.
        return num >> (which << 2) & 0xF;
    }

    public int setByte(int num, int a_byte, int which) {
        return num & ~(0xFF << (which << 3)) | a_byte << (which << 3);
    }

    public int pack(int b3, int b2, int b1, int b0) {
        return b3 << 24 | b2 << 16 | b1 << 8 | b0;
    }

    public int bitRange(int num, int start, int n) {
        // ~(-1 << n) is a mask of the low n bits: n = 3 gives 0b111.
        return num >> start & ~(-1 << n);
    }

    public int xnor(int num1, int num2) {
        return ~(num1 & ~num2 | ~num1 & num2);
    }

    public boolean multipleOf4(int num) {
        return (num & 3) == 0;
    }

    public boolean multipleOf128(int num) {
        return (num & 127) == 0;
    }
}
