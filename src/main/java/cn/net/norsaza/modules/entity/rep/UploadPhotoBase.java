package cn.net.norsaza.modules.entity.rep;

import java.io.Serializable;

/**
 * The avatar that was uploaded.
 */
public class UploadPhotoBase implements Serializable {

    /**
     * The avatar's address as the server returned it. It is read-only here.
     */
    private String logoUrl;

    public String getLogoUrl() {
        return logoUrl;
    }
}
