/*
 * Moves a user object kept in PreferenceStore under key() into the subclass's own storage through
 * replace, then removes the stored entry. When no entry exists, or any step throws, it only logs
 * the failure.
 */
package com.daldaro.aspectlibrary.authority;

import com.daldaro.common.prefs.PreferenceStore;
import com.daldaro.aspectlibrary.util.Util;

public abstract class UserMigrate<User> {
    private static final String TAG = "UserMigrate";

    public void migrate() {
        try {
            // exists() reads the store through getUser(), so the entry is read twice.
            if (exists()) {
                User user = getUser();
                assert user != null;
                replace(user);
                // clear runs only after replace returns normally, so a failing replace leaves the
                // old entry in place.
                clear();
            } else {
                Util.e(TAG,"user information migrate failure: 未发现旧版用户信息...");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Util.e(TAG,"user information migrate failure:" + e.getMessage() );
        }
    }

    protected abstract String key();

    protected void clear() {
        PreferenceStore.remove(key());
    }

    protected boolean exists() {
        return getUser() != null;
    }

    protected User getUser() {
        Object user = PreferenceStore.get(key());
        return user == null ? null : (User) user;
    }

    protected abstract void replace(User user);

}
