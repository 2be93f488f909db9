/*
 * A watch face's details: its materials, the URL of its file for the watch (binFile), and where
 * the app keeps that file once downloaded (picBinpath).
 */
package xfkj.fitpro.model.sever.reponse;

import java.io.Serializable;
import java.util.List;

public class WatchThemeDetailsResponse implements Serializable {
    private long id;
    private String name;
    private List<WatchThemeResponse.MaterialListBean> materialList;
    private BinFile binFile;
    private String picBinpath;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<WatchThemeResponse.MaterialListBean> getMaterialList() {
        return materialList;
    }

    public BinFile getBinFile() {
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
        return "WatchThemeDetailsResponse{id=" + id + ", name=" + name + ", picBinpath=" + picBinpath + "}";
    }

    public static class BinFile implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
