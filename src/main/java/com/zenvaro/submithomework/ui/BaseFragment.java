/*
 * A base fragment that gives subclasses shared helpers. In onCreate it fetches the MainApplication
 * and the UserManager singleton, so subclasses must call super.onCreate before using
 * mainApplication or dao. Most helpers go through getActivity(): toasts, a connectivity check that
 * shows its own toast on failure, hiding the keyboard, and validateToken. validateToken reacts to
 * server codes 1 and 3 by clearing notifications, stopping push and opening a blocking screen. The
 * error and empty placeholder methods share the errorView field, so at most one tracked
 * placeholder sits in the container the caller passes in.
 */
package com.zenvaro.submithomework.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.zenvaro.submithomework.MainApplication;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.manager.NoticeManager;
import com.zenvaro.submithomework.manager.UserManager;
import com.zenvaro.submithomework.util.BackUtil;
import com.zenvaro.submithomework.util.CustomToast;
import com.zenvaro.submithomework.util.StringUtil;
import com.zenvaro.submithomework.view.LodingDialog;

import org.json.JSONObject;

public class BaseFragment extends Fragment {
    /**
     * Set in onCreate, so it is null before then; validateToken uses it as the context for its
     * intents.
     */
    protected MainApplication mainApplication;
    /**
     * Built from the application context rather than from the activity itself.
     */
    protected UserManager dao;
    protected final static int PAGESIZE = 1000;
    /**
     * The placeholder that showExceptionView or showSubmitHomeWorkExceptionView last added; each
     * new one replaces it, and removeErrorView clears it.
     */
    protected View errorView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment is attached during onCreate, so getActivity() is available; the cast needs
        // the manifest's application class to be MainApplication.
        mainApplication = (MainApplication) getActivity().getApplication();
        dao = UserManager.getInstance(getActivity()
                .getApplicationContext());
        // The superclass call comes after both fields are assigned.
        super.onCreate(savedInstanceState);
    }


    /**
     * 显示吐司
     *
     * @param (String)Toast内容
     * @param (int)显示时长
     */
    public void showToast(String text, int duration) {
        CustomToast.showToast(getActivity(), text, duration);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 判断网络是否正常连接
     *
     * @return
     */
    public boolean hasInternetConnected() {
        // CONNECTIVITY_SERVICE is a static constant of Context, reached here through the activity
        // instance.
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo netWorkInfo = connectivityManager.getActiveNetworkInfo();
            // isConnectedOrConnecting also accepts a network that is still connecting, so true can
            // come back before the link is fully up.
            if (netWorkInfo != null && netWorkInfo.isConnectedOrConnecting()) {
                return true;
            }
        }
        // Reached when there is no manager or no active network; the toast is a side effect, so
        // callers need not show their own message.
        CustomToast.showToast(getActivity(), R.string.check_connection, Toast.LENGTH_SHORT);
        return false;
    }

    /**
     * 强制关闭键盘
     *
     * @param et
     */
    public void forceCloseInput(EditText et) {
        // When the fragment is detached, the call does nothing.
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (et != null) {
                // Flag 0 requests no special hide behaviour; the EditText's window token picks the
                // window whose keyboard is hidden.
                imm.hideSoftInputFromWindow(et.getWindowToken(), 0); // 强制隐藏键盘
            }
        }
    }

    /**
     * 显示吐司
     *
     * @param toast
     */
    public void showToast(String toast) {
        CustomToast.showToast(getActivity(), toast, Toast.LENGTH_SHORT);
    }

    /**
     * 验证token是否失效
     *
     * @param result 服务器返回值
     * @return false为token失效、true为token有效
     */
    public boolean validateToken(String result) {
        String result_ = StringUtil.doEmpty(result);
        if (!StringUtil.isEmpty(result_)) {
            // A cheap substring test before parsing: bodies without "code" are never parsed and
            // count as a valid token.
            boolean contains = result_.contains("code");
            if (contains) {
                try {
                    JSONObject object = new JSONObject(result_);
                    // A missing or non-numeric "code" throws here and lands in the catch, which
                    // makes the method return true.
                    int code = object.getInt("code");
                    if (1 == code) {// token失效，把所有信息移除
                        NoticeManager.getInstance(getActivity()).clearAllNotifation();
                        JPushInterface.setAlias(getActivity(), "0", null);// 清除极光的别名
                        JPushInterface.stopPush(getActivity());// 关闭极光推送的服务
                        // The screen starts only if it is not already running, so several failing
                        // requests don't stack copies of it.
                        if (!BackUtil.isActivityRunning(getActivity(), TokenInvalidateActivity.class.getName())) {
                            Intent intent = new Intent(mainApplication, TokenInvalidateActivity.class);
                            // "message" is optional for code 1 and defaults to an empty extra.
                            if (object.has("message")) {
                                intent.putExtra("message", object.getString("message"));
                            } else {
                                intent.putExtra("message", "");
                            }
                            startActivity(intent);
                        }
                        // false tells the caller to stop handling this response.
                        return false;
                    } else if (code == 3) {// 版本过期，强制更新
                        NoticeManager.getInstance(getActivity()).clearAllNotifation();
                        JPushInterface.setAlias(getActivity(), "0", null);// 清除极光的别名
                        JPushInterface.stopPush(getActivity());// 关闭极光推送的服务
                        if (!BackUtil.isActivityRunning(getActivity(), ForceUpdateActivity.class.getName())) {
                            Intent forceUpdateIntent = new Intent(mainApplication, ForceUpdateActivity.class);
                            // Unlike code 1, this branch reads "message" without checking has()
                            // first.
                            forceUpdateIntent.putExtra("message", object.getString("message"));
                            startActivity(forceUpdateIntent);
                        }
                        return false;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        // Worked cases: {"code":0} returns true; {"code":1,"message":"x"} starts
        // TokenInvalidateActivity and returns false; an empty result returns true.
        return true;
    }


    /**
     * Does nothing when no placeholder is tracked; otherwise it detaches the placeholder and
     * forgets it.
     */
    public void removeErrorView(FrameLayout bodyContainer) {
        if (errorView != null) {
            bodyContainer.removeView(errorView);
            errorView = null;
        }
    }


    public void showNetWorkError(FrameLayout bodyContainer, ActivitySupport.SetText settext) {

        // Type 0 inflates the no-network layout.
        showExceptionView(bodyContainer, null, 0, settext);
    }

    public void showEmpty(FrameLayout bodyContainer, String errorMsg,
                          ActivitySupport.SetText settext) {
        // Type 2 takes the final else branch and shows the empty-data image.
        showExceptionView(bodyContainer, errorMsg, 2, settext);
    }

    public void showServiceError(FrameLayout bodyContainer, ActivitySupport.SetText settext) {
        // Type 1 shows the empty layout with the connection image.
        showExceptionView(bodyContainer, null, 1, settext);
    }

    /**
     * Removes any tracked placeholder first, then picks the layout by errorType: 0 gives
     * view_amicable, 1 gives view_amicable_empty with the connection image, and any other value
     * gives view_amicable_empty with the no-data image.
     */
    public void showExceptionView(FrameLayout bodyContainer, String errorMsg,
                                  int errorType, final ActivitySupport.SetText settext) {
        // Exceptions from inflating, lookups or adding are caught here, and callers get no signal
        // of them.
        try {
            if (errorView != null) {
                bodyContainer.removeView(errorView);
                errorView = null;
            }
            // errorType--- 0找不到网络//1从网络请求失败 //2没有数据
            if (errorType == 0) {
                errorView = View.inflate(getActivity(), R.layout.view_amicable, null);
            } else if (errorType == 1) {
                errorView = View.inflate(getActivity(),
                        R.layout.view_amicable_empty, null);
                ImageView error_msg = (ImageView) errorView
                        .findViewById(R.id.error_msg);
                error_msg.setImageResource(R.drawable.check_connection);
            } else {
                errorView = View.inflate(getActivity(),
                        R.layout.view_amicable_empty, null);
                ImageView error_msg = (ImageView) errorView
                        .findViewById(R.id.error_msg);
                error_msg.setImageResource(R.drawable.amicable_view_null);
            }
            // The whole placeholder is clickable; with a null callback, taps do nothing.
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (settext != null) {
                        settext.onClick();
                    }
                }
            });
            // Added last, so FrameLayout draws it on top of the container's earlier children.
            bodyContainer.addView(errorView);
        } catch (Exception e) {

        }
    }


    /**
     * Same flow and type rules as showExceptionView; only the final else branch differs, hiding
     * the image and showing text plus the start_create_tv view.
     */
    public void showSubmitHomeWorkExceptionView(FrameLayout bodyContainer,
                                                String errorMsg, int errorType, final ActivitySupport.SetText settext) {
        try {
            if (errorView != null) {
                bodyContainer.removeView(errorView);
                errorView = null;
            }
            // errorType--- 0找不到网络//1从网络请求失败 //2没有数据
            if (errorType == 0) {
                errorView = View.inflate(getActivity(), R.layout.view_amicable, null);
            } else if (errorType == 1) {
                errorView = View.inflate(getActivity(), R.layout.view_amicable_empty, null);
                ImageView error_msg = (ImageView) errorView.findViewById(R.id.error_msg);
                error_msg.setImageResource(R.drawable.check_connection);
            } else {
                errorView = View.inflate(getActivity(), R.layout.view_amicable_empty, null);
                ImageView error_msg = (ImageView) errorView.findViewById(R.id.error_msg);
                error_msg.setVisibility(View.GONE);
                TextView error_msg_tv = (TextView) errorView.findViewById(R.id.error_msg_tv);
                error_msg_tv.setVisibility(View.VISIBLE);
                error_msg_tv.setTextColor(getResources().getColor(R.color.edittext_hint));
                TextView refresh_tv = (TextView) errorView.findViewById(R.id.refresh_tv);
                TextView start_create_tv = (TextView) errorView.findViewById(R.id.start_create_tv);
                error_msg_tv.setText("您还不能布置作业哦！");
                // The two texts say that homework can't be assigned yet and that a class must be
                // created first.
                refresh_tv.setText("要想布置作业，应该先创建班级，\n点击下面开始创建吧。");
                refresh_tv.setTextColor(getResources().getColor(R.color.a9a9a9));
                start_create_tv.setVisibility(View.VISIBLE);
            }
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (settext != null) {
                        settext.onClick();
                    }
                }
            });
            bodyContainer.addView(errorView);
        } catch (Exception e) {
        }

    }

    /**
     * 获取普通弹窗
     *
     * @return
     */
    public LodingDialog getProgressDialog() {
        // Each call creates a new dialog; the caller shows and dismisses it.
        return LodingDialog.createDialog(getActivity());
    }

    /**
     * The annotation only silences the lint check on the system-service cast.
     */
    @SuppressLint("ServiceCast")
    public int getPhoneWith() {
        int width;
        try {
            TelephonyManager tm = (TelephonyManager) getActivity()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            StringBuilder deviceInfo = new StringBuilder();
            DisplayMetrics dm = new DisplayMetrics();
            // getMetrics fills dm in place; widthPixels is read from it afterwards.
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            width = dm.widthPixels;
        } catch (Exception e) {
            width = 480;
        }
        return width;
    }

    @SuppressLint("ServiceCast")
    public int getPhoneHeight() {
        int height;
        try {
            TelephonyManager tm = (TelephonyManager) getActivity()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            StringBuilder deviceInfo = new StringBuilder();
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            height = dm.heightPixels;
        } catch (Exception e) {
            height = 800;
        }
        return height;
    }

}
