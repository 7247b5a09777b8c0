/*
 * Wraps one DataListBean record of account fields for a linked login. Despite its name, data_list
 * here is a single object, not a list, unlike the other response holders beside it. All nested
 * fields are strings that start null and are stored exactly as set.
 */
package cn.net.norsaza.modules.entity.rep;

public class WechatLinkLoginBase {

    /**
     * Null until setData_list runs, so callers must check it before reading any nested field.
     */
    private DataListBean data_list;

    public DataListBean getData_list() {
        return data_list;
    }

    public void setData_list(DataListBean data_list) {
        this.data_list = data_list;
    }

    /**
     * Every field is a String, so ids and the role come back as text, and callers that need
     * numbers must parse them.
     */
    public static class DataListBean {

        private String uniteNameCaos;
        private String mobile;
        /**
         * passwd and initPasswd are separate values stored and returned unchanged; setting one
         * does not affect the other.
         */
        private String passwd;
        /**
         * customerId and caosCustomerId are separate fields, and nothing here keeps them
         * consistent with each other.
         */
        private String customerId;
        private String caosCustomerId;
        private String uniteNameAllin;
        private String initPasswd;
        private String customerRole;
        private String email;

        public String getPasswd() {
            return passwd;
        }

        public void setPasswd(String passwd) {
            this.passwd = passwd;
        }

        public String getInitPasswd() {
            return initPasswd;
        }

        public void setInitPasswd(String initPasswd) {
            this.initPasswd = initPasswd;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getUniteNameAllin() {
            return uniteNameAllin;
        }

        public void setUniteNameAllin(String uniteNameAllin) {
            this.uniteNameAllin = uniteNameAllin;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCustomerRole() {
            return customerRole;
        }

        public void setCustomerRole(String customerRole) {
            this.customerRole = customerRole;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getUniteNameCaos() {
            return uniteNameCaos;
        }

        public void setUniteNameCaos(String uniteNameCaos) {
            this.uniteNameCaos = uniteNameCaos;
        }

        public String getCaosCustomerId() {
            return caosCustomerId;
        }

        public void setCaosCustomerId(String caosCustomerId) {
            this.caosCustomerId = caosCustomerId;
        }
    }
}
