/*
 * Holds one customer's linking record, with contact values, per-channel link flags, names and
 * times, plus ids and a role, all as strings. Getters and setters only store and return values.
 * Nothing is parsed, checked or kept consistent between related fields, such as an email and its
 * check flag.
 */
package cn.net.norsaza.modules.entity;

public class CustomerWYUniteBean {
    /**
     * The link times are plain text with no enforced format, so callers must parse them
     * themselves.
     */
    private String uniteTimeMobile;
    private String uniteTimeEmail;
    private String email;
    private String id;
    private String uniteNameWeixin;
    private String customerId;
    /**
     * This flag, like isValid and the isCheck fields, is a string rather than a boolean, so a
     * caller compares text and must allow for null when a value was never set.
     */
    private String uniteFlagCaos;
    private String isValid;
    private String uniteFlagWeixin;
    private String isCheckEmail;
    private String mobile;
    private String isCheckMobile;
    private String customerRole;
    private String uniteNameCaos;

    public String getIsCheckEmail() {
        return isCheckEmail;
    }

    public void setIsCheckEmail(String isCheckEmail) {
        this.isCheckEmail = isCheckEmail;
    }

    public String getCustomerRole() {
        return customerRole;
    }

    public void setCustomerRole(String customerRole) {
        this.customerRole = customerRole;
    }

    public String getIsCheckMobile() {
        return isCheckMobile;
    }

    public void setIsCheckMobile(String isCheckMobile) {
        this.isCheckMobile = isCheckMobile;
    }

    public String getUniteTimeMobile() {
        return uniteTimeMobile;
    }

    public void setUniteTimeMobile(String uniteTimeMobile) {
        this.uniteTimeMobile = uniteTimeMobile;
    }

    public String getUniteNameWeixin() {
        return uniteNameWeixin;
    }

    public void setUniteNameWeixin(String uniteNameWeixin) {
        this.uniteNameWeixin = uniteNameWeixin;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getUniteFlagCaos() {
        return uniteFlagCaos;
    }

    public void setUniteFlagCaos(String uniteFlagCaos) {
        this.uniteFlagCaos = uniteFlagCaos;
    }

    public String getUniteTimeEmail() {
        return uniteTimeEmail;
    }

    public void setUniteTimeEmail(String uniteTimeEmail) {
        this.uniteTimeEmail = uniteTimeEmail;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Replacing the email leaves isCheckEmail and uniteTimeEmail as they were.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public String getUniteFlagWeixin() {
        return uniteFlagWeixin;
    }

    public void setUniteFlagWeixin(String uniteFlagWeixin) {
        this.uniteFlagWeixin = uniteFlagWeixin;
    }

    public String getUniteNameCaos() {
        return uniteNameCaos;
    }

    public void setUniteNameCaos(String uniteNameCaos) {
        this.uniteNameCaos = uniteNameCaos;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * setMobile does not touch isCheckMobile or uniteTimeMobile; a caller changing the number must
     * update those itself if they should follow it.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
