/*
 * Holds a reply made of a notify flag, an authentication state and one nested account record. The
 * outer class stores the two strings and a reference to a CustomerUniteBean. The nested bean holds
 * account, contact, link and paging fields, all as strings with plain getters and setters. No
 * field is checked or converted here, so code that reads the flags must compare string values such
 * as "0" and "1" and must handle null for anything the source left out.
 */
package cn.net.norsaza.modules.entity.rep;

public class AllinLinkLoginBase {

	/**
	 * isShowAllinNotify : 是否提醒绑定易定帐号
	 * customerUnite 用户表和易定帐号统一表
	 * customerAuthState : 认证状态，非认证（-1 2已认证 0待认证 1审核不通过，3隐藏）//-1要去填写
	 * 
	 */

	private String isShowAllinNotify;
	/**
	 * A single nested record, not a list; null until setCustomerUnite runs, so check it before
	 * reading any link flag.
	 */
	private CustomerUniteBean customerUnite;
	/**
	 * Kept as a string, so the codes listed above are compared as text, for example
	 * "-1".equals(state), not as numbers.
	 */
	private String customerAuthState;

	public String getIsShowAllinNotify() {
		return isShowAllinNotify;
	}

	public void setIsShowAllinNotify(String isShowAllinNotify) {
		this.isShowAllinNotify = isShowAllinNotify;
	}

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
	 * Declared static, so it can be built on its own without an AllinLinkLoginBase instance. The
	 * same fields appear in CaosLoginBase.CustomerUniteEntity, but that is a separate type, so a
	 * value of one cannot be assigned to the other.
	 */
	public static class CustomerUniteBean {
		/**
		 * customerRole : 我的角色，（0：游客  1：终身会员 2：系统管理员）
		 * isCheckMobile : 0：未验证，1：已验证
		 * uniteFlagAllin : 是否关联Allin系统（0：否 1：是）
		 * uniteFlagCaos : 是否关联学习系统（0：否 1：是）
		 * uniteFlagWeixin : 是否关联微信帐号（0：否  1：是）
		 * uniteIdAllin : 关联allin 的id
		 * uniteIdCaos : 关联学习系统的id
		 * uniteNameAllin : 绑定帐号名称
		 * uniteNameWeixin : 关联微信点信昵称
		 * uniteTimeAllin : 关联allin 时间
		 * uniteTimeCaos : 关联学习系统时间
		 * uniteTimeEmail : 关联邮箱时间
		 * uniteTimeMobile : 关联手机时间
		 * uniteTimeWeixin : 关联微信时间
		 */

		private String checkEmailTime;
		/**
		 * checkEmailTime, checkMobileTime, registTime and the uniteTime fields are strings in
		 * whatever format the source sends; nothing here parses or compares them.
		 */
		private String checkMobileTime;
		private String customerId;
		private String customerRole;     /*我的角色***/
		private String email;
		/**
		 * firstResult, maxResult, page, pageSize and sortType are paging-style fields carried
		 * alongside the account data; they are strings, so any page arithmetic needs them parsed
		 * into numbers first.
		 */
		private String firstResult;
		/**
		 * id and customerId are separate fields and neither is derived from the other here; ids is
		 * a further string whose layout this class does not define.
		 */
		private String id;
		private String ids;
		/**
		 * initPasswd and passwd are held and returned as plain strings, exactly as set.
		 */
		private String initPasswd;
		private String isCheckEmail;
		/**
		 * Held as "0" or "1" text, so test it with equals on the string; an unset field is null
		 * and matches neither value.
		 */
		private String isCheckMobile;          /*0：未验证，1：已验证***/
		private String isValid;
		private String maxResult;
		private String mobile;
		private String nickname;
		private String page;
		private String pageSize;
		private String passwd;
		private String registTime;
		private String siteId;
		private String sortType;
		/**
		 * The three uniteFlag fields and their matching uniteId, uniteName and uniteTime fields
		 * are set independently, so a flag of "1" does not guarantee that the id or name beside it
		 * is filled.
		 */
		private String uniteFlagAllin;     /*是否关联Allin系统（0：否 1：是) ***/
		private String uniteFlagCaos;      /*是否关联学习系统（0：否 1：是）***/
		private String uniteFlagWeixin;    /*是否关联微信帐号（0：否  1：是）***/
		private String uniteIdAllin;       /*关联allin 的id***/
		private String uniteIdCaos;        /*关联学习系统的id***/
		private String uniteNameAllin;     /*绑定帐号名称***/
		private String uniteNameWeixin;
		private String uniteTimeAllin;
		private String uniteTimeCaos;
		private String uniteTimeEmail;
		private String uniteTimeMobile;
		private String uniteTimeWeixin;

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
		 * Returns the role code unchanged as a string; role checks must compare text, since
		 * nothing here converts it to a number.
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

		public String getSiteId() {
			return siteId;
		}

		public void setSiteId(String siteId) {
			this.siteId = siteId;
		}

		public String getUniteTimeEmail() {
			return uniteTimeEmail;
		}

		public void setUniteTimeEmail(String uniteTimeEmail) {
			this.uniteTimeEmail = uniteTimeEmail;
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

		public String getUniteFlagWeixin() {
			return uniteFlagWeixin;
		}

		public void setUniteFlagWeixin(String uniteFlagWeixin) {
			this.uniteFlagWeixin = uniteFlagWeixin;
		}

		public String getIsValid() {
			return isValid;
		}

		public void setIsValid(String isValid) {
			this.isValid = isValid;
		}

		public String getUniteIdCaos() {
			return uniteIdCaos;
		}

		public void setUniteIdCaos(String uniteIdCaos) {
			this.uniteIdCaos = uniteIdCaos;
		}

		public String getRegistTime() {
			return registTime;
		}

		public void setRegistTime(String registTime) {
			this.registTime = registTime;
		}

		/**
		 * Returns the mobile string as stored, which is null when the source omitted it.
		 */
		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}
	}
}
