/*
 * Writes bitmap data as uncompressed BMP files in the directory from PathUtils.getOtherDir and
 * provides two in-memory Bitmap helpers. saveBmp stores a Bitmap as a 24-bit file and returns the
 * padded pixel bytes. Bit24To8 averages three-byte pixels into gray levels and passes them to
 * writeBmp8, which writes an 8-bit file with a 256-entry gray palette. All header fields go
 * through writeWord, writeDword and writeLong, which emit little-endian bytes in the field order
 * the BMP format requires. convertToBlackWhite and mergeBitmap touch no files.
 */
package xfkj.fitpro.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.util.Log;

import com.blankj.utilcode.util.TimeUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;

public class BMPUtils {
    /**
     * One palette entry, written as blue, green, red and a reserved byte in that order.
     */
    class RgbQuad {
        public byte rgbBlue;  //该颜色的蓝色分量
        public byte rgbGreen; //该颜色的绿色分量
        public byte rgbRed;  //该颜色的红色分量
        public byte rgbReserved;//保留值

    }

    /**
     * The 14-byte file header; only writeBmp8 fills this holder, and it writes each field by hand
     * rather than serializing the object.
     */
    class BMPFileHeader {
        public short bfType; /* Magic number for file */
        public int bfSize; /* Size of file */
        public short bfReserved1; /* Reserved */
        public short bfReserved2; /* Reserved */
        public int bfOffBits; /* Offset to bitmap data */

    }

    /**
     * The 40-byte info header that follows the file header; biSize holds that 40.
     */
    class BMPInfoHeader {
        public int biSize; /* Size of info header */
        public int biWidth; /* Width of image */
        public int biHeight; /* Height of image */
        public short biPlanes; /* Number of color planes */
        public short biBitCount;/* Number of bits per pixel */
        public int biCompression;/* Type of compression to use */
        public int biSizeImage; /* Size of image data */
        public int biXPelsPerMeter;/* X pixels per meter */
        public int biYPelsPerMeter;/* Y pixels per meter */
        public int biClrUsed; /* Number of colors used */
        public int biClrImportant;/* Number of important colors */

    }

