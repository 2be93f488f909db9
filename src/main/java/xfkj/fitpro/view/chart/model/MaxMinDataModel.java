/*
 * Entry payload holding a date with a max and a min value; implementing ChartDataInterface lets
 * the date-based formatters find its date when labeling the axis.
 */
package xfkj.fitpro.view.chart.model;

import java.util.Date;

import xfkj.fitpro.view.chart.ChartDataInterface;

public class MaxMinDataModel implements ChartDataInterface {
    Date date;
    float max;
    float min;

    public MaxMinDataModel(Date date, float max, float min) {
        this.date = date;
        this.max = max;
        this.min = min;
    }

    @Override
    public String toString() {
        return "MaxMinDataModel{" +
                "date=" + date +
                ", max=" + max +
                ", min=" + min +
                '}';
    }

    @Override
    public Date getChartDate() {
        return date;
    }

    public Date getDate() {
        return date;
    }

    public float getMax() {
        return max;
    }

    public float getMin() {
        return min;
    }
}
