/*
 * One sport session recorded by the watch: the sport code, when it started, the distance in metres
 * and the duration in seconds.
 */
package xfkj.fitpro.model.sports;

import java.util.Date;

public class WatchSportsDataModel {
    private Long id;
    private int sportMode;
    private Date date;
    private int totalKm;
    private int duration;

    public WatchSportsDataModel() {
    }

    public WatchSportsDataModel(Long id, int sportMode, Date date, int totalKm, int duration) {
        this.id = id;
        this.sportMode = sportMode;
        this.date = date;
        this.totalKm = totalKm;
        this.duration = duration;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSportMode() {
        return sportMode;
    }

    public void setSportMode(int sportMode) {
        this.sportMode = sportMode;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /** Distance in metres. */
    public int getTotalKm() {
        return totalKm;
    }

    public void setTotalKm(int totalKm) {
        this.totalKm = totalKm;
    }

    /** Duration in seconds. */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
