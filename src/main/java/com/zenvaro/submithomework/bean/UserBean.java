/*
 * Holds one teacher's account data as private fields with accessors, used both for the login reply
 * and for rows of the local user table. Some fields are one-way here: logintime and currentUser
 * have setters but no getters, and subjectCode has a getter but no setter.
 */
package com.zenvaro.submithomework.bean;

/**
 * @ClassName: UserBean
 * @Description: 教师用户，来自登录返回的 data 和本地 userconfig 表
 * Field names are the server keys; password, token, edu, subject, logintime and currentUser are
 * local only.
 */
public class UserBean {
	private String userId;
	private String mobile;
	private String password;
	private String userName;
	private String portrait;
	private int edu;
	private String subject;
	/**
	 * With no setter, this value changes only through code that writes the private field directly.
	 */
	private int subjectCode;
	private String province;
	private String city;
	private String district;
	private String school;
	private String email;
	/**
	 * MainApplication.onCreate copies this value into the static MainApplication.token for the
	 * user it restores.
	 */
	private String token;
	private String logintime;
	private int classTotal;
	/**
	 * Marks the stored row of the signed-in user; it has only a setter, so nothing in this class
	 * reads it back.
	 */
	private boolean currentUser;
	private int isMobileVerified;
	/**
	 * Kept as the raw string, with no date parsing here.
	 */
	private String createdTime;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public int getEdu() {
		return edu;
	}

	public void setEdu(int edu) {
		this.edu = edu;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public int getSubjectCode() {
		return subjectCode;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setLogintime(String logintime) {
		this.logintime = logintime;
	}

	public int getClassTotal() {
		return classTotal;
	}

	public void setClassTotal(int classTotal) {
		this.classTotal = classTotal;
	}

	public void setCurrentUser(boolean currentUser) {
		this.currentUser = currentUser;
	}

	public int getIsMobileVerified() {
		return isMobileVerified;
	}

	public void setIsMobileVerified(int isMobileVerified) {
		this.isMobileVerified = isMobileVerified;
	}

	public String getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}
}
