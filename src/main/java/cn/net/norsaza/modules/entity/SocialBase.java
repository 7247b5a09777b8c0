/*
 * Serializable, changeable record of one social position: id, organization, title, and start and
 * end times. Each is a string with a getter and a setter and no validation.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * A social position of the résumé.
 */
public class SocialBase implements Serializable {

    private String id;
    private String organization;
    private String socialTitle;
    /**
     * Start and end times are plain strings; nothing checks their format or that the end follows
     * the start.
     */
    private String startTime;
    private String endTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getSocialTitle() {
        return socialTitle;
    }

    public void setSocialTitle(String socialTitle) {
        this.socialTitle = socialTitle;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
