/*
 * Contract for entry payloads that expose the date a chart should label.
 */
package xfkj.fitpro.view.chart;

import java.util.Date;

public interface ChartDataInterface {
    public Date getChartDate();
}
