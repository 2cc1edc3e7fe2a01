// Stand-in for the Hyphenate IM SDK's EMClient: no IM service can be reached, so users, groups,
// conversations and messages are kept in memory on this device. The first sign-in of a name makes its
// account with that password; a later one must give the same password.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final Map<String, String> passwords = new HashMap<String, String>();
    private volatile String currentUser;
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void login(String userName, String password, EMCallBack callback) {
        if (userName == null || userName.trim().length() == 0) {
            callback.onError(-1, "invalid user name");
            return;
        }
        if (password == null || password.length() == 0) {
            callback.onError(-1, "invalid password");
            return;
        }
        synchronized (passwords) {
            String known = passwords.get(userName);
            if (known != null && !known.equals(password)) {
                callback.onError(-1, "invalid password");
                return;
            }
            passwords.put(userName, password);
            currentUser = userName;
        }
        callback.onSuccess();
    }

    /** Signs out; unbindToken has no meaning here (no push service). */
    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The signed-in user, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
