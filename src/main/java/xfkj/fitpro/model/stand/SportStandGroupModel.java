/*
 * Holds one grouped record for a device and a date index together with a total count, as a plain
 * mutable bean with constructors for new and existing records and getters and setters for each
 * field.
 */
package xfkj.fitpro.model.stand;

public class SportStandGroupModel {

    private Long id;
    private String devid;
    private String dateStrIndex;
    private int totalCount;

    /**
     * Leaves id null, so this form suits a record that has no id assigned yet.
     */
    public SportStandGroupModel(String devid, String dateStrIndex, int totalCount) {
        this.devid = devid;
        this.dateStrIndex = dateStrIndex;
        this.totalCount = totalCount;
    }

    public SportStandGroupModel(Long id, String devid, String dateStrIndex, int totalCount) {
        this.id = id;
        this.devid = devid;
        this.dateStrIndex = dateStrIndex;
        this.totalCount = totalCount;
    }

    /**
     * Every field keeps its default: null strings and id, and a zero count.
     */
    public SportStandGroupModel() {
    }


    public String getDateStrIndex() {
        return this.dateStrIndex;
    }

    public String getDevid() {
        return this.devid;
    }

    public Long getId() {
        return this.id;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public void setDateStrIndex(String dateStrIndex) {
        this.dateStrIndex = dateStrIndex;
    }

    public void setDevid(String devid) {
        this.devid = devid;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

}
