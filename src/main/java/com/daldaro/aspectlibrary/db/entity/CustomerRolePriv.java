/*
 * Plain bean whose boxed fields stay null until set: the no-argument constructor leaves all six
 * null, while the full constructor assigns them in declaration order, id first.
 */
package com.daldaro.aspectlibrary.db.entity;

/**
 * One row of customer_role_priv: whether a role may perform an operation (priv 1 = allowed), and the video play time it grants.
 */
public class CustomerRolePriv {

    private Long id;
    private String opId;
    private String roleId;
    /**
     * priv and isValid are nullable Integers, so callers comparing them to 1 must handle null
     * before unboxing.
     */
    private Integer priv;
    private Integer isValid;
    private Integer playTime;

    public CustomerRolePriv() {
    }

    /**
     * Arguments must come as id, opId, roleId, priv, isValid, playTime; opId and roleId are both
     * Strings, so swapping them still compiles.
     */
    public CustomerRolePriv(Long id, String opId, String roleId, Integer priv, Integer isValid, Integer playTime) {
        this.id = id;
        this.opId = opId;
        this.roleId = roleId;
        this.priv = priv;
        this.isValid = isValid;
        this.playTime = playTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOpId() {
        return opId;
    }

    public void setOpId(String opId) {
        this.opId = opId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public Integer getPriv() {
        return priv;
    }

    public void setPriv(Integer priv) {
        this.priv = priv;
    }

    public Integer getIsValid() {
        return isValid;
    }

    public void setIsValid(Integer isValid) {
        this.isValid = isValid;
    }

    public Integer getPlayTime() {
        return playTime;
    }

    public void setPlayTime(Integer playTime) {
        this.playTime = playTime;
    }
}
