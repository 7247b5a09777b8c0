/*
 * Wraps one CustomerUniteBean under customerUnite and has no other top-level field, such as the
 * customerAuthState that LoginBase has. The nested bean is a separate class from
 * LoginBase.CustomerUniteBean, with 33 String fields carrying the same names minus uniteNameCaos,
 * so data must be copied field by field to move between them. All values are raw strings with no
 * parsing, validation or defaults: each getter returns null until its setter runs, and each setter
 * stores the given value unchanged.
 */
package cn.net.norsaza.modules.entity.rep;

public class LoginUserExistBase {

    /**
     * Null until set; callers must check it before calling getters on the nested bean, or a
     * NullPointerException follows.
     */
    private CustomerUniteBean customerUnite;

    public CustomerUniteBean getCustomerUnite() {
        return customerUnite;
    }

    public void setCustomerUnite(CustomerUniteBean customerUnite) {
        this.customerUnite = customerUnite;
    }

    /**
     * Static nested class, so it can be created and used without a LoginUserExistBase instance.
     */
    public static class CustomerUniteBean {

        /**
         * Fields are ordered differently from LoginBase's copy: id and the paging fields sit in
         * the middle, and mobile, email, isValid and customerRole come last.
         */
        private String customerId;
        private String siteId;
        /**
         * The unite* fields follow a uniteIdX, uniteNameX, uniteFlagX, uniteTimeX pattern; only
         * Allin has all four, Caos lacks a Name here, Weixin lacks an Id, and Mobile and Email
         * have only a Time.
         */
        private String uniteIdAllin;
        private String passwd;
        private String registTime;
        private String uniteNameWeixin;
        private String uniteFlagWeixin;
        private String uniteTimeWeixin;
        private String uniteTimeMobile;
        private String uniteTimeEmail;
        private String uniteIdCaos;
        private String uniteFlagCaos;
        private String uniteTimeCaos;
        private String nickname;
        private String uniteNameAllin;
        private String uniteFlagAllin;
        private String uniteTimeAllin;
        /**
         * id is separate from customerId, and nothing in this class keeps the two consistent.
         */
        private String id;
        /**
         * Paging values are strings; turning "20" into the int 20 needs Integer.parseInt in the
         * caller, which throws NumberFormatException on null or non-numeric text.
         */
        private String page;
        private String ids;
        private String sortType;
        private String pageSize;
        private String firstResult;
        private String maxResult;
        /**
         * Check flags and check times are strings too; comparing them as booleans or dates is left
         * to callers.
         */
        private String isCheckEmail;
        private String isCheckMobile;
        private String checkEmailTime;
        private String checkMobileTime;
        private String initPasswd;
        private String mobile;
        private String email;
        private String isValid;
        private String customerRole;

        /**
         * Accessors are ordered differently from the fields; the email and siteId pairs come right
         * after customerId.
         */
        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        /**
         * isValid is returned as the raw string, and the class attaches no meaning to any
         * particular value.
         */
        public String getIsValid() {
            return isValid;
        }

        public void setIsValid(String isValid) {
            this.isValid = isValid;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }


        public String getUniteIdAllin() {
            return uniteIdAllin;
        }

        public void setUniteIdAllin(String uniteIdAllin) {
            this.uniteIdAllin = uniteIdAllin;
        }

        /**
         * passwd and initPasswd are passed through unchanged, like every other field.
         */
        public String getPasswd() {
            return passwd;
        }

        public void setPasswd(String passwd) {
            this.passwd = passwd;
        }

        public String getRegistTime() {
            return registTime;
        }

        public void setRegistTime(String registTime) {
            this.registTime = registTime;
        }

        /**
         * customerRole is free text, and no roles are enumerated here.
         */
        public String getCustomerRole() {
            return customerRole;
        }

        public void setCustomerRole(String customerRole) {
            this.customerRole = customerRole;
        }

        public String getUniteNameWeixin() {
            return uniteNameWeixin;
        }

        public void setUniteNameWeixin(String uniteNameWeixin) {
            this.uniteNameWeixin = uniteNameWeixin;
        }

