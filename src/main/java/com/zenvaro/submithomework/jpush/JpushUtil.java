/*
 * Reports whether the device has an active, connected network; the answer is false when there is
 * no connectivity service or no active network.
 */
package com.zenvaro.submithomework.jpush;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class JpushUtil {

	/** 是否有可用的网络 */
	public static boolean isConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
