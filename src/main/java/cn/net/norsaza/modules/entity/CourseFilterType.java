package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * A choice of the fine-course filter: its text and the id that the list request sends.
 */
public class CourseFilterType implements Serializable {

    /**
     * desc is public and has no getter, so readers use the field directly.
     */
    public String desc;
    private String refId;

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }
}
