/*
 * Plain data holder for an account number and a creation time, both kept as strings, with a
 * nullable Long id. The full constructor sets all three fields, and the empty one leaves them
 * null.
 */
package cn.net.norsaza.comm.db.entity;

/**
 * An account name that was used to log in on this device.
 */
public class AccountRecord {

    private Long id;
    private String accountNum;
    private String createTime;

    public AccountRecord(Long id, String accountNum, String createTime) {
        this.id = id;
        this.accountNum = accountNum;
        this.createTime = createTime;
    }

    public AccountRecord() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccountNum() {
        return accountNum;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
