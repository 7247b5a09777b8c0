/*
 * Holds a reply in three parts: a CaosCustomerBaseinfo object, an authentication state string and
 * one nested account record. The outer class only stores and returns these references. The inner
 * CustomerUniteEntity carries account, contact, link, registration and paging fields as strings,
 * with its setters grouped ahead of its getters. Nothing is validated or converted, so readers
 * compare codes as text and must expect null for any part the source omitted.
 */
package cn.net.norsaza.modules.entity.rep;

public class CaosLoginBase {

	/**
	 * caosCustomerBaseinfo :
	 * customerAuthState : -1
	 * customerUnite :
	 */

	private CaosCustomerBaseinfo caosCustomerBaseinfo;
	/**
	 * A string, so states such as the -1 in the note above are matched with equals on text rather
	 * than by numeric comparison; null if never set.
	 */
	private String customerAuthState;
	/**
	 * One account record, not a list; null until setCustomerUnite is called.
	 */
	private CustomerUniteEntity customerUnite;

	public CaosCustomerBaseinfo getCaosCustomerBaseinfo() {
		return caosCustomerBaseinfo;
	}

	public void setCaosCustomerBaseinfo(CaosCustomerBaseinfo caosCustomerBaseinfo) {
		this.caosCustomerBaseinfo = caosCustomerBaseinfo;
	}

	public void setCustomerAuthState(String customerAuthState) {
		this.customerAuthState = customerAuthState;
	}

	public void setCustomerUnite(CustomerUniteEntity customerUnite) {
		this.customerUnite = customerUnite;
	}

	//-1 要去完善信息   1审核没通过
	public String getCustomerAuthState() {
		return customerAuthState;
	}

	public CustomerUniteEntity getCustomerUnite() {
		return customerUnite;
	}

	/**
	 * A non-static inner class, so building one directly needs an enclosing CaosLoginBase, written
	 * as outer.new CustomerUniteEntity(). Its fields match AllinLinkLoginBase.CustomerUniteBean
	 * plus registType and uniteNameCaos, but the two are unrelated types, so data moves between
	 * them only by copying field by field.
	 */
	public class CustomerUniteEntity {

		private String checkEmailTime;
		private String checkMobileTime;
		private String customerId;			/*这个用户的id值 是caos no用户库生成的值*/
		private String customerRole;        /* 0：游客  1：终身会员 2：系统管理员  100888：批发会员***/
		private String email;
		/**
		 * firstResult, maxResult, page, pageSize and sortType sit beside the account fields as
		 * strings; any paging maths needs them parsed into numbers first.
		 */
		private String firstResult;
		/**
		 * id and customerId are kept apart, and neither is derived from the other in this class,
		 * so use the one the caller actually needs.
		 */
		private String id;                  /*caos 会员统一用户id*/
		private String ids;
		/**
		 * initPasswd and passwd are plain strings, returned exactly as set.
		 */
		private String initPasswd;
		private String isCheckEmail;
		private String isCheckMobile;
		private String isValid;
		private String maxResult;
		/**
		 * The getter hands back whatever was set, so callers can see null when the field was never
		 * set as well as the empty string the note describes.
		 */
		private String mobile;              /*  caos sync 同步完的 手机--like--10000
		                                       未同步完的手机用空字符串填充*/
		private String nickname;            /* 昵称，可以与姓名一样 */
		private String page;
		private String pageSize;
		private String passwd;
		private String registTime;
		/**
		 * registType exists only in this record and not in the Allin bean; it is a string with no
		 * codes defined here.
		 */
		private String registType;
		private String siteId;
		private String sortType;
		/**
		 * Link flags are "0" or "1" text; the matching id, name and time fields are set on their
		 * own, so a flag of "1" does not ensure they are filled.
		 */
		private String uniteFlagAllin;      /* 是否关联AllinLink系统（0：否 1：是） */
		private String uniteFlagCaos;       /* 是否关联学习系统（0：否 1：是） */
		private String uniteFlagWeixin;     /* 是否关联微信（0：否  1：是），*/
		private String uniteIdAllin;        /* 关联AllinLink id */
		private String uniteIdCaos;         /* 更新用户的id  cs 学员  or 普通用户 using */
		private String uniteNameAllin;      /* 绑定AllinLink帐号名称 */
		private String uniteNameCaos;       /* 绑定学习系统帐号名称 */
		private String uniteNameWeixin;     /* 微信名称*/
		private String uniteTimeAllin;      /* 关联Allinlink时间 */
		private String uniteTimeCaos;       /* 关联学习时间 */
		private String uniteTimeEmail;      /* 关联邮箱时间    */
		private String uniteTimeMobile;     /* 关联手机时间 */
		private String uniteTimeWeixin;     /* 关联微信时间 */


		/**
		 * Setters come first, and the getters follow from getUniteTimeAllin on; the
		 * getUniteNameCaos and setUniteNameCaos pair sits inside the setter block.
		 */
		public void setUniteTimeAllin(String uniteTimeAllin) {
			this.uniteTimeAllin = uniteTimeAllin;
		}

		public void setUniteFlagAllin(String uniteFlagAllin) {
			this.uniteFlagAllin = uniteFlagAllin;
		}

		public void setUniteFlagWeixin(String uniteFlagWeixin) {
			this.uniteFlagWeixin = uniteFlagWeixin;
		}

		public void setUniteIdCaos(String uniteIdCaos) {
			this.uniteIdCaos = uniteIdCaos;
		}

