/*
 * Carries one practitioner's certification record (identity, credentials, education, title and
 * workplace) together with paging, sorting, batch-delete and sender-channel parameters. Every
 * field is a String with a plain getter and setter, and nothing is computed. Codes and their
 * display names are separate fields: degreeId and degreeName, medicalTitleId and medicalTitle,
 * schoolId and schoolName, majorId and majorName, companyId and company, baseId and baseName.
 * Setting one never updates the other. Callers must fill both sides themselves and parse any
 * numeric, date or JSON value they need.
 */
package cn.net.norsaza.modules.entity;

public class AuthStatus {
	
	private String baseId; //认证编号
	private String firstName;
	/**
	 * The degree, certificate and title ids are text codes, so a lookup compares strings such as
	 * "3" for a deputy chief title, not numbers. An unset code is null.
	 */
	private String degreeId;//学历(1.大专,以下,2.本科,3.硕士研究生,.博士研究生,5.博士后,)
	/**
	 * firstResult/maxResult and page/pageSize are two independent paging pairs, and neither is
	 * computed from the other.
	 */
	private String firstResult; //分页sql
	private String lastName;
	private String certificatesId;//证书(1.医师执业证,2.医师资格证书,3.护师证,4.护士证,,5.药师证,6.专业技术证)
	private String medicalTitleId;//职称(1,助理,2,主治,3,副主任,4,主任)
	private String maxResult; //分页sql
	private String state;
	/**
	 * ids joins several record ids into one string for batch deletion. Splitting it is left to the
	 * consumer.
	 */
	private String ids; // 批量删除的拼接参数
	private String degreeName;//学历名称
	private String certificatesCode;//证书编号
	private String companyId;//公司或者医院
	private String sortType; //排序的sql语句
	/**
	 * certificatesPath holds a JSON array as a single string. This class neither parses nor
	 * validates it, so a malformed value only shows up where it is read.
	 */
	private String certificatesPath;//相关证书(json数组)
	private String baseName;//证书名称
	private String department;//科室
	private String id; //记录的ID
	/**
	 * qualificationCode pairs with qualificationPath the way certificatesCode pairs with
	 * certificatesPath and degreeCertificateCode with degreeCertificatePath. Each code and its
	 * path are independent fields.
	 */
	private String qualificationCode;//证书编号（医生类）
	private String qualificationPath;
	private String customerId;//医生ID
	private String page; //当前页
	private String pageSize;//分页大小
	private String clinicalTime;
	/**
	 * fullName is stored on its own and is not built from firstName and lastName, so the three can
	 * disagree unless the caller keeps them in step.
	 */
	private String fullName; //医生姓名
	private String socialTitle;//职务
	private String schoolId;//毕业学校
	private String medicalTitle;
	private String areasExpertise;//专攻领域
	private String degreeCertificateCode;//学历证书编号
	private String degreeCertificatePath;//学历证书图片
	private String company;
	private String majorId;
	private String majorName;
	/**
	 * authDate and clinicalTime are free text, and no date format is enforced here.
	 */
	private String authDate;
	private String schoolName;//学校名称
	
	/**
	 * sendSiteId names the sending channel and, like every other field, stays null until set.
	 */
	private String sendSiteId;//发送方渠道
	
	
	
	public String getSendSiteId() {
		return sendSiteId;
	}
	public void setSendSiteId(String sendSiteId) {
		this.sendSiteId = sendSiteId;
	}
	public String getQualificationPath() {
		return qualificationPath;
	}
	public void setQualificationPath(String qualificationPath) {
		this.qualificationPath = qualificationPath;
	}
	public String getSchoolName() {
		return schoolName;
	}
	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}
	public String getFirstResult() {
		return firstResult;
	}
	public void setFirstResult(String firstResult) {
		this.firstResult = firstResult;
	}
	public String getDepartment() {
		return department;
	}
	public void setDepartment(String department) {
		this.department = department;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getCertificatesCode() {
		return certificatesCode;
	}
	public void setCertificatesCode(String certificatesCode) {
		this.certificatesCode = certificatesCode;
	}
	public String getMaxResult() {
		return maxResult;
	}
	public void setMaxResult(String maxResult) {
		this.maxResult = maxResult;
	}
	public String getDegreeName() {
		return degreeName;
	}
	public void setDegreeName(String degreeName) {
		this.degreeName = degreeName;
	}
	public String getCertificatesPath() {
		return certificatesPath;
	}
	public void setCertificatesPath(String certificatesPath) {
		this.certificatesPath = certificatesPath;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getQualificationCode() {
		return qualificationCode;
	}
	public void setQualificationCode(String qualificationCode) {
		this.qualificationCode = qualificationCode;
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
	public String getBaseId() {
		return baseId;
	}
	public void setBaseId(String baseId) {
		this.baseId = baseId;
	}
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public String getDegreeId() {
		return degreeId;
	}
	public void setDegreeId(String degreeId) {
		this.degreeId = degreeId;
	}
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public String getMedicalTitleId() {
		return medicalTitleId;
	}
	public void setMedicalTitleId(String medicalTitleId) {
		this.medicalTitleId = medicalTitleId;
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
	public String getSocialTitle() {
		return socialTitle;
	}
	public void setSocialTitle(String socialTitle) {
		this.socialTitle = socialTitle;
	}
	public String getMajorId() {
		return majorId;
	}
	public void setMajorId(String majorId) {
		this.majorId = majorId;
	}
	public String getAreasExpertise() {
		return areasExpertise;
	}
	public void setAreasExpertise(String areasExpertise) {
		this.areasExpertise = areasExpertise;
	}
	public String getDegreeCertificateCode() {
		return degreeCertificateCode;
	}
	public void setDegreeCertificateCode(String degreeCertificateCode) {
		this.degreeCertificateCode = degreeCertificateCode;
	}
	public String getDegreeCertificatePath() {
		return degreeCertificatePath;
	}
	public void setDegreeCertificatePath(String degreeCertificatePath) {
		this.degreeCertificatePath = degreeCertificatePath;
	}
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public String getSortType() {
		return sortType;
	}
	public void setSortType(String sortType) {
		this.sortType = sortType;
	}
	public String getBaseName() {
		return baseName;
	}
	public void setBaseName(String baseName) {
		this.baseName = baseName;
	}
	public String getCertificatesId() {
		return certificatesId;
	}
	public void setCertificatesId(String certificatesId) {
		this.certificatesId = certificatesId;
	}
	public String getSchoolId() {
		return schoolId;
	}
	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}
	public String getMedicalTitle() {
		return medicalTitle;
	}
	public void setMedicalTitle(String medicalTitle) {
		this.medicalTitle = medicalTitle;
	}
	public String getCompanyId() {
		return companyId;
	}
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}
	public String getFullName() {
		return fullName;
	}
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}
	public String getClinicalTime() {
		return clinicalTime;
	}
	public void setClinicalTime(String clinicalTime) {
		this.clinicalTime = clinicalTime;
	}
	public String getMajorName() {
		return majorName;
	}
	public void setMajorName(String majorName) {
		this.majorName = majorName;
	}
	public String getAuthDate() {
		return authDate;
	}
	public void setAuthDate(String authDate) {
		this.authDate = authDate;
	}
	
	
}
