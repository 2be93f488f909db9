/*
 * The battery thresholds the watch sent (its command code and the parameters, ascending).
 */
package xfkj.fitpro.event;

import java.util.ArrayList;

public class BatterCalParamsEvent {
    private final short code;
    private final ArrayList<Integer> params;

    public BatterCalParamsEvent(short code, ArrayList<Integer> params) {
        this.code = code;
        this.params = params;
    }

    public short getCode() {
        return code;
    }

    public ArrayList<Integer> getParams() {
        return params;
    }
}
