/*
 * One heart-rate measurement: when it was taken and the rate.
 */
package xfkj.fitpro.model;

import java.util.Date;

public class MeasureDetailsModel {
    private Date date;
    private int heart;

    public MeasureDetailsModel(Date date, int heart) {
        this.date = date;
        this.heart = heart;
    }

    public Date getDate() {
        return date;
    }

    public int getHeart() {
        return heart;
    }
}
