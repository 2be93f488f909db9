/*
 * Holds one selectable image entry whose imageUrl is either a remote address or a string of digits
 * naming a bundled resource id, plus an int type. getResourceId gives a number only when
 * isLocalResource sees digits and parsing succeeds.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice.model;

import androidx.annotation.NonNull;

public class GeneralResponse {
    private String imageUrl;
    private boolean selected = false;

    private int type = 0;

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getResourceId() {
        if (isLocalResource()) {
            // 本地应用内的资源图片
            try {
                // A digits-only string can still be too large for an int, for example
                // "99999999999", so the parse can throw and null is returned.
                return Integer.parseInt(imageUrl);
            } catch (NumberFormatException e) {
                // 解析错误
                return null;
            }
        }
        return null;
    }

    public int getType() {
        return type;
    }


    public boolean isLocalResource() {
        // At least one digit is required, so an empty string counts as remote.
        return imageUrl != null && imageUrl.matches("^\\d+$");
    }

    public boolean isSelected() {
        return selected;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public String toString() {
        // Only imageUrl is printed; selected and type are left out.
        return "GeneralResponse{" +
                "imageUrl='" + imageUrl + '\'' +
                '}';
    }
}
