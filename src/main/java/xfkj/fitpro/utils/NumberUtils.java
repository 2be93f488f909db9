/*
 * Number helpers: rounding to a precision, integer-text checks and unsigned bytes.
 */
package xfkj.fitpro.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtils {

    /** Rounds half up to the given number of decimals. */
    public static float keepPrecision(float value, int scale) {
        return new BigDecimal(Float.toString(value)).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }

    /** True for an optionally signed run of digits, e.g. "12" or "-3"; false for "3.5" or "". */
    public static boolean isInteger(String str) {
        return str != null && str.matches("[-+]?\\d+");
    }

    public static short getUnsignedByte(byte b) {
        return (short) (b & 0xFF);
    }
}
