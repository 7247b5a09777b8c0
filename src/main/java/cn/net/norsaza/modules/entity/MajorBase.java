/*
 * Serializable major entry holding an id and a title, exposed through getters only.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * A major of the school-major picker.
 */
public class MajorBase implements Serializable {

    private String id;
    private String majorTitle;

    public String getId() {
        return id;
    }

    public String getMajorTitle() {
        return majorTitle;
    }
}
