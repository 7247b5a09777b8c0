package cn.net.norsaza.modules.entity.rep;

import java.io.Serializable;

/**
 * The answer to the identity-card step of the authentication.
 */
public class AuthNextStepBase implements Serializable {

    /**
     * The state is kept as the raw string; this class checks no values.
     */
    private String state;

    public String getState() {
        return state;
    }
}
