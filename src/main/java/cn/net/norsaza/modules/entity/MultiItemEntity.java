package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * An entry of a list that mixes item kinds under section headers: its kind ("0", "1", "2") and its section's name.
 */
public class MultiItemEntity implements Serializable {

    /**
     * The kind is a string ("0", "1", "2"), so compare it with equals, not ==.
     */
    private String itemType;
    private String headerName;

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getHeaderName() {
        return headerName;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }
}
