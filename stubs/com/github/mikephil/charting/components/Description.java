/*
 * Stand-in for MPAndroidChart (not served): the chart's description text (shown or hidden).
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