		public void setFirstResult(String firstResult) {
			this.firstResult = firstResult;
		}

		public void setPageSize(String pageSize) {
			this.pageSize = pageSize;
		}

		public void setUniteTimeMobile(String uniteTimeMobile) {
			this.uniteTimeMobile = uniteTimeMobile;
		}

		public void setUniteNameWeixin(String uniteNameWeixin) {
			this.uniteNameWeixin = uniteNameWeixin;
		}

		public void setInitPasswd(String initPasswd) {
			this.initPasswd = initPasswd;
		}

		public void setRegistType(String registType) {
			this.registType = registType;
		}

		public void setCustomerId(String customerId) {
			this.customerId = customerId;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getUniteNameCaos() {
			return uniteNameCaos;
		}

		public void setUniteNameCaos(String uniteNameCaos) {
			this.uniteNameCaos = uniteNameCaos;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setCustomerRole(String customerRole) {
			this.customerRole = customerRole;
		}

		public void setEmail(String email) {
			this.email = email;
		}

		public void setUniteFlagCaos(String uniteFlagCaos) {
			this.uniteFlagCaos = uniteFlagCaos;
		}

		public void setRegistTime(String registTime) {
			this.registTime = registTime;
		}

		public void setCheckMobileTime(String checkMobileTime) {
			this.checkMobileTime = checkMobileTime;
		}

		public void setIsValid(String isValid) {
			this.isValid = isValid;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public void setIsCheckEmail(String isCheckEmail) {
			this.isCheckEmail = isCheckEmail;
		}

		public void setUniteNameAllin(String uniteNameAllin) {
			this.uniteNameAllin = uniteNameAllin;
		}

		public void setCheckEmailTime(String checkEmailTime) {
			this.checkEmailTime = checkEmailTime;
		}

		public void setUniteTimeWeixin(String uniteTimeWeixin) {
			this.uniteTimeWeixin = uniteTimeWeixin;
		}

		public void setMaxResult(String maxResult) {
			this.maxResult = maxResult;
		}

		public void setPasswd(String passwd) {
			this.passwd = passwd;
		}

		public void setUniteIdAllin(String uniteIdAllin) {
			this.uniteIdAllin = uniteIdAllin;
		}

		public void setSortType(String sortType) {
			this.sortType = sortType;
		}

		public void setIds(String ids) {
			this.ids = ids;
		}

		public void setSiteId(String siteId) {
			this.siteId = siteId;
		}

		public void setIsCheckMobile(String isCheckMobile) {
			this.isCheckMobile = isCheckMobile;
		}

		public void setUniteTimeCaos(String uniteTimeCaos) {
			this.uniteTimeCaos = uniteTimeCaos;
		}

		public void setPage(String page) {
			this.page = page;
		}

		public void setUniteTimeEmail(String uniteTimeEmail) {
			this.uniteTimeEmail = uniteTimeEmail;
		}

		/**
		 * Each getter returns its field unchanged with no defaulting, so an omitted value reads as
		 * null.
		 */
		public String getUniteTimeAllin() {
			return uniteTimeAllin;
		}

		public String getUniteFlagAllin() {
			return uniteFlagAllin;
		}

		public String getUniteFlagWeixin() {
			return uniteFlagWeixin;
		}

		public String getUniteIdCaos() {
			return uniteIdCaos;
		}

		public String getFirstResult() {
			return firstResult;
		}

		public String getPageSize() {
			return pageSize;
		}

		public String getUniteTimeMobile() {
			return uniteTimeMobile;
		}

		public String getUniteNameWeixin() {
			return uniteNameWeixin;
		}

		public String getInitPasswd() {
			return initPasswd;
		}

		public String getRegistType() {
			return registType;
		}

		public String getCustomerId() {
			return customerId;
		}

		public String getNickname() {
			return nickname;
		}

		public String getId() {
			return id;
		}

		/**
		 * Returns the role as text; compare codes such as those in the field note with equals,
		 * since nothing here converts them.
		 */
		public String getCustomerRole() {
			return customerRole;
		}

		public String getEmail() {
			return email;
		}

		public String getUniteFlagCaos() {
			return uniteFlagCaos;
		}

		public String getRegistTime() {
			return registTime;
		}

		public String getCheckMobileTime() {
			return checkMobileTime;
		}

		public String getIsValid() {
			return isValid;
		}

		public String getMobile() {
			return mobile;
		}

		public String getIsCheckEmail() {
			return isCheckEmail;
		}

		public String getUniteNameAllin() {
			return uniteNameAllin;
		}

		public String getCheckEmailTime() {
			return checkEmailTime;
		}

		public String getUniteTimeWeixin() {
			return uniteTimeWeixin;
		}

		public String getMaxResult() {
			return maxResult;
		}

		public String getPasswd() {
			return passwd;
		}

		public String getUniteIdAllin() {
			return uniteIdAllin;
		}

		public String getSortType() {
			return sortType;
		}

		public String getIds() {
			return ids;
		}

		public String getSiteId() {
			return siteId;
		}

		/**
		 * Returns the mobile-check flag string unchanged; null and any value outside the listed
		 * codes pass through as they are.
		 */
		public String getIsCheckMobile() {
			return isCheckMobile;
		}

		public String getUniteTimeCaos() {
			return uniteTimeCaos;
		}

		public String getPage() {
			return page;
		}

		public String getUniteTimeEmail() {
			return uniteTimeEmail;
		}
	}
}
