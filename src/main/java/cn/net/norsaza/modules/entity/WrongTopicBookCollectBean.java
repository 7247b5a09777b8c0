/*
 * Pairs an error count with an error status, both plain ints that start at 0 and take any value
 * the setters are given.
 */
package cn.net.norsaza.modules.entity;

public class WrongTopicBookCollectBean {

    private int errorNum;
    private int errorStatus;

    public int getErrorNum() {
        return errorNum;
    }

    public void setErrorNum(int errorNum) {
        this.errorNum = errorNum;
    }

    public int getErrorStatus() {
        return errorStatus;
    }

    public void setErrorStatus(int errorStatus) {
        this.errorStatus = errorStatus;
    }
}
