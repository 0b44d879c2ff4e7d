/*
 * Holds the latest-version reply: whether to upgrade, the package link and its md5, the update
 * notes, a forced flag, the version name and code, and a message. Most fields have setters only,
 * so readers use the public fields. It is Serializable, so it can be passed whole in a Bundle or
 * Intent.
 */
package com.zenvaro.submithomework.bean;

import java.io.Serializable;

/**
 * @ClassName: VersonBean
 * @Description: 最新版本信息
 */
public class VersonBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Named as the server key, so Gson fills it as well as setUpgrade.
	 */
	public boolean isUpgrade;
	public String apkUrl;
	public String md5;
	public String updateInfo;
	public boolean forcedUpdate;
	public String versionName;
	public int versionCode;
	public String message;

	public boolean isUpgrade() {
		return isUpgrade;
	}

	public void setUpgrade(boolean isUpgrade) {
		this.isUpgrade = isUpgrade;
	}

	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public void setUpdateInfo(String updateInfo) {
		this.updateInfo = updateInfo;
	}

	public void setForcedUpdate(boolean forcedUpdate) {
		this.forcedUpdate = forcedUpdate;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
