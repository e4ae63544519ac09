/*
 * Stand-in for the ShareSDK sign-in library (not served here): the account data of a platform.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    private final String userId;
    private final String userName;
    private final String userIcon;
    private final String userGender;
    private final String token;
    private final long expiresTime;

    public PlatformDb(String userId, String userName, String userIcon, String userGender,
                      String token, long expiresTime) {
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
        this.userGender = userGender;
        this.token = token;
        this.expiresTime = expiresTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getToken() {
        return token;
    }

    public long getExpiresTime() {
        return expiresTime;
    }
}
