/*
 * Mutable holder for one credential attachment record: an id, a path, a code, two int type codes
 * and an update flag stored as a string.
 */
package com.daldaro.basefeature.modules.entity;

public  class Credential {

    private String id;
    private String attPath;
    private String attCode;
    private int attPositionType;
    private int attType;
    private String isUpdate;

    public  Credential() {

    }

    public Credential(String id, String attPath, String attCode, int attPositionType, int attType, String isUpdate) {
        this.id = id;
        this.attPath = attPath;
        this.attCode = attCode;
        this.attPositionType = attPositionType;
        this.attType = attType;
        this.isUpdate = isUpdate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAttPath() {
        return attPath;
    }

    public void setAttPath(String attPath) {
        this.attPath = attPath;
    }

    public String getAttCode() {
        return attCode;
    }

    public void setAttCode(String attCode) {
        this.attCode = attCode;
    }

    public int getAttPositionType() {
        return attPositionType;
    }

    public void setAttPositionType(int attPositionType) {
        this.attPositionType = attPositionType;
    }

    public int getAttType() {
        return attType;
    }

    public void setAttType(int attType) {
        this.attType = attType;
    }

    /**
     * Returns the raw flag string rather than a boolean. It is null after the no-arg constructor
     * until setUpdateState is called.
     */
    public String isUpdate() {
        return isUpdate;
    }

    /**
     * Stores "1" for true and "0" for false. Other strings can only arrive through the full
     * constructor.
     */
    public void setUpdateState(boolean update) {
        this.isUpdate = update ? "1" : "0";
    }



}
