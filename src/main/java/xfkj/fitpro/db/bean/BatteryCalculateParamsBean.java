/*
 * The battery thresholds the watch sent (ascending): the lower bounds of the battery buckets 1 to 4.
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
