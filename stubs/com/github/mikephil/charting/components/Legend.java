/*
 * Stand-in for MPAndroidChart (not served): the chart's legend (shown or hidden).
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
