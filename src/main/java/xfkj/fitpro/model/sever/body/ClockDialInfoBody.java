/*
 * What the watch reports about its clock dials: the protocol version of its dial format (1 takes
 * the grouped watch faces of the server), the screen type (0 square, 1 round) and the screen size.
 */
package xfkj.fitpro.model.sever.body;

import java.io.Serializable;

public class ClockDialInfoBody implements Serializable {
    private int versionCode;
    private int screenType;
    private int width;
    private int height;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getScreenType() {
        return screenType;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
