package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * A place (region) of the hospital picker.
 */
public class BaseAdress implements Serializable {

    /**
     * No setters or constructor: the fields are filled only by deserialization or reflection, and
     * any may be null.
     */
    private String baseId;
    private String baseName;

    public String getBaseId() {
        return baseId;
    }

    public String getBaseName() {
        return baseName;
    }
}
