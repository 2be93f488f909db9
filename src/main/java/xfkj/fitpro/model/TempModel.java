/*
 * One body-temperature measurement, in tenths of a degree (365 is 36.5).
 */
package xfkj.fitpro.model;

public class TempModel {
    private int tmp;

    public TempModel(int tmp) {
        this.tmp = tmp;
    }

    public int getTmp() {
        return tmp;
    }
}
