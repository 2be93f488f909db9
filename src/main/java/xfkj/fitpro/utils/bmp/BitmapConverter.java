/*
 * Turns an Android Bitmap into the bytes of a BMP file. convert derives the sizes from the format
 * and copies the ARGB pixels. It then allocates a buffer of exactly the file size and fills it in
 * order: file header, info header, an optional gray palette, and pixel rows written bottom-up with
 * padding. The steps hand their data to each other through instance fields, so the calls must run
 * in this order and one instance must not serve overlapping conversions.
 */
package xfkj.fitpro.utils.bmp;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

/**
 * 将Android的Bitmap位图转成位图字节数组，进而可以保存成bmp文件
 */
public class BitmapConverter {
    /**
     * BitmapFormat.getValue() is used throughout as the bit count per pixel.
     */
    private static final BitmapFormat defaultFormat = BitmapFormat.BITMAP_24_BIT_COLOR;

    // BMP文件头14个字节
    // WORD bfType;                 //  2
    // DWORD bfSize;                //  4
    // WORD bfReserved1;            //  2
    // WORD bfReserved2;            //  2
    // DWORD bfOffBits;             //  4

    // BMP信息头40个字节
    // DWORD biSize;                //  4
    // LONG  biWidth;               //  4
    // LONG  biHeight;              //  4
    // WORD  biPlanes;              //  2
    // WORD  biBitCount;            //  2
    // DWORD biCompression;         //  4
    // DWORD biSizeImage;           //  4
    // LONG  biXPelsPerMeter;       //  4
    // LONG  biYPelsPerMeter;       //  4
    // DWORD biClrUsed;             //  4
    // DWORD biClrImportant;        //  4

    // 调色板（可选，bit count不大于8的位图需要）

    // 文件大小
    private int fileSize;
    // 文件头大小，包括文件头加信息头加调色板大小
    private int headerSize;
    // 调色板大小
    private int paletteSize;
    // 图像大小
    private int imageSize;
    // 图像的宽
    private int width;
    // 图像的高
    private int height;
    // 图像像素数组（用一个整型数组表示bitmap中的像素）
    private int[] pixels;
    // 图像每行像素数据的字节数（不含填充）
    private int rowSize;
    // 每个点占用的字节数
    private int bytesPerPixel;
    // bmp文件的填充byte（如果图像每行占用的字节数不是4的倍数，则用填充字节补齐）
    private byte[] padding;

    private boolean hasPadding;

    /**
     * Multi-byte fields are written through intToBytes and shortToBytes in little-endian order,
     * regardless of the buffer's own byte order.
     */
    private ByteBuffer buffer;

    /**
     * 转成24位的bitmap
     * 
     * @param source
     *            原始bitmap对象
     */
    public byte[] convert(@NonNull Bitmap source) {
        return convert(source, defaultFormat);
    }

    /**
     * 转成指定格式的bitmap
     * 
     * @param source
     *            源bitmap对象
     * @param format
     *            指定格式
     */
    public byte[] convert(@NonNull Bitmap source, @NonNull BitmapFormat format) {
        // Must come first, because rowSize below depends on bytesPerPixel.
        applyFormat(format);
        width = source.getWidth();
        height = source.getHeight();
        pixels = new int[width * height];
        rowSize = bytesPerPixel * width;

        initPadding();
        // At 24 bits, a bitmap 10 wide and 5 high has rowSize 30 and 2 padding bytes. That makes
        // 32 × 5 = 160 image bytes and a fileSize of 54 + 160 = 214.
        imageSize = (rowSize + (hasPadding ? padding.length : 0)) * height;
        fileSize = headerSize + imageSize;

        source.getPixels(pixels, 0, width, 0, 0, width, height);
        // Sized exactly, so the writes that follow must total fileSize bytes; writing more throws
        // BufferOverflowException.
        buffer = ByteBuffer.allocate(fileSize);

        writeFileHeader();
        writeInfoHeader(format);
        if (paletteSize != 0)
            writePalette();
        writePixels(format);

        // Returns the buffer's whole backing array.
        return buffer.array();
    }

    private void applyFormat(BitmapFormat format) {
        // 图像色深（用几个bit位表示一个点）
        int bitCount = format.getValue();
        // An 8-bit format gives 256 palette entries and a header of 54 + 1024 = 1078 bytes. 24
        // bits gives no palette and a 54-byte header.
        paletteSize = bitCount > 8 ? 0 : (int) Math.pow(2, bitCount);
        headerSize = 54 + 4 * paletteSize;
        // Integer division, so any bit count below 8 yields 0.
        bytesPerPixel = bitCount / 8;
    }