    /**
     * Writes pix8 as an 8-bit gray BMP named gray8.bmp, replacing any earlier file of that name.
     * Each int contributes its low byte as one palette index, and I/O errors are only printed.
     */
    private void writeBmp8(int pix8[], int width, int height) {

        //准备文件头
        BMPFileHeader file_header = new BMPFileHeader();
        BMPInfoHeader info_header = new BMPInfoHeader();
        RgbQuad rgb_quan[] = null;//1024
        // 1078 is 14 file-header bytes plus 40 info-header bytes plus 256 palette entries of 4
        // bytes each.
        file_header.bfOffBits = 1078;// 位图信息头的长度 + 位图文件头长度,调色板
        file_header.bfReserved1 = 0;
        file_header.bfReserved2 = 0;
        file_header.bfType = 0x4D42;//"BM"


        //准备信息头
        info_header.biBitCount = 8;
        info_header.biClrImportant = 0;//重要颜色数
        info_header.biClrUsed = 0;//使用过的颜色数
        info_header.biCompression = 0;
        // A positive height marks bottom-up rows, so the first row of pix8 is drawn at the bottom
        // of the image.
        info_header.biHeight = height;
        info_header.biPlanes = 1;
        info_header.biSize = 40;
        //位图数据大小
        info_header.biSizeImage = height * (((width * info_header.biBitCount + 31) / 32) * 4);
        file_header.bfSize = file_header.bfOffBits + info_header.biSizeImage;
        info_header.biWidth = width;
        info_header.biXPelsPerMeter = 0;
        info_header.biYPelsPerMeter = 0;


        //灰度调色板
        rgb_quan = new RgbQuad[256];
        // Allocates all 256 entries; the order does not matter because the next loop fills each
        // one.
        for (int i = 255; i >= 0; i--) {
            rgb_quan[i] = new RgbQuad();
        }
        // Builds an identity gray palette in which index i has blue, green and red all equal to i,
        // so pixel value 128 shows as mid gray.
        for (int i = 0; i < 256; i++) {
            byte gray = (byte) i;
            rgb_quan[i].rgbBlue = gray;
            rgb_quan[i].rgbGreen = gray;
            rgb_quan[i].rgbRed = gray;
            rgb_quan[i].rgbReserved = 0;
        }
        File f = new File(PathUtils.getOtherDir() + "gray8.bmp");
        String pathh = PathUtils.getOtherDir() + "gray8.bmp";

        //创建输出文件
        try {
            if (!f.exists()) {
                f.createNewFile();
            }
            FileOutputStream fiw;
            // FileOutputStream truncates an existing gray8.bmp, so each call overwrites the
            // previous image.
            fiw = new FileOutputStream(pathh);
            writeWord(fiw, file_header.bfType);
            writeDword(fiw, file_header.bfSize);
            writeWord(fiw, file_header.bfReserved1);
            writeWord(fiw, file_header.bfReserved2);
            writeDword(fiw, file_header.bfOffBits);

            writeDword(fiw, info_header.biSize);
            // Width, height and resolutions use writeLong, which emits the same four little-endian
            // bytes as writeDword.
            writeLong(fiw, info_header.biWidth);
            writeLong(fiw, info_header.biHeight);
            writeWord(fiw, info_header.biPlanes);
            writeWord(fiw, info_header.biBitCount);
            writeDword(fiw, info_header.biCompression);
            writeDword(fiw, info_header.biSizeImage);
            writeLong(fiw, info_header.biXPelsPerMeter);
            writeLong(fiw, info_header.biYPelsPerMeter);
            writeDword(fiw, info_header.biClrUsed);
            writeDword(fiw, info_header.biClrImportant);
            for(int i=0;i<256;i++)
            {
                fiw.write(rgb_quan[i].rgbBlue);
                fiw.write(rgb_quan[i].rgbGreen);
                fiw.write(rgb_quan[i].rgbRed);
                fiw.write(rgb_quan[i].rgbReserved);

            }

            //写位图数据到文件
            for(int i=0;i<pix8.length;i++) {
                // write(int) keeps only the low 8 bits, so a negative value from Bit24To8 such as
                // -56 is written as 200. With width 10, the padding loop after every tenth byte
                // adds two zeros (p = 10, 11).
                fiw.write(pix8[i]);
                // each row is padded to a multiple of 4 bytes, as biSizeImage counts it
                if ((i + 1) % width == 0) for (int p = width; p % 4 != 0; p++) fiw.write(0);
            }
            fiw.flush();
            fiw.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts each pixel to an opaque gray with weights 0.3, 0.59 and 0.11, drops the input
     * alpha, stores the result as RGB_565 and returns a 380 by 460 thumbnail scaled and
     * center-cropped by ThumbnailUtils. For red 200, green 100 and blue 50, the gray is 60 + 59 +
     * 5.5 = 124.5, truncated to 124.
     */
    public  static Bitmap convertToBlackWhite(Bitmap bmp) {
        int width = bmp.getWidth(); // 获取位图的宽

        int height = bmp.getHeight(); // 获取位图的高

        int[] pixels = new int[width * height]; // 通过位图的大小创建像素点数组

        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        int alpha = 0xFF << 24;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int grey = pixels[width * i + j];

                int red = ((grey  & 0x00FF0000 ) >> 16);
                int green = ((grey & 0x0000FF00) >> 8);
                int blue = (grey & 0x000000FF);

                grey = (int)((float) red * 0.3 + (float)green * 0.59 + (float)blue * 0.11);
                grey = alpha | (grey << 16) | (grey << 8) | grey;
                pixels[width * i + j] = grey;
            }
        }
        // RGB_565 keeps fewer bits per channel, so gray levels are rounded when stored.
        Bitmap newBmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        newBmp.setPixels(pixels, 0, width, 0, 0, width, height);
        return ThumbnailUtils.extractThumbnail(newBmp,380,460);
    }

