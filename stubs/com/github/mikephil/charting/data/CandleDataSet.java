/*
 * Stand-in for MPAndroidChart (not served): the candles of a candlestick chart and their colours
 * (a candle whose open is above its close is decreasing).
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;

import java.util.List;

/**
 * Holds candles with their shadow, body colours and styles by direction, and widens the y range to
 * take in open and close.
 */
public class CandleDataSet extends DataSet<CandleEntry> implements ICandleDataSet {
    private int mShadowColor = Color.DKGRAY;
    private float mShadowWidth = 3f;
    private int mDecreasingColor = Color.RED;
    private Paint.Style mDecreasingPaintStyle = Paint.Style.FILL;
    private int mIncreasingColor = Color.GREEN;
    private Paint.Style mIncreasingPaintStyle = Paint.Style.STROKE;
    private int mNeutralColor = Color.BLUE;
    private float mBarSpace = 0.1f;

    public CandleDataSet(List<CandleEntry> values, String label) {
        super(values, label);
    }

    @Override
    protected float low(CandleEntry e) {
        return Math.min(e.getLow(), Math.min(e.getOpen(), e.getClose()));
    }

    @Override
    protected float high(CandleEntry e) {
        return Math.max(e.getHigh(), Math.max(e.getOpen(), e.getClose()));
    }

    /** The colour of a candle by its direction. */
    public int getCandleColor(CandleEntry e) {
        if (e.getOpen() > e.getClose()) return mDecreasingColor;
        return e.getOpen() < e.getClose() ? mIncreasingColor : mNeutralColor;
    }

    public Paint.Style getCandleStyle(CandleEntry e) {
        return e.getOpen() > e.getClose() ? mDecreasingPaintStyle : mIncreasingPaintStyle;
    }

    public void setShadowColor(int color) {
        mShadowColor = color;
    }

    public int getShadowColor() {
        return mShadowColor;
    }

    /**
     * Stored but never read here; the library draws the shadow line this wide.
     */
    public void setShadowWidth(float width) {
        mShadowWidth = width;
    }

    public void setDecreasingColor(int color) {
        mDecreasingColor = color;
    }

    public void setDecreasingPaintStyle(Paint.Style style) {
        mDecreasingPaintStyle = style;
    }

    public void setIncreasingColor(int color) {
        mIncreasingColor = color;
    }

    public void setIncreasingPaintStyle(Paint.Style style) {
        mIncreasingPaintStyle = style;
    }

    public void setNeutralColor(int color) {
        mNeutralColor = color;
    }

    /** Space left on each side of a candle body, in x units. */
    public void setBarSpace(float space) {
        mBarSpace = space;
    }

    public float getBarSpace() {
        return mBarSpace;
    }
}
