/*
 * Carries three independent strings: a code number, a validation code and a password string. Each
 * stays null until its setter runs, and no method checks or changes them.
 */
package cn.net.norsaza.modules.entity.rep;

public class PhoneCodeBase {
    private String codeNum;
    private String validCode;
    private String createPasswd;

    public String getCodeNum() {
        return codeNum;
    }

    public void setCodeNum(String codeNum) {
        this.codeNum = codeNum;
    }

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    public String getCreatePasswd() {
        return createPasswd;
    }

    public void setCreatePasswd(String createPasswd) {
        this.createPasswd = createPasswd;
    }
}