    /**
     * Returns a new bitmap with the size and config of the first, with the second drawn over it at
     * the top-left corner. Anything of the second that lies beyond the first's bounds is cut off,
     * and neither input is changed.
     */
    public static Bitmap mergeBitmap(Bitmap firstBitmap, Bitmap secondBitmap) {
        Bitmap bitmap = Bitmap.createBitmap(firstBitmap.getWidth(), firstBitmap.getHeight(), firstBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(firstBitmap, new Matrix(), null);
        canvas.drawBitmap(secondBitmap, 0, 0, null);
        return bitmap;
    }

    /**
     * 把图片保存为BMP文件并返回像素数据
     */
    public static byte[] saveBmp(Bitmap bitmap) {
        /**得到图片的宽，高*/
        if (bitmap == null)
            return null;
        int nWidth = bitmap.getWidth();
        int nHeight = bitmap.getHeight();
        // The row stride is 3 bytes per pixel plus nWidth % 4, which equals the padding a 24-bit
        // row needs to reach a multiple of 4: width 5 gives 15 + 1 = 16, width 6 gives 18 + 2 =
        // 20, and width 7 gives 21 + 3 = 24.
        int buffersize = nWidth * 3 + nWidth % 4;
        buffersize = buffersize * nHeight;



        try {
            String file = PathUtils.getOtherDir() + TimeUtils.getNowString(new SimpleDateFormat("")) + ".bmp";
            File f = new File(file);
            if (!f.exists()) {
                f.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            writeWord(fos, 0x4D42);
            // l.BMP文件的大小
            writeDword(fos, 54 + buffersize);
            // i.保留
            writeWord(fos, 0);
            // j.保留
            writeWord(fos, 0);
            // 信息头所占用的字节数
            writeDword(fos, 54);
            // k.位图信息头的长度
            writeDword(fos, 40);
            // a.位图的宽度
            writeLong(fos, nWidth);
            // b.位图的高度
            writeLong(fos, nHeight);
            // c.位图的平面数，为1
            writeWord(fos, 1);
            // d.颜色深度，每个象素所需要的位数
            writeWord(fos, 24);
            // e.位图的压缩类型(0-不压缩，1-BI_RLE8,2-BI_RLE4)
            writeDword(fos, 0);
            // f.位图的大小（其中包括了为了补齐行数是4的倍数而添加的空字节）
            writeDword(fos, 0);
            // g.位图水平分辨率，每米像素数
            writeLong(fos, 0);
            // h.位图垂直分辨率，每米像素数
            writeLong(fos, 0);
            // m.颜色索引数，此项为0
            writeDword(fos, 0);
            // n.说明对图象显示有重要影响的颜色索引数
            writeDword(fos, 0);


            // The new array starts zeroed, so the padding bytes at the end of each row need no
            // explicit writes.
            byte[] buffer = new byte[buffersize];
            int countByte = 0;
            int rowAppendZero = nWidth % 4;
            // countRow walks from the last stride toward the first while i walks the image rows
            // from top to bottom.
            int countRow = nHeight - 1;

            // 行从下往上存放，每行按 BGR 顺序写入
            for (int i = 0; i < nHeight; i++) {
                for (int j = 0; j < nWidth; j++) {
                    int col = bitmap.getPixel(j, i);
                    // position is the stride offset plus 3 bytes per pixel already placed in this
                    // row: for width 5 and height 2, pixel (1, 0) lands at 1 * 16 + 3 = 19.
                    int position = countRow * (nWidth * 3 + rowAppendZero)
                            + countByte;
                    buffer[position++] = (byte) Color.blue(col);
                    buffer[position++] = (byte) Color.green(col);
                    buffer[position++] = (byte) Color.red(col);
                    countByte += 3;
                }
                countRow -= 1;
                countByte = 0;
            }
            // Only the pixel bytes are returned, since the 54-byte header exists only in the file.
            // A file error prints its trace and returns null, as a null bitmap does.
            fos.write(buffer);
            fos.flush();
            fos.close();
            return buffer;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes the low 16 bits, low byte first: 0x4D42 becomes 0x42 then 0x4D, and any higher bits
     * are dropped.
     */
    public static void writeWord(FileOutputStream stream, int value)
            throws IOException {
        stream.write(new byte[]{(byte) value, (byte) (value >> 8)});
    }

    /**
     * Writes the low 32 bits, low byte first: 1078 becomes 0x36, 0x04, 0x00, 0x00, and bits above
     * 32 are ignored.
     */
    public static void writeDword(FileOutputStream stream, long value)
            throws IOException {
        stream.write(new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)});
    }

    /**
     * Byte for byte the same as writeDword; a negative value such as -1 becomes four 0xFF bytes.
     */
    public static void writeLong(FileOutputStream stream, long value)
            throws IOException {
        stream.write(new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)});
    }
    /**
     * Reads three bytes per pixel straight through ptr24, with no gap between rows, averages them
     * into one gray level and writes the result with writeBmp8. ptr24 must hold at least 3 * biw *
     * bih bytes, or the loop throws ArrayIndexOutOfBoundsException.
     */
    public void Bit24To8(byte[] ptr24,int biw,int bih)
    {
        int ptr8[]=new int[ biw * bih];
        int index8=0;//8位指针
        int index24=0;//24位指针
        int tmp;
        byte tmp0,tmp1,tmp2;
        for(int j=0;j<bih;j++)
            for(int i=0;i<biw;i++)
            {
                Log.e("TAG", "==============>>ptr8 length:"+ptr8.length+";index24:"+index24+";index8:"+index8+";ptr24 lenght:"+ptr24.length);
                tmp0 = ptr24[index24++];
                tmp1 = ptr24[index24++];
                tmp2 = ptr24[index24++];
                // Masking with 0xFF reads each byte as 0 to 255 before summing: bytes 30, 60 and
                // 90 sum to 180 and store 60, while a sum of 600 gives 200, which the byte cast
                // turns into -56 until the write restores it.
                tmp = (tmp0 & 0xFF) + (tmp1 & 0xFF) + (tmp2 & 0xFF);
                ptr8[index8] = (byte) (tmp / 3);
                index8++;
            }
        writeBmp8(ptr8,biw,bih);
    }
}
