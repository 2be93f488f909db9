/*
 * A group of watch faces in the server's list: its name and its faces.
 */
package xfkj.fitpro.activity.clockDial.watchTheme2;

import java.io.Serializable;
import java.util.List;

import xfkj.fitpro.model.sever.reponse.WatchThemeResponse;

public class WatchTheme2Model implements Serializable {
    private String name;
    private List<WatchThemeResponse> list;

    public String getName() {
        return name;
    }

    public List<WatchThemeResponse> getList() {
        return list;
    }
}
