/*
 * Serializable, read-only customer record of id, sex, nickname and birthday, all strings.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * The customer's base information.
 */
public class CustomerBaseinfo implements Serializable {

    private String customerId;
    /**
     * Sex and birthday keep the raw strings given, with no parsing.
     */
    private String sex;
    private String nickname;
    private String birthday;

    public String getCustomerId() {
        return customerId;
    }

    public String getSex() {
        return sex;
    }

    public String getNickname() {
        return nickname;
    }

    public String getBirthday() {
        return birthday;
    }
}
