/*
 * Checks for a current user in the local store and reports the answer to a listener on the UI
 * thread, with no network call. The constructor does the store lookup, and doInBackground only
 * maps a missing user to the TO_LOGIN marker. onPostExecute calls loginSuccess for a null result
 * and loginFaill for the marker.
 */
package com.zenvaro.submithomework.task;

import android.os.AsyncTask;

import com.zenvaro.submithomework.bean.UserBean;
import com.zenvaro.submithomework.manager.UserManager;
import com.zenvaro.submithomework.ui.ActivitySupport;

public class SessionOutLoginTask extends AsyncTask<String,Integer,String> {
	
	public static final String TAG = "AutoLoginTask";
	private UserManager userManager;
	private UserBean userBean;
	private SessionTimeOutLinster linster;
	private final  String TO_LOGIN="to_login";

	public SessionOutLoginTask(ActivitySupport context,long starttime,boolean isfromsession,SessionTimeOutLinster linster) {
		userManager=UserManager.getInstance(context.getApplicationContext());
		userBean=userManager.queryByisCurrent();
		this.linster=linster;
	}
	
	@Override
	protected void onPreExecute() {
	}
	@Override
	protected String doInBackground(String... params) {
		String result=null;
		// null is the success signal, so only a missing user sets a result.
		if (null==userBean) { //本地为获取到登陆信息
			result=TO_LOGIN;
		}
		return result;
	}
	@Override
	protected void onPostExecute(String result) {
		
		if (result==null) {
			linster.loginSuccess();
		}else if (result.equals(TO_LOGIN)){
			linster.loginFaill();
		}
	}
	
	public interface SessionTimeOutLinster{
		void loginSuccess();
		void loginFaill();
	}
}
