/*
 * Renders a RecyclerView or ScrollView into a new ARGB_8888 bitmap. The bitmap is as wide as the
 * view and as tall as the summed heights of the view's current direct children. Each method then
 * draws the view onto a Canvas backed by that bitmap and returns the bitmap.
 */
package xfkj.fitpro.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public class ScreenShoot {
    /**
     * 对当前RecyclerView进行截图
     *
     */
    public static Bitmap getRecyclerviewBitmap(RecyclerView recyclerView){
        int h = 0;
        Bitmap bitmap;
        // Only attached children are counted, so for a RecyclerView the height covers the laid-out
        // rows and not every adapter item. With no children h stays 0, and Bitmap.createBitmap
        // rejects a zero height.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            h += recyclerView.getChildAt(i).getHeight();
        }
        bitmap = Bitmap.createBitmap(recyclerView.getWidth(), h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        recyclerView.draw(canvas);
        return bitmap;
    }
    
    public static Bitmap getScrollViewBitmap(ScrollView scrollView){
        int h = 0;
        Bitmap bitmap;
        // A ScrollView hosts a single direct child, so h is that child's full content height,
        // which can exceed the visible area.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }


}
