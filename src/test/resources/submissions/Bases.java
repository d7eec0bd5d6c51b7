/**
 * Sample submission converting between number strings and ints: the three parsers fold characters
 * left to right into result, and the two producers build their text digit by digit, with
 * binaryStringToHexString reusing binaryStringToInt for each group of four characters.
 */
public class Bases {
    public int decimalStringToInt(String decimal) {
        int result = 0;
        for (int i = 0; i < decimal.length(); i++) {
            result = result * 10 + decimal.charAt(i) - '0';
        }
        return result;
    }

    public int binaryStringToInt(String binary) {
        int result = 0;
        for (int i = 0; i < binary.length(); i++) {
            // Shifting left and OR-ing appends one bit; for "101" result goes 1, 2, 5.
            result = result << 1 | binary.charAt(i) - '0';
        }
        return result;
    }

    public int hexStringToInt(String hex) {
        int result = 0;
        for (int i = 0; i < hex.length(); i++) {
            char c = hex.charAt(i);
            result = result << 4 | (c <= '9' ? c - '0' : c - 'A' + 10);
        }
        return result;
    }

    public String intToOctalString(int number) {
        String octal = "";
        do {
            octal = (number & 7) + octal;
            // The unsigned shift lets a negative number also reach 0, which ends the loop.
            number >>>= 3;
        } while (number != 0);
        return octal;
    }

    public String binaryStringToHexString(String binary) {
        String hex = "";
        // Takes four characters at a time, so a length that is not a multiple of four makes
        // substring throw.
        for (int i = 0; i < binary.length(); i += 4) {
            hex += "0123456789ABCDEF".charAt(binaryStringToInt(binary.substring(i, i + 4)));
        }
        return hex;
    }
}
