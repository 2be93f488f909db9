/*
 * Spacing around each item of a RecyclerView: left, top, right and bottom, in dp.
 */
package xfkj.fitpro.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Spacings are in dp and converted to pixels on each call.
     */
    private final int left, top, right, bottom;

    public SpaceItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Converts with density, truncating: 8 dp at density 2.75 gives 22 px. Every item gets the
        // same four offsets, so neighbours are separated by bottom plus top, or right plus left.
        float d = view.getResources().getDisplayMetrics().density;
        outRect.set((int) (left * d), (int) (top * d), (int) (right * d), (int) (bottom * d));
    }
}
