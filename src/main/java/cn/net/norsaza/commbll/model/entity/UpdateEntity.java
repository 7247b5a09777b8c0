package cn.net.norsaza.commbll.model.entity;

import java.util.List;

/**
 * The app versions that the server offers (data_list), each with its number, description, apk address and whether
 * the update is offered ("1") or forced ("2").
 */
public class UpdateEntity {

    /**
     * The reply and each version in data_list share this class.
     */
    private List<UpdateEntity> data_list;
    private String versionNo;
    private String versionDesc;
    private String appUrl;
    /**
     * Kept as a string: "1" means offered and "2" means forced, so it is compared as text.
     */
    private String forcedUpdate;

    public List<UpdateEntity> getData_list() {
        return data_list;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getForcedUpdate() {
        return forcedUpdate;
    }
}
