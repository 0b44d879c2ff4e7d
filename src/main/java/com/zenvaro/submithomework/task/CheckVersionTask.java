/*
 * Fetches the latest version info in the background and decides on the UI thread what to do with
 * it. It either continues startup, tells the user no update is needed, or hands a VersonBean to
 * the listener for updating. type selects the mode: with 0, every no-update or error path calls
 * toGuidOrAutoLoginHandle so launch always proceeds; any other value only reports the result with
 * a toast.
 */
package com.zenvaro.submithomework.task;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zenvaro.submithomework.config.UrlConfig;
import com.zenvaro.submithomework.bean.UserBean;
import com.zenvaro.submithomework.bean.VersonBean;
import com.zenvaro.submithomework.manager.UserManager;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.util.CustomToast;
import com.zenvaro.submithomework.xutils.HttpUtils;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * @ClassName CheckVersionTask
 * @Description 向服务器查询最新版本：
 *        无需更新时进入guid或自动登陆（或提示已是最新版本），
 *        有新版本时交给监听者处理更新
 */
public class CheckVersionTask extends AsyncTask<String, Void, String> {
	
	public static final String TAG = "CheckAndUpdateTask";
	private ActivitySupport context;
	private UserBean userBean;
	private CheckVersionListener checkVersionListener;
	
	private UserManager userManager;
	private int type; //0:检查版本信息后进入guid或登录操作 其他：只提示检查结果
	
	public CheckVersionTask(ActivitySupport context,int type,CheckVersionListener checkVersionListener) {
		
		this.checkVersionListener=checkVersionListener;
		
		this.context=context;
		this.type=type;

		userManager=UserManager.getInstance(context.getApplicationContext());
		userBean=userManager.queryByisCurrent();
	}
	
	@Override
	protected String doInBackground(String... params) {
		String result=null;
		//访问网络，获取最新版本信息
		HttpResponse httpResponse = HttpUtils.getInstance().sendHttpGet(UrlConfig.CHECK_VERSION_NEW,false);
		// A missing response or an unreadable body leaves result null, which onPostExecute treats
		// as bad data.
		if (null != httpResponse) {
			    try {
					result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
			    } catch (Exception e) {
			    	
			    }
		}
		return result;
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		super.onProgressUpdate(values);
	}
	@Override
	protected void onPostExecute(String result) {
		try {
			// A null or malformed result throws here and falls into the catch. The catch shows an
			// error toast and, in startup mode, still continues launch.
			JSONObject oj=new JSONObject(result);
			VersonBean versonBean=new VersonBean();
			versonBean.setUpgrade(oj.getBoolean("isUpgrade"));
			
			// Download fields are read only when isUpgrade is true. Otherwise only versionCode and
			// message are required, and a missing key also lands in the catch.
			if (versonBean.isUpgrade()) {
				versonBean.setApkUrl(oj.getString("apkUrl"));
				versonBean.setMd5(oj.getString("md5"));
				versonBean.setUpdateInfo(oj.getString("updateInfo"));
				versonBean.setForcedUpdate(oj.getBoolean("forcedUpdate"));
				versonBean.setVersionName(oj.getString("versionName"));
				versonBean.setVersionCode(oj.getInt("versionCode"));
			}else{
				versonBean.setVersionCode(oj.getInt("versionCode"));
				versonBean.setMessage(oj.getString("message"));
			}
			
			if (!versonBean.isUpgrade()) {
				if (type==0) {
					checkVersionListener.toGuidOrAutoLoginHandle();
				}else{
					CustomToast.showToast(context, "当前已经是最新版本了", Toast.LENGTH_LONG);
				}
			}else {
				// An upgrade flagged with versionCode 0 is ignored: startup continues, and in
				// check-only mode nothing is shown.
				if (versonBean.getVersionCode()==0) { //版本号为0时不提示更新，启动时照常进入guid或登录
					if (type==0) {
						checkVersionListener.toGuidOrAutoLoginHandle();
					}
				}else if (context.getApkVersionCode()>=versonBean.getVersionCode()) {
					if (type==0) {
						checkVersionListener.toGuidOrAutoLoginHandle();
					}else{
						CustomToast.showToast(context, "当前已经是最新版本了", Toast.LENGTH_LONG);
					}
				}else{
					checkVersionListener.updateNewVersion(versonBean);
				}
			    
			}
		} catch (Exception e) {
			CustomToast.showToast(context, "服务器返回数据异常", Toast.LENGTH_LONG);
			if (type==0) {
				checkVersionListener.toGuidOrAutoLoginHandle();
			}
		}
		
	}
	public interface CheckVersionListener {
		public void updateNewVersion(VersonBean versonBean);
		public void toGuidOrAutoLoginHandle();
	}
}
