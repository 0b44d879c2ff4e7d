/*
 * Asks the homework server whether a newer build of the installed app exists. It reads the
 * installed versionCode from the PackageManager, posts it with the OS name, OS release and fixed
 * protocol fields as a form map, parses the JSON reply into a VersonBean, and returns its upgrade
 * flag. Any failure along the way (package lookup, non-200 response, unreadable body) yields
 * false.
 */
package com.zenvaro.submithomework.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvaro.submithomework.bean.VersonBean;
import com.zenvaro.submithomework.db.DBManager;
import com.zenvaro.submithomework.xutils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

public class VersionManager {
    private static VersionManager versionManager = null;
    private static DBManager manager = null;
    private Context context;
    private VersionManager(Context context) {
        this.manager = DBManager.create(context);
        this.context=context;
    }
    /**
     * Same lazy singleton pattern as UserManager; the first Context passed is the one kept.
     */
    public static VersionManager getInstance(Context context) {
        if (versionManager == null) {
        	versionManager = new VersionManager(context);
        }
        return versionManager;
    }
    public boolean getNewVersion(){
       	PackageManager pm = context.getPackageManager();
       	PackageInfo pi = null;
	    try {
			pi = pm.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
	    // pi is null only when the lookup of this package's own name failed, in which case no
	    // request is sent.
	    if(pi!=null){
	    	Map<String, String> map=new HashMap<String, String>();
	    	map.put("appType", "1");
	    	map.put("versionCode", pi.versionCode+"");
	    	map.put("os", "android");
	    	map.put("protocolVersion", "1");
	    	map.put("osVersion", android.os.Build.VERSION.RELEASE);
	    	HttpResponse response=HttpUtils.getInstance().sendHttpPost("https://homework.example/api/versions/latest", map, false);
	    	// A null response or any status other than 200 skips parsing and falls through to
	    	// false.
	    	if(response!=null&&response.getStatusLine().getStatusCode()==200){
	    		try {
					String jsonStr=EntityUtils.toString(response.getEntity(), "UTF-8");
					Gson gson=new Gson();
					TypeToken<VersonBean> type=new TypeToken<VersonBean>(){};
					VersonBean versonBean=gson.fromJson(jsonStr, type.getType());
					// Gson returns null for an empty body, so a reply with no content also ends in
					// false.
					if(null != versonBean){
						return versonBean.isUpgrade();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
	    	}
	    }
		return false;
	}
    
    
    
}
