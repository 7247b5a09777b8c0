/*
 * Serializable pair of strings, a logo URL and a separate isLogoUrl value, exposed through getters
 * only.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * The customer's attachments: the avatar.
 */
public class CustomerAttBean implements Serializable {

    private String logoUrl;
    private String isLogoUrl;

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getIsLogoUrl() {
        return isLogoUrl;
    }
}
