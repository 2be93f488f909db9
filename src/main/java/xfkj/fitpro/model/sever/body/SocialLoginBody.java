/*
 * A login with a third-party account: the account's id on that platform (uid), the platform's
 * source code, the nickname, sex, login type and avatar URL, as sent to the server.
 */
package xfkj.fitpro.model.sever.body;

public class SocialLoginBody {
    private String uid;
    private String socialSource;
    private String nickname;
    private int sex;
    private int type;
    private String avatar;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSocialSource() {
        return socialSource;
    }

    public void setSocialSource(String socialSource) {
        this.socialSource = socialSource;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
