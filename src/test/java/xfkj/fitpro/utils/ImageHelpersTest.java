/*
 * Checks the app's bitmap-to-BMP writers and its RGB565 colour expansion under Robolectric. Each
 * BMP test builds a small gradient bitmap or a raw pixel array and runs a converter. It then
 * checks the header fields at their standard BMP offsets and the raw pixel bytes. It also checks
 * that BitmapFactory decodes the result back to the same pixels. The two file-writing tests create
 * the app's other folder and read back what the helpers wrote there.
 */
package xfkj.fitpro.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.List;

import xfkj.fitpro.utils.bmp.BitmapConverter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ImageHelpersTest {

    /** A w×h bitmap whose every pixel differs: red by column, green by row. */
    private static Bitmap gradient(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // With at most 10 columns and 5 rows, red stays at or below 180 and green at or
                // below 160, so no channel clips.
                bitmap.setPixel(x, y, Color.rgb(x * 20, y * 40, 200));
            }
        }
        return bitmap;
    }

    private static void assertSamePixels(Bitmap expected, Bitmap actual) {
        assertEquals(expected.getWidth(), actual.getWidth());
        assertEquals(expected.getHeight(), actual.getHeight());
        for (int y = 0; y < expected.getHeight(); y++) {
            for (int x = 0; x < expected.getWidth(); x++) {
                // Alpha is forced opaque on both sides, since 24-bit and 8-bit BMPs carry none;
                // the message names the first pixel that differs.
                assertEquals("pixel " + x + "," + y, expected.getPixel(x, y) | 0xFF000000, actual.getPixel(x, y) | 0xFF000000);
            }
        }
    }

    @Test
    public void bitmapConvertedToBmpBytesReadsBackAsTheSameImage() {
        Bitmap source = gradient(10, 5);
        byte[] bmp = new BitmapConverter().convert(source);

        // 10 px × 3 bytes = 30, padded to 32 per row: 54 + 32 × 5
        assertEquals(214, bmp.length);
        // Bytes 2 to 5 hold the size of the whole file, little-endian.
        assertEquals(214, ByteBuffer.wrap(bmp, 2, 4).order(ByteOrder.LITTLE_ENDIAN).getInt());
        Bitmap decoded = BitmapFactory.decodeByteArray(bmp, 0, bmp.length);
        assertNotNull(decoded);
        assertSamePixels(source, decoded);
    }

    @Test
    public void saveBmpWritesAHeaderedFileAndReturnsItsBottomUpPixels() throws Exception {
        File other = new File(PathUtils.getOtherDir());
        other.mkdirs();
        Bitmap source = gradient(3, 2);
        // saveBmp returns only the pixel rows, not the header it writes to the file.
        byte[] pixels = BMPUtils.saveBmp(source);

        // 3 px × 3 bytes + 3 padding = 12 per row; the bottom row comes first, in B, G, R order
        assertEquals(24, pixels.length);
        // Pixel (0,1) is rgb(0, 40, 200), so the first three bytes must read 200, 40, 0.
        assertEquals(Color.blue(source.getPixel(0, 1)), pixels[0] & 0xFF);
        assertEquals(Color.green(source.getPixel(0, 1)), pixels[1] & 0xFF);
        assertEquals(Color.red(source.getPixel(0, 1)), pixels[2] & 0xFF);
        File[] saved = other.listFiles((dir, name) -> name.endsWith(".bmp"));
        assertEquals(1, saved.length);
        byte[] file = Files.readAllBytes(saved[0].toPath());
        assertEquals(54 + 24, file.length);
        ByteBuffer header = ByteBuffer.wrap(file).order(ByteOrder.LITTLE_ENDIAN);
        // These are standard BMP fields: the BM signature, a file size of 54 + 24, a pixel offset
        // of 54 and a 40-byte info header. Then come width 3, height 2 and 24 bits per pixel.
        assertEquals(0x4D42, header.getShort(0));
        assertEquals(78, header.getInt(2));
        assertEquals(54, header.getInt(10));
        assertEquals(40, header.getInt(14));
        assertEquals(3, header.getInt(18));
        assertEquals(2, header.getInt(22));
        assertEquals(24, header.getShort(28));
        assertSamePixels(source, BitmapFactory.decodeFile(saved[0].getPath()));
    }

    @Test
    public void bit24To8WritesAGreyBmpOfTheAveragedPixels() throws Exception {
        new File(PathUtils.getOtherDir()).mkdirs();
        // 2×2 pixels, B, G, R each: bright grey, black, a mix that averages to 116, and one to 60
        byte[] ptr24 = {(byte) 200, (byte) 200, (byte) 200, 0, 0, 0, (byte) 250, 100, 0, 30, 60, 90};
        // Averages are truncated: (250 + 100 + 0) / 3 is 116.67 and gives 116, and (30 + 60 + 90)
        // / 3 gives 60.
        new BMPUtils().Bit24To8(ptr24, 2, 2);

        byte[] file = Files.readAllBytes(new File(PathUtils.getOtherDir(), "gray8.bmp").toPath());
        // 14 + 40 header bytes, 256 palette entries of 4, then 2 rows padded to 4 bytes
        assertEquals(1078 + 8, file.length);
        ByteBuffer header = ByteBuffer.wrap(file).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(1086, header.getInt(2));
        assertEquals(8, header.getShort(28));
        // Rows appear in input order, each as 2 index bytes plus 2 padding bytes. So the first
        // input row becomes the bottom row of the picture, as the next check confirms.
        assertArrayEquals(new byte[]{(byte) 200, 0, 0, 0, 116, 60, 0, 0}, java.util.Arrays.copyOfRange(file, 1078, 1086));
        Bitmap decoded = BitmapFactory.decodeByteArray(file, 0, file.length);
        // The bottom-left index 200 must map through the palette to grey 200.
        assertEquals(Color.rgb(200, 200, 200), decoded.getPixel(0, 1) | 0xFF000000);
    }

    @Test
    public void rgb565IsSpreadToFullEightBitChannels() {
        assertArrayEquals(new int[]{255, 0, 0}, ColorConverter.rgb565ToRgb888(0xF800));
        assertArrayEquals(new int[]{0, 255, 0}, ColorConverter.rgb565ToRgb888(0x07E0));
        assertArrayEquals(new int[]{0, 0, 255}, ColorConverter.rgb565ToRgb888(0x001F));
        // 0x8410: r 16, g 32, b 16 of 31/63/31
        assertArrayEquals(new int[]{131, 129, 131}, ColorConverter.rgb565ToRgb888(0x8410));

        // Each colour takes two bytes, high byte first: F8 00 is red and 00 1F is blue. Alpha
        // comes as one byte per pixel, 0xFF and 0x40.
        List<int[]> rgba = ColorConverter.rgb565ToRgba8888(new byte[]{(byte) 0xF8, 0x00, 0x00, 0x1F}, new byte[]{(byte) 0xFF, 0x40});
        assertArrayEquals(new int[]{255, 0, 0, 255}, rgba.get(0));
        assertArrayEquals(new int[]{0, 0, 255, 64}, rgba.get(1));
    }
}
