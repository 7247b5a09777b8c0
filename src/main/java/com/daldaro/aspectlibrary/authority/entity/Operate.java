/*
 * Describes one guarded operation: its integer code plus the level, role set and profile set it
 * requires. Every constructor ends in the four-argument one, and any requirement not given stays
 * null. Instances are registered in OperateCollection under their code and are found again from an
 * ExecuteAuthority through that code.
 */
package com.daldaro.aspectlibrary.authority.entity;

import com.daldaro.aspectlibrary.authority.cfg.Level;
import com.daldaro.aspectlibrary.authority.cfg.profiles.Profile;
import com.daldaro.aspectlibrary.authority.cfg.roles.Role;
import com.daldaro.aspectlibrary.util.ObjectsCompat;

import java.util.HashSet;

public class Operate {
    /**
     * 这个用来获取用户管理中定义的操作对应等级和角色等信息
     */
    private int code;

    /**
     * 所需"权限"等级
     */
    private Level level;

    /**
     * 所需角色
     */
    private RoleSet<Role> roles;

    /**
     * 所需"权限"画像
     */
    private HashSet<Profile> profiles;

    /**
     * Code-only form with null level, roles and profiles, the starting point OperateCollection
     * uses before it sets level and roles.
     */
    public Operate(int code) {
        this(code, null, null, null);
    }

    /**
     * @param code 用户权限命令值，比如 UserNode.CODE_YYY
     */
    public Operate(int code, Level level, Role role) {
        // A single role is wrapped into a RoleSet by ObjectsCompat; a bare null as the third
        // argument needs a cast, since several overloads accept a reference there.
        this(code, level, ObjectsCompat.getRoleSet(role));
    }

    /**
     * @param code  用户权限命令值，比如 UserNode.CODE_YYY
     */
    public Operate(int code, Level level, Role... roles) {
        this(code, level, ObjectsCompat.getRoleSet(roles));
    }

    public Operate(int code, Level level, RoleSet<Role> roles) {
        this(code, level, roles, null);
    }

    /**
     * Profile-based form leaves roles null.
     */
    public Operate(int code, Level level, HashSet<Profile> profiles) {
        this(code, level, null, profiles);
    }

    public Operate(int code, Level level, RoleSet<Role> roles, HashSet<Profile> profiles) {
        this.code = code;
        this.level = level;
        this.roles = roles;
        this.profiles = profiles;
    }

    public int getCode() {
        return code;
    }

    /**
     * Changing the code does not move the instance within OperateCollection, which stays keyed by
     * the code it was added under.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public RoleSet<Role> getRoles() {
        return roles;
    }

    public void setRoles(RoleSet<Role> roles) {
        this.roles = roles;
    }

    public HashSet<Profile> getProfiles() {
        return profiles;
    }

    public void setProfiles(HashSet<Profile> profiles) {
        this.profiles = profiles;
    }
}
