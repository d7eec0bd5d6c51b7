/**
 * Sample submission storing 32 flags in one int, where bit i of bits is flag i; set, clear and
 * toggle change one bit and the queries read it back.
 */
public class BitVector {
    private int bits;

    public void set(int index) {
        bits |= 1 << index;
    }

    public void clear(int index) {
        bits &= ~(1 << index);
    }

    public void toggle(int index) {
        bits ^= 1 << index;
    }

    public boolean isSet(int index) {
        // index < 32 is tested first because Java masks int shift counts to five bits, so 1 << 32
        // would test bit 0.
        return index < 32 && (bits & 1 << index) != 0;
    }

    public boolean isClear(int index) {
        return !isSet(index);
    }

    public int onesCount() {
        int count = 0;
        for (int i = 0; i < 32; i++) {
            count += bits >>> i & 1;
        }
        return count;
    }

    public int zerosCount() {
        return 32 - onesCount();
    }

    public int size() {
        int size = 32;
        // Ends one past the highest set bit, but never below 1: with bit 4 highest it returns 5,
        // and with bits 0 it returns 1.
        while (size > 1 && !isSet(size - 1)) {
            size--;
        }
        return size;
    }
}
