package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * A kind of identity card that the authentication accepts.
 */
public class CardTypeBase implements Serializable {

    /**
     * Read-only pair; both fields stay null unless deserialization fills them.
     */
    private String refId;
    private String refValue;

    public String getRefId() {
        return refId;
    }

    public String getRefValue() {
        return refValue;
    }
}
