/*
 * Serializable school entry holding an id and a school name, exposed through getters only.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * A school of the school picker.
 */
public class SchoolBase implements Serializable {

    private String id;
    private String schoolName;

    public String getId() {
        return id;
    }

    public String getSchoolName() {
        return schoolName;
    }
}
