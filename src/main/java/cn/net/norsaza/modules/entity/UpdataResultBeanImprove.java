package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * A major that the report says to improve.
 */
public class UpdataResultBeanImprove implements Serializable {

    /**
     * There is no setter, so this value is only ever read.
     */
    private String majorName;

    public String getMajorName() {
        return majorName;
    }
}
