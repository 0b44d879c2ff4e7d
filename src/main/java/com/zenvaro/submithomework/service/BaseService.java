/*
 * Base for started-only services. onBind returns null, so clients cannot bind. Subclasses get a
 * context field and a single partial wake lock that they take and drop in pairs.
 */
package com.zenvaro.submithomework.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

/**
 * 
 * @ClassName BaseService
 * @Description Base class for services.
 *  	Among other things, it keeps the context of subclasses and
 *      the class has Acquire Wake Lock and Release Wake Lock method.
 */
@SuppressLint("NewApi") 
public class BaseService extends Service {

	protected Context context = this; 

	PowerManager.WakeLock mWakeLock ;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Acquire a partial wake lock
	 */
	protected void acquireWakeLock() {
		// The lock is acquired only when none is held, so repeated calls keep exactly one lock
		// instead of stacking acquisitions.
		if (null == mWakeLock) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.ON_AFTER_RELEASE|PowerManager.PARTIAL_WAKE_LOCK, "");
            
            if (null != mWakeLock) {
            	mWakeLock.acquire();
            }
        }
	
	}

	/**
	 * Release the wake lock
	 */
	protected void releaseWakeLock() {
		  if (mWakeLock != null) {
	            mWakeLock.release();
	            // Clearing the field lets the next acquireWakeLock create and take a fresh lock.
	            mWakeLock = null;
	        }

	}

	

}
