/*
 * Serializable country entry holding an id and a region name, both strings with getters only.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * A country of the country picker.
 */
public class CountryBase implements Serializable {

    private String id;
    private String regionName;

    public String getId() {
        return id;
    }

    public String getRegionName() {
        return regionName;
    }
}
