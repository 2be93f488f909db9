/*
 * The watch's battery thresholds: the lower bounds of display buckets 1 to 4, ascending.
 */
package xfkj.fitpro.db.bean;

import java.util.List;

public class BatteryCalculateParamsBean {
    private List<Integer> params;

    public BatteryCalculateParamsBean(List<Integer> params) {
        this.params = params;
    }

    public List<Integer> getParams() {
        return params;
    }
}
