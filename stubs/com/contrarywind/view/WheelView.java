/*
 * Stand-in for the picker library's WheelView (not served): a vertical wheel of items with a selected
 * index. It draws the selected item in the centre and its neighbours above and below, and a drag
 * turns the wheel one item per item height (wrapping round when cyclic).
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

public class WheelView extends View {
    private static final int VISIBLE = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayWheelAdapter<?> adapter;
    private int currentItem;
    private boolean cyclic = true;
    private int dividerColor = 0xFFE0E0E0;
    private int textColorOut = 0xFFACABAF;
    private int textColorCenter = 0xFF000000;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(20);
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        setCurrentItem(currentItem);
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        currentItem = count == 0 ? Math.max(0, index) : Math.max(0, Math.min(count - 1, index));
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    /** In sp. */
    public void setTextSize(float size) {
        paint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        requestLayout();
    }

    private float itemHeight() {
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (itemHeight() * VISIBLE);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float ih = itemHeight(), cy = getHeight() / 2f;
        paint.setColor(dividerColor);
        canvas.drawLine(0, cy - ih / 2, getWidth(), cy - ih / 2, paint);
        canvas.drawLine(0, cy + ih / 2, getWidth(), cy + ih / 2, paint);
        int count = adapter == null ? 0 : adapter.getItemsCount();
        paint.setTextAlign(Paint.Align.CENTER);
        for (int off = -VISIBLE / 2; off <= VISIBLE / 2 && count > 0; off++) {
            int i = currentItem + off;
            if (cyclic) i = ((i % count) + count) % count;
            else if (i < 0 || i >= count) continue;
            paint.setColor(off == 0 ? textColorCenter : textColorOut);
            canvas.drawText(String.valueOf(adapter.getItem(i)), getWidth() / 2f,
                    cy + off * ih + paint.getTextSize() / 3, paint);
        }
    }

    /**
     * In this stub a drag jumps whole items at once and tells no listener. The library's WheelView
     * scrolls smoothly with fling and reports the settled item through an OnItemSelectedListener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && count > 0) {
            int steps = (int) ((lastY - event.getY()) / itemHeight());
            if (steps != 0) {
                lastY -= steps * itemHeight();
                int i = currentItem + steps;
                currentItem = cyclic ? ((i % count) + count) % count : Math.max(0, Math.min(count - 1, i));
                invalidate();
            }
        }
        return true;
    }
}
