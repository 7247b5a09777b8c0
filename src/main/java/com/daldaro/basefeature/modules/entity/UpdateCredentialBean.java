/*
 * Holds only strings. It pairs an attachment's current path, code, type, format and position type
 * with update-prefixed values for path, code, type and format. Unlike Credential, the type and
 * position codes here are strings.
 */
package com.daldaro.basefeature.modules.entity;

public class UpdateCredentialBean {


    /**
     * The current attachment's values. Every field is null until its setter is called, since the
     * class has only the implicit no-arg constructor.
     */
    private String attPath;
    private String attCode;
    private String attType;
    private String attFormat;
    private String attPositionType;
    /**
     * The replacement attachment's values. attPositionType has no update-prefixed counterpart, so
     * it exists only among the current fields.
     */
    private String updateAttPath;
    private String updateAttCode;
    private String updateAttType;
    private String updateAttFormat;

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

    public String getAttType() {
        return attType;
    }

    public void setAttType(String attType) {
        this.attType = attType;
    }

    public String getAttFormat() {
        return attFormat;
    }

    public void setAttFormat(String attFormat) {
        this.attFormat = attFormat;
    }

    public String getAttPositionType() {
        return attPositionType;
    }

    public void setAttPositionType(String attPositionType) {
        this.attPositionType = attPositionType;
    }

    public String getUpdateAttPath() {
        return updateAttPath;
    }

    public void setUpdateAttPath(String updateAttPath) {
        this.updateAttPath = updateAttPath;
    }

    public String getUpdateAttCode() {
        return updateAttCode;
    }

    public void setUpdateAttCode(String updateAttCode) {
        this.updateAttCode = updateAttCode;
    }

    public String getUpdateAttType() {
        return updateAttType;
    }

    public void setUpdateAttType(String updateAttType) {
        this.updateAttType = updateAttType;
    }

    public String getUpdateAttFormat() {
        return updateAttFormat;
    }

    public void setUpdateAttFormat(String updateAttFormat) {
        this.updateAttFormat = updateAttFormat;
    }
}
