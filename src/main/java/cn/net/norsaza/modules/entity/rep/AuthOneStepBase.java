package cn.net.norsaza.modules.entity.rep;

import java.io.Serializable;

/**
 * The answer to the first step of the authentication.
 */
public class AuthOneStepBase implements Serializable {

    /**
     * Both fields are kept as raw strings, and this class does not interpret either one.
     */
    private String registType;
    private String state;

    public String getRegistType() {
        return registType;
    }

    public String getState() {
        return state;
    }
}
