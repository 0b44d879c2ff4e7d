/*
 * Turns two homework broadcast actions into a notification that opens MainActivity, and ignores
 * any other action. Each branch builds the launch Intent with its own FRAG_WHICH value and hands
 * it to NoticeManager with the app name, a branch-specific message and a separate notification id.
 */
package com.zenvaro.submithomework.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.config.Constant;
import com.zenvaro.submithomework.manager.NoticeManager;
import com.zenvaro.submithomework.ui.MainActivity;

public class NotifyReceiver extends BroadcastReceiver {
    public static long lastTime = 0;
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The literal comes first in the comparison, so a broadcast with no action (null) simply
        // matches neither branch.
        if ("com.zenvaro.submithomework.action_give_homework".equals(action)) {
        	
            Intent in = new Intent(context, MainActivity.class);
            // FRAG_WHICH is 2 here and 0 in the correcting branch. That value is the only thing
            // telling the opened activity which of the two notifications was tapped.
            in.putExtra("FRAG_WHICH", 2);
            NoticeManager.getInstance(context.getApplicationContext()).
            showDefaultNotification(context.getString(R.string.app_name), context.getString(R.string.go_to_give_homework), in, Constant.NOTIFY_ID_GIVE_HOMEWORK);
        } else if ("com.zenvaro.submithomework.action_correct_homework".equals(action)) {
        		
        		Intent in = new Intent(context, MainActivity.class);
                in.putExtra("FRAG_WHICH", 0);
                NoticeManager.getInstance(context).
                showDefaultNotification(context.getString(R.string.app_name), context.getString(R.string.go_to_correct_homework), in, Constant.NOTIFY_ID_CORRECT_HOME_WORK);
        }
        
        
    }
   

}
