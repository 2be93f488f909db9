/*
 * The colour depths BitmapConverter writes; getValue() is the bit count of one pixel.
 */
package xfkj.fitpro.utils.bmp;

public enum BitmapFormat {
    /** One grey byte per pixel (the blue channel) with a grey palette. */
    BITMAP_8_BIT_COLOR(8),
    BITMAP_24_BIT_COLOR(24);

    private final int value;

    BitmapFormat(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
