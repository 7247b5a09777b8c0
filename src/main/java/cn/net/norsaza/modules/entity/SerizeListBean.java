/*
 * Serializable, read-only level entry holding an id, a name and an int status.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * A level (tollgate) of the sequence practice.
 */
public class SerizeListBean implements Serializable {

    private String tollgateId;
    private String tollgateName;
    /**
     * Because it is an int, an unset status reads as 0.
     */
    private int tollgateStatus;

    public String getTollgateId() {
        return tollgateId;
    }

    public String getTollgateName() {
        return tollgateName;
    }

    public int getTollgateStatus() {
        return tollgateStatus;
    }
}
