/*
 * A watch face's details: its material files, the bin file to install, and where the bin was
 * saved on the phone (picBinpath, set by the app).
 */
package xfkj.fitpro.model.sever.reponse;

import java.io.Serializable;
import java.util.List;

public class WatchThemeDetailsResponse implements Serializable {
    private long id;
    private List<WatchThemeResponse.MaterialListBean> materialList;
    private WatchThemeResponse.MaterialListBean binFile;
    private String picBinpath;

    public long getId() {
        return id;
    }

    public List<WatchThemeResponse.MaterialListBean> getMaterialList() {
        return materialList;
    }

    public WatchThemeResponse.MaterialListBean getBinFile() {
        return binFile;
    }

    public String getPicBinpath() {
        return picBinpath;
    }

    public void setPicBinpath(String picBinpath) {
        this.picBinpath = picBinpath;
    }

    @Override
    public String toString() {
        return "WatchThemeDetailsResponse{materialList=" + materialList + ", binFile=" + binFile + ", picBinpath=" + picBinpath + "}";
    }
}
