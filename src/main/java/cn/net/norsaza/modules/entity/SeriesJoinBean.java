/*
 * Serializable, changeable pair of an id and an isValid string, with getters and setters and no
 * checks on either value.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * The customer's join record of a series.
 */
public class SeriesJoinBean implements Serializable {

    private String id;
    private String isValid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }
}
