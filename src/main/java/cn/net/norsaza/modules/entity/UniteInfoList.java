/*
 * Wraps a list of customer records, each holding a name, contact details and a set of per-channel
 * flags, all stored and returned as set. The outer class only holds the list. Each record is a
 * separate static nested class with plain setters and getters and no logic linking its fields.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Changing fields
 * therefore alters it, which stops previously serialized forms from being read back.
 */
public class UniteInfoList implements Serializable {

    /**
     * This is null until setData_list is called. The getter returns the same list reference, so
     * changes made through it change this object.
     */
    private List<UniteInfo> data_list;

    public void setData_list(List<UniteInfo> data_list) {
        this.data_list = data_list;
    }

    public List<UniteInfo> getData_list() {
        return data_list;
    }

    public static class UniteInfo {

        private String summary;
        private String customerName;
        private String birthday;
        private String sex;
        /**
         * The flags are typed unevenly. uniteFlagAllin, uniteFlagCaos and uniteFlagWeixin are ints
         * and read 0 when unset, while uniteFlagMobile and uniteFlagEmail are Strings and read
         * null, so each check must match its field's type.
         */
        private int uniteFlagAllin;
        /**
         * This is a primitive long, so an unset customerId reads as 0.
         */
        private long customerId;
        private String uniteFlagMobile;
        private int uniteFlagCaos;
        private String weixin;
        private String allin;
        /**
         * Declared as Object, so it accepts any value. A reader must check its runtime type before
         * casting, or a ClassCastException follows.
         */
        private Object sexId;
        private String email;
        private String caos;
        private String uniteFlagEmail;
        private int uniteFlagWeixin;
        private String mobile;

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        /**
         * Birthday is kept as text with no date parsing or format check.
         */
        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setUniteFlagAllin(int uniteFlagAllin) {
            this.uniteFlagAllin = uniteFlagAllin;
        }

        public void setCustomerId(long customerId) {
            this.customerId = customerId;
        }

        public void setUniteFlagMobile(String uniteFlagMobile) {
            this.uniteFlagMobile = uniteFlagMobile;
        }

        public void setUniteFlagCaos(int uniteFlagCaos) {
            this.uniteFlagCaos = uniteFlagCaos;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public void setAllin(String allin) {
            this.allin = allin;
        }

        public void setSexId(Object sexId) {
            this.sexId = sexId;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setCaos(String caos) {
            this.caos = caos;
        }

        public void setUniteFlagEmail(String uniteFlagEmail) {
            this.uniteFlagEmail = uniteFlagEmail;
        }

        public void setUniteFlagWeixin(int uniteFlagWeixin) {
            this.uniteFlagWeixin = uniteFlagWeixin;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getSummary() {
            return summary;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getSex() {
            return sex;
        }

        public int getUniteFlagAllin() {
            return uniteFlagAllin;
        }

        public long getCustomerId() {
            return customerId;
        }

        public String getUniteFlagMobile() {
            return uniteFlagMobile;
        }

        public int getUniteFlagCaos() {
            return uniteFlagCaos;
        }

        public String getWeixin() {
            return weixin;
        }

        public String getAllin() {
            return allin;
        }

        public Object getSexId() {
            return sexId;
        }

        public String getEmail() {
            return email;
        }

        public String getCaos() {
            return caos;
        }

        public String getUniteFlagEmail() {
            return uniteFlagEmail;
        }

        public int getUniteFlagWeixin() {
            return uniteFlagWeixin;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