        public String getUniteFlagWeixin() {
            return uniteFlagWeixin;
        }

        public void setUniteFlagWeixin(String uniteFlagWeixin) {
            this.uniteFlagWeixin = uniteFlagWeixin;
        }

        public String getUniteTimeWeixin() {
            return uniteTimeWeixin;
        }

        public void setUniteTimeWeixin(String uniteTimeWeixin) {
            this.uniteTimeWeixin = uniteTimeWeixin;
        }

        public String getUniteTimeMobile() {
            return uniteTimeMobile;
        }

        public void setUniteTimeMobile(String uniteTimeMobile) {
            this.uniteTimeMobile = uniteTimeMobile;
        }

        public String getUniteTimeEmail() {
            return uniteTimeEmail;
        }

        public void setUniteTimeEmail(String uniteTimeEmail) {
            this.uniteTimeEmail = uniteTimeEmail;
        }

        public String getUniteIdCaos() {
            return uniteIdCaos;
        }

        public void setUniteIdCaos(String uniteIdCaos) {
            this.uniteIdCaos = uniteIdCaos;
        }

        public String getUniteFlagCaos() {
            return uniteFlagCaos;
        }

        public void setUniteFlagCaos(String uniteFlagCaos) {
            this.uniteFlagCaos = uniteFlagCaos;
        }

        public String getUniteTimeCaos() {
            return uniteTimeCaos;
        }

        public void setUniteTimeCaos(String uniteTimeCaos) {
            this.uniteTimeCaos = uniteTimeCaos;
        }

        /**
         * Setters here accept null or empty strings without complaint, overwriting any earlier
         * value.
         */
        public String getIsCheckEmail() {
            return isCheckEmail;
        }

        public void setIsCheckEmail(String isCheckEmail) {
            this.isCheckEmail = isCheckEmail;
        }

        public String getIsCheckMobile() {
            return isCheckMobile;
        }

        public void setIsCheckMobile(String isCheckMobile) {
            this.isCheckMobile = isCheckMobile;
        }

        public String getCheckEmailTime() {
            return checkEmailTime;
        }

        public void setCheckEmailTime(String checkEmailTime) {
            this.checkEmailTime = checkEmailTime;
        }

        public String getCheckMobileTime() {
            return checkMobileTime;
        }

        public void setCheckMobileTime(String checkMobileTime) {
            this.checkMobileTime = checkMobileTime;
        }

        public String getInitPasswd() {
            return initPasswd;
        }

        public void setInitPasswd(String initPasswd) {
            this.initPasswd = initPasswd;
        }

        /**
         * nickname is independent of the uniteName* fields; setting one does not affect the
         * others.
         */
        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUniteNameAllin() {
            return uniteNameAllin;
        }

        public void setUniteNameAllin(String uniteNameAllin) {
            this.uniteNameAllin = uniteNameAllin;
        }

        public String getUniteFlagAllin() {
            return uniteFlagAllin;
        }

        public void setUniteFlagAllin(String uniteFlagAllin) {
            this.uniteFlagAllin = uniteFlagAllin;
        }

        public String getUniteTimeAllin() {
            return uniteTimeAllin;
        }

        public void setUniteTimeAllin(String uniteTimeAllin) {
            this.uniteTimeAllin = uniteTimeAllin;
        }

        /**
         * The accessors for id and the paging fields come last, after all the account and unite*
         * pairs.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        /**
         * ids is one String, not a collection; splitting it, if needed, is up to the caller.
         */
        public String getIds() {
            return ids;
        }

        public void setIds(String ids) {
            this.ids = ids;
        }

        public String getSortType() {
            return sortType;
        }

        public void setSortType(String sortType) {
            this.sortType = sortType;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getFirstResult() {
            return firstResult;
        }

        public void setFirstResult(String firstResult) {
            this.firstResult = firstResult;
        }

        /**
         * maxResult, like firstResult, is stored as text, so comparing the two numerically
         * requires parsing both first.
         */
        public String getMaxResult() {
            return maxResult;
        }

        public void setMaxResult(String maxResult) {
            this.maxResult = maxResult;
        }
    }
}
