/*
 * Carries a customer account record as a single nested object: the outer class only wraps one
 * CustomerUniteBean, and the nested class keeps profile, contact, credential, linked-account and
 * paging values. Every field has one getter and one setter that return or overwrite it unchanged,
 * so neither class validates, converts or derives anything. Unlike CourseNodeListBean, neither
 * class implements Serializable.
 */
package cn.net.norsaza.modules.entity;

/**
 * Inner values are reached through getCustomerUnite, which returns null until setCustomerUnite has
 * been called, so callers must check for null or they get a NullPointerException.
 */
public class CreatUserBean {


    private CustomerUniteBean customerUnite;

    public CustomerUniteBean getCustomerUnite() {
        return customerUnite;
    }

    public void setCustomerUnite(CustomerUniteBean customerUnite) {
        this.customerUnite = customerUnite;
    }

    /**
     * Being a static nested class, CustomerUniteBean needs no CreatUserBean instance and can be
     * created on its own as new CreatUserBean.CustomerUniteBean(), then attached with
     * setCustomerUnite.
     */
    public static class CustomerUniteBean {

        /**
         * customerId is a long while id is an int, so a value of 3000000000 fits customerId but
         * exceeds int's maximum of 2147483647 and cannot be stored in id.
         */
        private long customerId;
        /**
         * isValid, the uniteFlag fields, isCheckEmail, isCheckMobile, customerRole and sendSiteId
         * are plain ints that default to 0 when never set, so an unset value cannot be told apart
         * from an explicit 0.
         */
        private int isValid;
        private String nickname;
        private String areasExpertise;
        private String createTime;
        /**
         * Linked-account data comes in groups of id, name, flag and time for the Qq, Sina, Baidu,
         * Weixin and Caos suffixes. Zhgk has only a name and a time, and email and mobile have
         * only a time.
         */
        private Object uniteIdQq;
        private String uniteNameQq;
        private int uniteFlagQq;
        private String uniteTimeQq;
        /**
         * The id type differs within the groups: uniteIdSina and uniteIdCaos are ints defaulting
         * to 0, whereas uniteIdQq, uniteIdBaidu and uniteIdWeixin are Object and default to null,
         * so code treating all five alike needs both a null check and a type check.
         */
        private int uniteIdSina;
        private String uniteNameSina;
        private int uniteFlagSina;
        private String uniteTimeSina;
        private Object uniteIdBaidu;
        private String uniteNameBaidu;
        private int uniteFlagBaidu;
        private String uniteTimeBaidu;
        private Object uniteIdWeixin;
        private String uniteNameWeixin;
        private int uniteFlagWeixin;
        private String uniteTimeWeixin;
        private int uniteIdCaos;
        private String uniteNameCaos;
        private int uniteFlagCaos;
        private String uniteTimeCaos;
        /**
         * Fields typed Object, here and for uniteTimeZhgk, ids, page, pageSize and maxResult, keep
         * whatever instance is passed in. A reader must test the runtime type with instanceof
         * before casting, because a wrong cast throws ClassCastException.
         */
        private Object checkEmailTime;
        private Object checkMobileTime;
        /**
         * uniteNameZhgk is a String, but its companion uniteTimeZhgk is Object, unlike the String
         * time fields of the other groups.
         */
        private String uniteNameZhgk;
        private Object uniteTimeZhgk;
        private String mobile;
        private String email;
        private String uniteTimeEmail;
        private String uniteTimeMobile;
        private String passwd;
        private String initPasswd;
        private int isCheckEmail;
        private int isCheckMobile;
        private int customerRole;
        private int sendSiteId;
        /**
         * These paging and id fields share names with CourseNodeListBean but not types: id and
         * sortType are int here and double there, ids is Object here and String there, page,
         * pageSize and maxResult are Object here and String there, and firstResult is int here and
         * double there. Copying across needs conversion; a sortType of 2.0 casts to 2, and 2.5
         * would truncate to 2.
         */
        private int id;
        private Object ids;
        private int sortType;
        private Object page;
        private Object pageSize;
        private Object maxResult;
        /**
         * firstResult defaults to 0 while page, pageSize and maxResult default to null, so a
         * never-filled object reports firstResult 0 with no page size.
         */
        private int firstResult;

