/*
 * Holds one hospital record plus the paging, sorting and batch-delete parameters that travel with
 * it, all as String fields behind matching getters and setters. Nothing is computed or checked.
 * Each setter stores its argument as given, null included, and each getter returns it unchanged,
 * so coded or numeric values such as page, pageSize, hospitalManagement and isValid must be parsed
 * by whoever reads them. The location fields come in id/name pairs (province, city, district,
 * country) that are set separately, so the class does not keep an id and its name in agreement.
 */
package cn.net.norsaza.modules.entity;

/**
 * Every field is a String with a plain getter and setter. The accessors are not in field order, so
 * look a member up by name.
 */
public class AuthHospital {
	
	private String province;//省
	private String city;//市
	/**
	 * firstResult/maxResult and page/pageSize are two separate ways to describe a page, and
	 * nothing here derives one pair from the other. A caller that sets only one pair leaves the
	 * other null.
	 */
	private String firstResult;//分页sql
	private String maxResult;//分页sql	
	private String hospitalTypeId;//医院类型id
	private String state;
	private String cityId;
	private String hospitalLevelId;//医院级别id	
	private String id;  //医院id
	/**
	 * ids carries several record ids in one string for batch deletion. The class neither splits
	 * nor checks it, so the separator is whatever producer and consumer agree on.
	 */
	private String ids; // 批量删除的拼接参数
	private String hospitalName;//医院名称
	/**
	 * The management code is kept as text, so a check must compare against "1", not the number 1.
	 */
	private String hospitalManagement;//0.不分	1.NHC 2.军队 3.中医
	private String hospitalTele;//医院电话
	private String sortId;//排序的ID
	private String sortType;//排序的sql语句
	private String hospitalPost;//邮编
	private String pageSize;//分页大小
	private String page; //当前页
	/**
	 * isValid is a String flag with no default, so an unset record reports null rather than either
	 * a valid or a deleted state.
	 */
	private String isValid;//是否删除
	
	private String hospitalDepartment;//医院类别
	
	private String provinceId;//省id
	
	
	private String districtId;//医院县级ID
	private String district;//医院县级名
	private String countryId;//国家ID
	private String country;//国家
	
	private String hospitalOthername;//医院别名
	private String hospitalAddress;//医院地址
	private String hospitalWebsite;//医院官网
	
	public String getHospitalDepartment() {
		return hospitalDepartment;
	}
	public void setHospitalDepartment(String hospitalDepartment) {
		this.hospitalDepartment = hospitalDepartment;
	}
	public String getProvinceId() {
		return provinceId;
	}
	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}
	public String getFirstResult() {
		return firstResult;
	}
	public void setFirstResult(String firstResult) {
		this.firstResult = firstResult;
	}
	public String getCityId() {
		return cityId;
	}
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getMaxResult() {
		return maxResult;
	}
	public void setMaxResult(String maxResult) {
		this.maxResult = maxResult;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getHospitalOthername() {
		return hospitalOthername;
	}
	public void setHospitalOthername(String hospitalOthername) {
		this.hospitalOthername = hospitalOthername;
	}
	public String getDistrictId() {
		return districtId;
	}
	public void setDistrictId(String districtId) {
		this.districtId = districtId;
	}
	public String getPage() {
		return page;
	}
	public void setPage(String page) {
		this.page = page;
	}
	public String getHospitalPost() {
		return hospitalPost;
	}
	public void setHospitalPost(String hospitalPost) {
		this.hospitalPost = hospitalPost;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getHospitalManagement() {
		return hospitalManagement;
	}
	public void setHospitalManagement(String hospitalManagement) {
		this.hospitalManagement = hospitalManagement;
	}
	public String getDistrict() {
		return district;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public String getCountryId() {
		return countryId;
	}
	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}
	public String getIds() {
		return ids;
	}
	public void setIds(String ids) {
		this.ids = ids;
	}
	public String getSortId() {
		return sortId;
	}
	public void setSortId(String sortId) {
		this.sortId = sortId;
	}
	public String getPageSize() {
		return pageSize;
	}
	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
	public String getHospitalTypeId() {
		return hospitalTypeId;
	}
	public void setHospitalTypeId(String hospitalTypeId) {
		this.hospitalTypeId = hospitalTypeId;
	}
	public String getHospitalWebsite() {
		return hospitalWebsite;
	}
	public void setHospitalWebsite(String hospitalWebsite) {
		this.hospitalWebsite = hospitalWebsite;
	}
	public String getHospitalLevelId() {
		return hospitalLevelId;
	}
	public void setHospitalLevelId(String hospitalLevelId) {
		this.hospitalLevelId = hospitalLevelId;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public String getHospitalTele() {
		return hospitalTele;
	}
	public void setHospitalTele(String hospitalTele) {
		this.hospitalTele = hospitalTele;
	}
	public String getHospitalAddress() {
		return hospitalAddress;
	}
	public void setHospitalAddress(String hospitalAddress) {
		this.hospitalAddress = hospitalAddress;
	}
	public String getHospitalName() {
		return hospitalName;
	}
	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}
	public String getSortType() {
		return sortType;
	}
	public void setSortType(String sortType) {
		this.sortType = sortType;
	}
	public String getIsValid() {
		return isValid;
	}
	public void setIsValid(String isValid) {
		this.isValid = isValid;
	}
	
	

}
