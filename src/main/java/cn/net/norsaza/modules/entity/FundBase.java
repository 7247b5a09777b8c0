/*
 * Serializable, changeable record of one fund entry: id, name, code and approval time, each a
 * string with a getter and a setter.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * A research fund of the résumé.
 */
public class FundBase implements Serializable {

    private String id;
    private String fundName;
    private String fundCode;
    /**
     * The approval time stays a string; nothing here parses or validates it.
     */
    private String approvalTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getApprovalTime() {
        return approvalTime;
    }

    public void setApprovalTime(String approvalTime) {
        this.approvalTime = approvalTime;
    }
}
