/* Stand-in for Realtek's SDK (support) LineItemDecoration, not served: a divider drawable between the rows of a vertical list. */
package com.realsil.sdk.support.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class LineItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int height;
    private final int paddingLeft;

    /** height and paddingLeft in dp; orientation is 1 (vertical) for every caller. */
    public LineItemDecoration(Context context, int orientation, int heightDp, int paddingLeftDp, int drawableRes) {
        // In this stub the orientation argument is never read: each row, the last one included,
        // gets height pixels below it with the divider drawn there, as for a vertical list.
        float d = context.getResources().getDisplayMetrics().density;
        divider = ContextCompat.getDrawable(context, drawableRes);
        height = (int) (heightDp * d);
        paddingLeft = (int) (paddingLeftDp * d);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            divider.setBounds(parent.getPaddingLeft() + paddingLeft, child.getBottom(),
                    parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height);
            divider.draw(c);
        }
    }
}
