/*
 * Stores the signed-in user as one serialized string under the preference key "user_2000" and
 * answers questions about that user. setUser serializes through the injected serializer, a
 * JsonSerializer by default, and getUser reads the string back into the requested class. Every
 * query method calls getUser afresh, so each answer reflects whatever is stored at that moment.
 * When no user can be read, the queries return visitor-level defaults instead of null, and
 * getUserId returns an empty string.
 */
package com.daldaro.aspectlibrary.authority.core;

import android.util.Log;

import com.daldaro.common.prefs.PreferenceStore;
import com.daldaro.aspectlibrary.authority.cfg.Level;
import com.daldaro.aspectlibrary.authority.cfg.certification.CertificationUtils;
import com.daldaro.aspectlibrary.authority.cfg.profiles.Profile;
import com.daldaro.aspectlibrary.authority.cfg.roles.Role;
import com.daldaro.aspectlibrary.authority.cfg.roles.RoleUtils;
import com.daldaro.aspectlibrary.authority.entity.AbstractUser;
import com.daldaro.aspectlibrary.authority.serializer.AbstractSerializer;
import com.daldaro.aspectlibrary.authority.serializer.JsonSerializer;

import java.util.Collections;
import java.util.Set;

public class AbstractUserControl {
    public static final String TAG = "AbstractUserControl";

    private final AbstractSerializer serializer;

    public AbstractUserControl() {
        this(new JsonSerializer());
    }

    public AbstractUserControl(AbstractSerializer serializer) {
        this.serializer = serializer;
    }

    /**
     * Any exception thrown while reading or deserializing is logged and swallowed, so the result
     * is then null and callers must treat null as no user.
     */
    public final <U extends AbstractUser> U getUser(Class<U> cls) {
        U u = null;
        try {
            String strUser = PreferenceStore.getString("user_2000");
            u = serializer.deserializeUser(strUser, cls);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "get user exception, reason:" + e.getMessage());
        }
        return u;
    }

    /**
     * Unlike getUser, serialization failures propagate to the caller, and the stored string is
     * replaced only when serialize succeeds.
     */
    public final <U extends AbstractUser> void setUser(U u) throws Exception {
        String strUser = serializer.serialize(u);
        PreferenceStore.putString("user_2000", strUser);
    }

    /**
     * Reads the stored user as the base AbstractUser type; every query below goes through this
     * call, so each one re-reads and deserializes the preference.
     */
    public AbstractUser getUser() {
        return getUser(AbstractUser.class);
    }

    /**
     * Returns an empty string, not null, when no user is read; a stored user whose id is null
     * still yields null.
     */
    public String getUserId() {
        AbstractUser user = getUser();
        String id = "";
        if (user != null) {
            id = user.getUserId();
        }
        return id;
    }

    /**
     * Only removes the preference key; the serializer is not involved, so this works whichever
     * serializer the instance holds.
     */
    public final void clearUser() {
        PreferenceStore.remove("user_2000");
    }

    /**
     * 检查用户是否已登录。
     *
     * @return boolean 返回true表示用户已登录.
     */
    public boolean isOnline() {
        // Signed in means a stored user whose level id is strictly above the visitor level's id,
        // so a stored user still at VISITOR counts as offline.
        AbstractUser u = getUser();
        return u != null && u.getLevel().getId() > Level.VISITOR.getId();
    }

    /**
     * 检查用户是否已经认证。
     *
     * @return boolean 返回true表示用户已经认证.
     */
    public boolean isAuth() {
        // Matches only the exact AUTHENTICATION constant, so a user at AUTHENTICATION_V2 returns
        // false here; isV2Auth covers that level.
        AbstractUser u = getUser();
        return u != null && u.getLevel() == Level.AUTHENTICATION;
    }

    /**
     * 检查用户是否已经V2认证。
     *
     * @return boolean 返回true表示用户已经V2认证.
     */
    public boolean isV2Auth() {
        AbstractUser u = getUser();
        return u != null && u.getLevel() == Level.AUTHENTICATION_V2;
    }

    /**
     * 获取用户认证前后的标记。
     *
     * @return int 如果用户尚未登录，会返回CertificationUtils.defaultValue()(作为默认值)
     */
    public int getAuthState() {
        AbstractUser user = getUser();
        // Starts from the certification default, so a missing user reports the same value a
        // freshly constructed AbstractUser carries.
        int ret = CertificationUtils.defaultValue();
        if (user != null) {
            ret = user.getAuthState();
        }
        return ret;
    }

    /**
     * 获取用户权限等级.
     *
     * @return Level 如果用户尚未登录，会返回Level.VISITOR(作为默认值)
     */
    public Level getLevel() {
        AbstractUser u = getUser();
        if (u != null) {
            return u.getLevel();
        } else {
            return Level.VISITOR;
        }
    }

    /**
     * 获取用户角色.
     *
     * @return Role 如果用户尚未登录，会返回RoleUtils.defaultRole()(作为默认值)
     */
    public Role getRole() {
        AbstractUser user = getUser();
        return null != user ? user.getRole() : RoleUtils.defaultRole();
    }

    /**
     * 获取用户画像.
     *
     * @return Set 如果用户尚未登录，会返回 Collections.emptySet() (作为默认值).
     */
    public Set<Profile> getProfiles() {
        AbstractUser user = getUser();
        return null != user ? user.getProfiles() : Collections.<Profile>emptySet();
    }

}
