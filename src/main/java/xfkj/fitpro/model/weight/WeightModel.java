/*
 * Holds a single weight reading: an optional Long id, a long key, the date of the reading and the
 * weight as a float, with getters, setters and a readable toString.
 */
package xfkj.fitpro.model.weight;

import com.blankj.utilcode.util.TimeUtils;

import java.util.Date;

public class WeightModel {
    private Long id;
    /**
     * Key, date and weight have package access, so classes in the same package can read and write
     * them without the accessors.
     */
    long key;
    Date date;
    float weight;

    public WeightModel(Long id,
                       long key,
                       Date date,float weight) {
        this.id = id;
        this.key = key;
        this.date = date;
        this.weight = weight;
    }

    public WeightModel() {
    }

    public Date getDate() {
        return this.date;
    }

    public Long getId() {
        return this.id;
    }

    public long getKey() {
        return this.key;
    }

    public float getWeight() {
        return this.weight;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setKey(long key) {
        this.key = key;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        // The date is formatted through TimeUtils.date2String rather than Date.toString.
        return "WeightModel{" +
                "id=" + id +
                ", key=" + key +
                ", date=" + TimeUtils.date2String(date) +
                ", weight=" + weight +
                '}';
    }
}
