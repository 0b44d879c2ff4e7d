/*
 * Receives the result of setting push alias and tags, logs it and shows it as a toast. On code
 * 6002 with a network connection, it queues a message on its own Handler for sixty seconds later.
 * The Handler then re-submits only the tags, with a null alias, and passes a fresh callback, so a
 * further timeout schedules another retry.
 */
package com.zenvaro.submithomework.jpush;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.zenvaro.submithomework.util.CustomToast;

import java.util.Set;

public class TagAliasCallbackDemo implements TagAliasCallback {
	private static final String TAG = "TagAliasCallbackDemo";
	private final Context mContext;

	public TagAliasCallbackDemo(Context context) {
		mContext = context;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		String logs;
		switch (code) {
		case 0:
			logs = "Set tag and alias success";
			Log.i(TAG, logs);
			break;
		case 6002:
			logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
			Log.i(TAG, logs);
			// Without a connection no retry is scheduled; the failure is only logged and shown.
			if (JpushUtil.isConnected(mContext.getApplicationContext())) {
				mHandler.sendMessageDelayed(
						mHandler.obtainMessage(MSG_SET_TAGS, tags),
						1000 * 60);
			} else {
				Log.i(TAG, "No network");
			}
			break;

		default:
			logs = "Failed with errorCode = " + code;
			Log.e(TAG, logs);
		}
		CustomToast.showToast(mContext.getApplicationContext(), logs,
				Toast.LENGTH_SHORT);
	}

	private static final int MSG_SET_TAGS = 1002;

	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SET_TAGS:
				Log.d(TAG, "Set tags in handler.");
				JPushInterface.setAliasAndTags(mContext.getApplicationContext(),
						null, (Set<String>) msg.obj,
						new TagAliasCallbackDemo(mContext));
				break;

			default:
			}
		};
	};

}