    private void initPadding() {
        hasPadding = rowSize % 4 != 0;
        if (hasPadding) {
            // A rowSize of 30 leaves 30 % 4 = 2, so 2 bytes of 0xFF are appended to each row.
            padding = new byte[4 - (rowSize % 4)];
            for (int i = 0; i < padding.length; i++) {
                padding[i] = (byte) 0xFF;
            }
        }
    }

    private void writePalette() {
        for (int i = 0; i < paletteSize; i++) {
            // Each entry is written as blue, green, red and a zero reserved byte, all equal to i,
            // which gives a gray ramp.
            buffer.put((byte) i);
            buffer.put((byte) i);
            buffer.put((byte) i);
            buffer.put((byte) 0);
        }
    }

    private void writeFileHeader() {
        // 写入头标识2个字节，0-1
        buffer.put((byte) 0x42); // bfType 42
        buffer.put((byte) 0x4D); // bfType 4D
        // 写入文件大小4个字节，2-5
        buffer.put(intToBytes(this.fileSize));
        // 写入保留值（0）4个字节，6-9
        buffer.put(shortToBytes((short) 0));
        buffer.put(shortToBytes((short) 0));
        // 写入图像数据偏移量4个字节（即文件头大小+调色板大小=14+40+调色板大小（根据色深而定，
        // 如果是8位图，则为4*256=1024个字节,当位图为24位色时，它没有调色板。
        buffer.put(intToBytes(this.headerSize));
    }

    private void writePixel(int pixel, BitmapFormat format) {
        // Bytes go out in blue, green, red order, and alpha is never written. An 8-bit format
        // writes only the blue byte.
        for (int i = 0; i < format.getValue() / 8; i++) {
            byte newPixel;
            if (i == 0) {
                // Color.blue(pixel) 用来获取此像素的蓝色值，返回一个 0~255的数值
                newPixel = (byte) Color.blue(pixel);
            } else if (i == 1) {
                // Color.green(pixel) 用来获取此像素的绿色值
                newPixel = (byte) Color.green(pixel);
            } else {
                newPixel = (byte) Color.red(pixel);
            }

            buffer.put(newPixel);
        }
    }

    /**
     * 写图像数据
     */
    private void writePixels(BitmapFormat format) {
        int rows = height;
        // getPixels fills the array top row first, while a BMP with positive height stores the
        // bottom row first. With height 3 and width 4, the rows written are indices 8–11, then
        // 4–7, then 0–3.
        int currentIndex = (height - 1) * width;
        int lastIndex = height * width;

        /*
         * 图像从下到上
         */
        while (rows > 0) {
            // 循环当前行，写像素
            for (int currentIndex_in = currentIndex; currentIndex_in < lastIndex; currentIndex_in++) {
                writePixel(pixels[currentIndex_in], format);
            }

            if (hasPadding) {
                buffer.put(padding);
            }

            rows--;
            // Moves the window one row up.
            lastIndex = currentIndex;
            currentIndex -= width;
        }
    }

    /**
     * 写信息头
     */
    private void writeInfoHeader(BitmapFormat format) {
        // 写入信息头的大小
        buffer.put(intToBytes(40));

        int w = width;

        // 写入图像宽度
        buffer.put(intToBytes(w));
        // 写入图像高度
        buffer.put(intToBytes(height));
        // 写入目标设备的平面数
        buffer.put(shortToBytes((short) 1));
        // 写入每像素位数
        buffer.put(shortToBytes((short) format.getValue()));
        // 写入压缩类型，24位图不压缩
        buffer.put(intToBytes(0));
        // 图像大小
        buffer.put(intToBytes(imageSize));
        // 写入水平分辨率
        buffer.put(intToBytes(2835));
        // 写入垂直分辨率
        buffer.put(intToBytes(2835));
        // 写入调色板的颜色数
        buffer.put(intToBytes(paletteSize));
        // 写入位图的重要颜色数（一般为0）
        buffer.put(intToBytes(0));
    }

    private byte[] intToBytes(int value) {
        byte[] buffer = new byte[4];

        // intToBytes 将int分解成byte[]
        buffer[0] = (byte) (value & 0xFF);
        buffer[1] = (byte) ((value & 0xFF00) >> 8);
        buffer[2] = (byte) ((value & 0xFF0000) >> 16);
        // The shift is arithmetic and may sign-extend, but the byte cast keeps only the low 8
        // bits, so the top byte still comes out correctly.
        buffer[3] = (byte) ((value & 0xFF000000) >> 24);

        return buffer;
    }

    private byte[] shortToBytes(short value) {
        byte[] buffer = new byte[2];
        buffer[0] = (byte) (value & 0xFF);
        // Low byte first, as in intToBytes.
        buffer[1] = (byte) ((value & 0xFF00) >> 8);
        return buffer;
    }
}
