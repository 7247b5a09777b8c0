/*
 * Holds the result of a login as plain strings: customerAuthState sits at the top level, and
 * customerUnite holds one CustomerUniteBean with the account record. Each of that bean's 34 fields
 * is a String, including times, flags and paging values, so any parsing into numbers, booleans or
 * dates happens in the caller. Nothing is validated or defaulted: each getter returns null until
 * its setter has run, and each setter stores exactly what it is given.
 */
package cn.net.norsaza.modules.entity.rep;

public class LoginBase {

    /**
     * Kept as a raw string; this class defines no allowed values, so comparisons are up to
     * callers.
     */
    private String customerAuthState;
    /**
     * Null until set, so calling getCustomerUnite().getId() before a setter or deserializer fills
     * it throws NullPointerException.
     */
    private CustomerUniteBean customerUnite;

    /**
     * Returns the held bean itself, so setters called on that bean change this LoginBase's data
     * too.
     */
    public CustomerUniteBean getCustomerUnite() {
        return customerUnite;
    }

    public void setCustomerUnite(CustomerUniteBean customerUnite) {
        this.customerUnite = customerUnite;
    }

    public String getCustomerAuthState() {
        return customerAuthState;
    }

    public void setCustomerAuthState(String customerAuthState) {
        this.customerAuthState = customerAuthState;
    }


    /**
     * Static nested class, distinct from LoginUserExistBase.CustomerUniteBean despite the shared
     * simple name; this one has 34 fields and the other 33, and only this one has uniteNameCaos,
     * so the two cannot be assigned to each other.
     */
    public static class CustomerUniteBean {
        /**
         * id and customerId are separate fields, and nothing here ties one to the other.
         */
        private String id;

        private String customerId;
        private String email;
        private String siteId;
        private String isValid;
        /**
         * mobile and email each pair with an isCheck flag, a check time and a uniteTime field
         * declared further down.
         */
        private String mobile;
        /**
         * The unite* fields come in suffix groups: Allin and Caos each have Id, Name, Flag and
         * Time (the Caos Name is declared last), Weixin has Name, Flag and Time but no Id, and
         * Mobile and Email have only Time.
         */
        private String uniteIdAllin;
        private String passwd;
        private String registTime;
        private String customerRole;
        private String uniteNameWeixin;
        private String uniteFlagWeixin;
        private String uniteTimeWeixin;
        private String uniteTimeMobile;
        private String uniteTimeEmail;
        private String uniteIdCaos;
        private String uniteFlagCaos;
        private String uniteTimeCaos;
        /**
         * Flags are strings, so callers compare the text themselves; no conversion to boolean
         * happens in this class.
         */
        private String isCheckEmail;
        private String isCheckMobile;
        private String checkEmailTime;
        private String checkMobileTime;
        private String initPasswd;
        private String nickname;
        private String uniteNameAllin;
        private String uniteFlagAllin;
        private String uniteTimeAllin;
        /**
         * Paging and sorting fields are strings as well; a pageSize of "10" becomes the int 10
         * only through a caller's Integer.parseInt, which throws NumberFormatException on null or
         * non-numeric text.
         */
        private String page;
        private String ids;
        private String sortType;
        private String pageSize;
        private String firstResult;
        private String maxResult;
        private String uniteNameCaos;

        /**
         * The accessors follow no field order; uniteNameCaos is declared last, but its pair comes
         * first.
         */
        public String getUniteNameCaos() {
            return uniteNameCaos;
        }

        public void setUniteNameCaos(String uniteNameCaos) {
            this.uniteNameCaos = uniteNameCaos;
        }

        /**
         * Returns the stored string as is; this class applies no transformation to passwd or
         * initPasswd.
         */
        public String getPasswd() {
            return passwd;
        }

        public void setPasswd(String passwd) {
            this.passwd = passwd;
        }

        public String getIsCheckEmail() {
            return isCheckEmail;
        }

        public void setIsCheckEmail(String isCheckEmail) {
            this.isCheckEmail = isCheckEmail;
        }

        public String getFirstResult() {
            return firstResult;
        }

        public void setFirstResult(String firstResult) {
            this.firstResult = firstResult;
        }

        public String getUniteTimeWeixin() {
            return uniteTimeWeixin;
        }

        public void setUniteTimeWeixin(String uniteTimeWeixin) {
            this.uniteTimeWeixin = uniteTimeWeixin;
        }

        public String getUniteNameAllin() {
            return uniteNameAllin;
        }

        public void setUniteNameAllin(String uniteNameAllin) {
            this.uniteNameAllin = uniteNameAllin;
        }

        public String getMaxResult() {
            return maxResult;
        }

        public void setMaxResult(String maxResult) {
            this.maxResult = maxResult;
        }

        public String getUniteTimeMobile() {
            return uniteTimeMobile;
        }

        public void setUniteTimeMobile(String uniteTimeMobile) {
            this.uniteTimeMobile = uniteTimeMobile;
        }


        /**
         * Returns id, which is distinct from getCustomerId below; setting one never updates the
         * other.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUniteTimeCaos() {
            return uniteTimeCaos;
        }

        public void setUniteTimeCaos(String uniteTimeCaos) {
            this.uniteTimeCaos = uniteTimeCaos;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getUniteIdAllin() {
            return uniteIdAllin;
        }

        public void setUniteIdAllin(String uniteIdAllin) {
            this.uniteIdAllin = uniteIdAllin;
        }

        public String getUniteTimeAllin() {
            return uniteTimeAllin;
        }

        public void setUniteTimeAllin(String uniteTimeAllin) {
            this.uniteTimeAllin = uniteTimeAllin;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * ids is a single String, not a list; this class does not split it into several values.
         */
        public String getIds() {
            return ids;
        }

        public void setIds(String ids) {
            this.ids = ids;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * customerRole is free text here, and this class enumerates no roles.
         */
        public String getCustomerRole() {
            return customerRole;
        }

        public void setCustomerRole(String customerRole) {
            this.customerRole = customerRole;
        }


        public String getCheckMobileTime() {
            return checkMobileTime;
        }

        public void setCheckMobileTime(String checkMobileTime) {
            this.checkMobileTime = checkMobileTime;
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

        public String getUniteNameWeixin() {
            return uniteNameWeixin;
        }

        public void setUniteNameWeixin(String uniteNameWeixin) {
            this.uniteNameWeixin = uniteNameWeixin;
        }

        public String getUniteFlagAllin() {
            return uniteFlagAllin;
        }

        public void setUniteFlagAllin(String uniteFlagAllin) {
            this.uniteFlagAllin = uniteFlagAllin;
        }

        public String getInitPasswd() {
            return initPasswd;
        }

        public void setInitPasswd(String initPasswd) {
            this.initPasswd = initPasswd;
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

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getSortType() {
            return sortType;
        }

        public void setSortType(String sortType) {
            this.sortType = sortType;
        }

        public String getUniteIdCaos() {
            return uniteIdCaos;
        }

        public void setUniteIdCaos(String uniteIdCaos) {
            this.uniteIdCaos = uniteIdCaos;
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

        /**
         * registTime, like every time field here, is an unparsed string whose format this class
         * does not fix.
         */
        public String getRegistTime() {
            return registTime;
        }

        public void setRegistTime(String registTime) {
            this.registTime = registTime;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
