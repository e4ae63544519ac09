/*
 * Stand-in for the ShareSDK sign-in library (not served here). No sign-in service is reached:
 * authorize() completes with the account signed in through signIn(), and is cancelled when there
 * is none.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_AUTHORIZING = 1;

    private final String name;
    private PlatformActionListener listener;
    private PlatformDb account;
    private boolean authValid;

    Platform(String name) {
        this.name = name;
    }

    /**
     * Signs an account in to the stand-in (null signs it out), as a user would in the platform's
     * own app.
     */
    public void signIn(PlatformDb account) {
        this.account = account;
        authValid = false;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Calls back at once on the caller's thread. ShareSDK authorizes asynchronously.
     */
    public void authorize() {
        if (account == null) {
            listener.onCancel(this, ACTION_AUTHORIZING);
        } else {
            authValid = true;
            listener.onComplete(this, ACTION_AUTHORIZING, new HashMap<String, Object>());
        }
    }

    public PlatformDb getDb() {
        return account;
    }

    public String getName() {
        return name;
    }

    public boolean isAuthValid() {
        return authValid;
    }

    public void removeAccount() {
        authValid = false;
    }
}