        public long getCustomerId() {
            return customerId;
        }

        public void setCustomerId(long customerId) {
            this.customerId = customerId;
        }

        public int getIsValid() {
            return isValid;
        }

        public void setIsValid(int isValid) {
            this.isValid = isValid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAreasExpertise() {
            return areasExpertise;
        }

        public void setAreasExpertise(String areasExpertise) {
            this.areasExpertise = areasExpertise;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Returns Object, so if a Long was stored, casting the result to Integer throws
         * ClassCastException; going through Number and longValue() works for any boxed numeric
         * type.
         */
        public Object getUniteIdQq() {
            return uniteIdQq;
        }

        public void setUniteIdQq(Object uniteIdQq) {
            this.uniteIdQq = uniteIdQq;
        }

        public String getUniteNameQq() {
            return uniteNameQq;
        }

        public void setUniteNameQq(String uniteNameQq) {
            this.uniteNameQq = uniteNameQq;
        }

        public int getUniteFlagQq() {
            return uniteFlagQq;
        }

        public void setUniteFlagQq(int uniteFlagQq) {
            this.uniteFlagQq = uniteFlagQq;
        }

        public String getUniteTimeQq() {
            return uniteTimeQq;
        }

        public void setUniteTimeQq(String uniteTimeQq) {
            this.uniteTimeQq = uniteTimeQq;
        }

        /**
         * Unlike getUniteIdQq, this getter returns a primitive int, so it never yields null, and
         * an unset id reads as 0.
         */
        public int getUniteIdSina() {
            return uniteIdSina;
        }

        public void setUniteIdSina(int uniteIdSina) {
            this.uniteIdSina = uniteIdSina;
        }

        public String getUniteNameSina() {
            return uniteNameSina;
        }

        public void setUniteNameSina(String uniteNameSina) {
            this.uniteNameSina = uniteNameSina;
        }

        public int getUniteFlagSina() {
            return uniteFlagSina;
        }

        public void setUniteFlagSina(int uniteFlagSina) {
            this.uniteFlagSina = uniteFlagSina;
        }

        public String getUniteTimeSina() {
            return uniteTimeSina;
        }

        public void setUniteTimeSina(String uniteTimeSina) {
            this.uniteTimeSina = uniteTimeSina;
        }

        public Object getUniteIdBaidu() {
            return uniteIdBaidu;
        }

        public void setUniteIdBaidu(Object uniteIdBaidu) {
            this.uniteIdBaidu = uniteIdBaidu;
        }

        public String getUniteNameBaidu() {
            return uniteNameBaidu;
        }

        public void setUniteNameBaidu(String uniteNameBaidu) {
            this.uniteNameBaidu = uniteNameBaidu;
        }

        public int getUniteFlagBaidu() {
            return uniteFlagBaidu;
        }

        public void setUniteFlagBaidu(int uniteFlagBaidu) {
            this.uniteFlagBaidu = uniteFlagBaidu;
        }

        public String getUniteTimeBaidu() {
            return uniteTimeBaidu;
        }

        public void setUniteTimeBaidu(String uniteTimeBaidu) {
            this.uniteTimeBaidu = uniteTimeBaidu;
        }

        public Object getUniteIdWeixin() {
            return uniteIdWeixin;
        }

        public void setUniteIdWeixin(Object uniteIdWeixin) {
            this.uniteIdWeixin = uniteIdWeixin;
        }

        /**
         * Accessor order does not follow field order: the Weixin group's time accessors sit here,
         * while getUniteNameWeixin and getUniteFlagWeixin appear further down beside getPasswd, so
         * search by name when editing a group.
         */
        public String getUniteTimeWeixin() {
            return uniteTimeWeixin;
        }

        public void setUniteTimeWeixin(String uniteTimeWeixin) {
            this.uniteTimeWeixin = uniteTimeWeixin;
        }

        public int getUniteIdCaos() {
            return uniteIdCaos;
        }

        public void setUniteIdCaos(int uniteIdCaos) {
            this.uniteIdCaos = uniteIdCaos;
        }

        public String getUniteTimeCaos() {
            return uniteTimeCaos;
        }

        public void setUniteTimeCaos(String uniteTimeCaos) {
            this.uniteTimeCaos = uniteTimeCaos;
        }

        public Object getCheckEmailTime() {
            return checkEmailTime;
        }

        public void setCheckEmailTime(Object checkEmailTime) {
            this.checkEmailTime = checkEmailTime;
        }

        public Object getCheckMobileTime() {
            return checkMobileTime;
        }

        public void setCheckMobileTime(Object checkMobileTime) {
            this.checkMobileTime = checkMobileTime;
        }

        public String getUniteNameZhgk() {
            return uniteNameZhgk;
        }

        public void setUniteNameZhgk(String uniteNameZhgk) {
            this.uniteNameZhgk = uniteNameZhgk;
        }

        public Object getUniteTimeZhgk() {
            return uniteTimeZhgk;
        }

        public void setUniteTimeZhgk(Object uniteTimeZhgk) {
            this.uniteTimeZhgk = uniteTimeZhgk;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getUniteNameCaos() {
            return uniteNameCaos;
        }

        public void setUniteNameCaos(String uniteNameCaos) {
            this.uniteNameCaos = uniteNameCaos;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getUniteTimeEmail() {
            return uniteTimeEmail;
        }

        public void setUniteTimeEmail(String uniteTimeEmail) {
            this.uniteTimeEmail = uniteTimeEmail;
        }

        public String getUniteTimeMobile() {
            return uniteTimeMobile;
        }

        public void setUniteTimeMobile(String uniteTimeMobile) {
            this.uniteTimeMobile = uniteTimeMobile;
        }

        public String getUniteNameWeixin() {
            return uniteNameWeixin;
        }

        public void setUniteNameWeixin(String uniteNameWeixin) {
            this.uniteNameWeixin = uniteNameWeixin;
        }

        public int getUniteFlagWeixin() {
            return uniteFlagWeixin;
        }

        public void setUniteFlagWeixin(int uniteFlagWeixin) {
            this.uniteFlagWeixin = uniteFlagWeixin;
        }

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

        /**
         * These int accessors keep the "is" in their names, so bean introspection sees properties
         * isCheckEmail and isCheckMobile, unlike the boolean flags of CourseNodeListBean, whose
         * "is" prefix is dropped.
         */
        public int getIsCheckEmail() {
            return isCheckEmail;
        }

        public void setIsCheckEmail(int isCheckEmail) {
            this.isCheckEmail = isCheckEmail;
        }

        public int getIsCheckMobile() {
            return isCheckMobile;
        }

        public void setIsCheckMobile(int isCheckMobile) {
            this.isCheckMobile = isCheckMobile;
        }

        public int getUniteFlagCaos() {
            return uniteFlagCaos;
        }

        public void setUniteFlagCaos(int uniteFlagCaos) {
            this.uniteFlagCaos = uniteFlagCaos;
        }

        public int getCustomerRole() {
            return customerRole;
        }

        public void setCustomerRole(int customerRole) {
            this.customerRole = customerRole;
        }

        public int getSendSiteId() {
            return sendSiteId;
        }

        public void setSendSiteId(int sendSiteId) {
            this.sendSiteId = sendSiteId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getIds() {
            return ids;
        }

        public void setIds(Object ids) {
            this.ids = ids;
        }

        public int getSortType() {
            return sortType;
        }

        public void setSortType(int sortType) {
            this.sortType = sortType;
        }

        public Object getPage() {
            return page;
        }

        public void setPage(Object page) {
            this.page = page;
        }

        public Object getPageSize() {
            return pageSize;
        }

        public void setPageSize(Object pageSize) {
            this.pageSize = pageSize;
        }

        public Object getMaxResult() {
            return maxResult;
        }

        public void setMaxResult(Object maxResult) {
            this.maxResult = maxResult;
        }

        public int getFirstResult() {
            return firstResult;
        }

        public void setFirstResult(int firstResult) {
            this.firstResult = firstResult;
        }
    }
}
