/*
 * Serializable record of one continuing-education entry: id, organization, description,
 * certificate, and start and end times. All are strings with plain getters and setters and no
 * checks.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * A continuing-education record of the résumé.
 */
public class ContinuingEducationBase implements Serializable {

    private String id;
    private String organization;
    private String cmeDesc;
    private String certificate;
    /**
     * Times are kept as strings, so their format is whatever the producer supplies; nothing here
     * parses or orders them.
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

    public String getCmeDesc() {
        return cmeDesc;
    }

    public void setCmeDesc(String cmeDesc) {
        this.cmeDesc = cmeDesc;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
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
