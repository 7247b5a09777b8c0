/*
 * Holds the text for a permission prompt: a login, an authentication and an info message, each
 * with a boolean flag, plus the cancel and commit button labels. Neither constructor sets a flag,
 * so every flag starts false until its setter is called. The two-argument constructor also leaves
 * all three message texts null.
 */
package cn.net.norsaza.comm.authority.entity;

/**
 * Function:权限提示
 *
 */

public class ContentTip {

    /**
     * Each flag pairs with the message field after it and is read through a getIs-style getter
     * rather than the usual isX form.
     */
    private boolean isLoginTip;
    private String loginTip;
    private boolean isAuthTip;
    private String authTip;
    private boolean isInfoTip;
    private String infoTip;

    private String cancelText;

    private String commitText;

    public ContentTip(String loginTip, String authTip, String infoTip, String cancelText, String commitText) {
        this.loginTip = loginTip;
        this.authTip = authTip;
        this.infoTip = infoTip;
        this.cancelText = cancelText;
        this.commitText = commitText;
    }

    /**
     * Use this when only the button labels are known, and fill in each message later through its
     * setter.
     */
    public ContentTip(String cancelText, String commitText) {
        this.cancelText = cancelText;
        this.commitText = commitText;
    }

    public boolean getIsLoginTip() {
        return isLoginTip;
    }

    public void setIsLoginTip(boolean isLoginTip) {
        this.isLoginTip = isLoginTip;
    }

    public String getLoginTip() {
        return loginTip;
    }

    public void setLoginTip(String loginTip) {
        this.loginTip = loginTip;
    }

    public boolean getIsAuthTip() {
        return isAuthTip;
    }

    public void setIsAuthTip(boolean isAuthTip) {
        this.isAuthTip = isAuthTip;
    }

    public String getAuthTip() {
        return authTip;
    }

    public void setAuthTip(String authTip) {
        this.authTip = authTip;
    }

    public boolean getIsInfoTip() {
        return isInfoTip;
    }

    public void setIsInfoTip(boolean isInfoTip) {
        this.isInfoTip = isInfoTip;
    }

    public String getInfoTip() {
        return infoTip;
    }

    public void setInfoTip(String infoTip) {
        this.infoTip = infoTip;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public String getCommitText() {
        return commitText;
    }

    public void setCommitText(String commitText) {
        this.commitText = commitText;
    }
}
