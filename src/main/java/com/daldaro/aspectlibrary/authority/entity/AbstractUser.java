/*
 * Plain user record that AbstractUserControl serializes into preferences and reads back, with
 * protected fields that subclasses can extend. A new instance starts as an anonymous visitor,
 * using the same level, certification, role and profile defaults that AbstractUserControl returns
 * when no user is stored.
 */
package com.daldaro.aspectlibrary.authority.entity;

import com.daldaro.aspectlibrary.authority.cfg.Level;
import com.daldaro.aspectlibrary.authority.cfg.certification.CertificationUtils;
import com.daldaro.aspectlibrary.authority.cfg.profiles.Profile;
import com.daldaro.aspectlibrary.authority.cfg.profiles.ProfileUtils;
import com.daldaro.aspectlibrary.authority.cfg.roles.Role;
import com.daldaro.aspectlibrary.authority.cfg.roles.RoleUtils;

import java.util.Set;

public class AbstractUser {
    protected String userId;
    protected String userName;
    protected Level level;
    protected int authState;

    protected Set<Profile> profiles;
    protected Role role;

    public AbstractUser() {
        setDefaultValue();
    }

    /**
     * userId and userName stay null by default, so getUserId on a fresh instance returns null.
     */
    private void setDefaultValue() {
        userId = null;
        userName = null;
        level = Level.VISITOR;
        authState = CertificationUtils.defaultValue();
        role = RoleUtils.defaultRole();
        profiles = ProfileUtils.EMPTY_PROFILES;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public Level getLevel() {
        return level;
    }

    public int getAuthState() {
        return authState;
    }

    public Role getRole() {
        return role;
    }

    public Set<Profile> getProfiles() {
        return profiles;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setAuthState(int authState) {
        this.authState = authState;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public void setProfiles(Set<Profile> profiles) {
        this.profiles = profiles;
    }

}
