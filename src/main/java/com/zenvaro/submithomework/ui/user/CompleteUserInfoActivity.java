/*
 * Lets a newly registered user set a display name and a portrait, or skip straight to
 * MainActivity. The name is posted with the session token to the edit endpoint. On success it is
 * written to the current user's local record before the screen moves on. The portrait comes back
 * from SelectPicPopupWindow as a file path and is uploaded as a multipart field; the returned URL
 * is displayed and stored locally. Both requests share one loading dialog, and both pass the reply
 * through validateToken before reading it.
 */
package com.zenvaro.submithomework.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvaro.submithomework.MainApplication;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.UserBean;
import com.zenvaro.submithomework.config.Constant;
import com.zenvaro.submithomework.manager.UserManager;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.ui.MainActivity;
import com.zenvaro.submithomework.util.BitmapHelp;
import com.zenvaro.submithomework.util.CustomToast;
import com.zenvaro.submithomework.view.LodingDialog;
import com.zenvaro.submithomework.view.SelectPicPopupWindow;
import com.zenvaro.submithomework.xutils.BitmapUtils;
import com.zenvaro.submithomework.xutils.HttpUtils;
import com.zenvaro.submithomework.xutils.ViewUtils;
import com.zenvaro.submithomework.xutils.exception.HttpException;
import com.zenvaro.submithomework.xutils.http.RequestParams;
import com.zenvaro.submithomework.xutils.http.ResponseInfo;
import com.zenvaro.submithomework.xutils.http.callback.RequestCallBack;
import com.zenvaro.submithomework.xutils.http.client.HttpRequest;
import com.zenvaro.submithomework.xutils.view.annotation.ViewInject;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class CompleteUserInfoActivity extends ActivitySupport implements OnClickListener {

    @ViewInject(R.id.complete_iv_icon)
    private ImageView iv_user_icon;
    
    @ViewInject(R.id.complete_et_name)
    private EditText et_name;
    
    @ViewInject(R.id.complete_ib_save)
    private ImageButton ib_save;
    
    @ViewInject(R.id.header_tv_back)
    private TextView header_tv_back;
    
    @ViewInject(R.id.header_tv_title)
    private TextView header_tv_title;
    
    @ViewInject(R.id.header_tv_right)
	private TextView header_tv_skip;

    /**
     * Path of the picked image, kept in a field because the upload callbacks delete this file
     * after the reply.
     */
    private String smallPath;
    
    private LodingDialog lodingDialog = null;
    
    /**
     * Local user store plus the current user's row read in onCreate; that row's mobile is the key
     * used when the name or portrait is written back.
     */
    private UserManager dao = null;
    private UserBean userBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.user_regist_complete_user_info_activity);
        ViewUtils.inject(this);
        initView();
        dao = UserManager.getInstance(getApplicationContext());
        userBean = dao.queryByisCurrent();
    }

    private void initView() {
        this.header_tv_back.setVisibility(View.GONE);
        this.header_tv_skip.setVisibility(View.VISIBLE);
        this.header_tv_skip.setText(R.string.complete_skip);
        this.header_tv_title.setText(R.string.complete_title);
        this.header_tv_skip.setOnClickListener(this);
        this.iv_user_icon.setOnClickListener(this);
        this.ib_save.setOnClickListener(this);

        // One dialog serves both requests: it is shown in onStart and dismissed in every success
        // or failure callback.
        lodingDialog = LodingDialog.createDialog(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.header_tv_right:
                intent.setClass(this, MainActivity.class);
                // Skipping and a successful name save both start MainActivity with FRAG_WHICH 1
                // and then finish this screen.
                intent.putExtra("FRAG_WHICH", 1);
                startActivity(intent);
                finish();
                break;
                
            // 头像设置
            case R.id.complete_iv_icon:
                Intent i = new Intent(this, SelectPicPopupWindow.class);
                // The chosen image path comes back in onActivityResult under Constant.SELECT_PIC.
                startActivityForResult(i, Constant.SELECT_PIC);
                break;

            // 提交姓名
            case R.id.complete_ib_save:
                String name = et_name.getText().toString().trim();
                // Blank or whitespace-only names stop here with a toast; the request is sent only
                // when hasInternetConnected reports a connection.
                if (TextUtils.isEmpty(name)) {
                    CustomToast.showToast(this, "请输入姓名", Toast.LENGTH_SHORT);
                    break;
                }
                if (hasInternetConnected()) {
                    submit(name);
                }
                break;
        }
    }
    
    private void submit(final String name) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("token", MainApplication.token);
        params.addBodyParameter("userName", name);
        HttpUtils.getInstance().send(HttpRequest.HttpMethod.POST, "https://homework.example/api/user/edit",
                params, new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        lodingDialog.show();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        lodingDialog.dismiss();
                        try {
                            // When validateToken rejects the reply, the handler returns here
                            // without showing a toast of its own.
                            if (!validateToken(responseInfo.result)) {
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            // If success is true, the new name is saved into the local row matched
                            // by mobile, and the app moves to MainActivity; otherwise the server's
                            // message is shown.
                            if (jsonObject.getBoolean("success")) {
                                dao.updateByField("mobile=?", userBean.getMobile(), "userName",
                                        name);
                                CustomToast.showToast(CompleteUserInfoActivity.this,
                                        R.string.complete_hint_submit_success, Toast.LENGTH_SHORT);
                                Intent intent = new Intent();
                                intent.setClass(CompleteUserInfoActivity.this, MainActivity.class);
                                intent.putExtra("FRAG_WHICH", 1);
                                startActivity(intent);
                                finish();
                            } else {
                                CustomToast.showToast(CompleteUserInfoActivity.this,
                                        jsonObject.getString("message"), Toast.LENGTH_SHORT);
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only logged, so the user sees the dialog close
                            // with no message.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        lodingDialog.dismiss();
                        CustomToast.showToast(CompleteUserInfoActivity.this,
                                R.string.server_net_error, Toast.LENGTH_SHORT);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super runs first, then the shared dialog is cancelled if it was created.
        if (lodingDialog != null) {
            lodingDialog.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constant.SELECT_PIC:
                    // Stored in the field as well as passed on, because the upload callbacks read
                    // it again to delete the file.
                    smallPath = data.getStringExtra("key_upload_pic_path");
                    if (hasInternetConnected()) {
                        uploadHeadFile(smallPath);
                    }
                    break;
            }
        }
    }
    
    /**
     * 上传头像
     * 
     * @param path
     */
    private void uploadHeadFile(String path) {
        // Uploads only when the file is still on disk; otherwise a toast reports the problem and
        // nothing is sent.
        File file = new File(path);
        if (file.exists()) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("token", MainApplication.token);
            params.addBodyParameter("portrait", file);
            HttpUtils httpUtils = HttpUtils.getInstance();
            // A timeout of 10000 is set on the instance from getInstance before this upload.
            httpUtils.configTimeout(10000);
            httpUtils.send(HttpRequest.HttpMethod.POST, "https://homework.example/api/user/portrait",
                    params, new RequestCallBack<String>() {
                        @Override
                        public void onStart() {
                            lodingDialog.show();
                        }

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            lodingDialog.dismiss();
                            try {
                                if (!validateToken(responseInfo.result)) {
                                    return;
                                }
                                JSONObject jsonObject = new JSONObject(responseInfo.result);
                                if (jsonObject.getBoolean("success")) {
                                    CustomToast.showToast(
                                            CompleteUserInfoActivity.this,
                                            R.string.complete_hint_submit_success, Toast.LENGTH_SHORT);
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    // The portrait URL is used only when data contains it; it is
                                    // loaded into the icon and saved on the local row keyed by
                                    // mobile.
                                    if (data.has("portrait")) {
                                        String httpPath = data.getString("portrait");
                                        BitmapUtils utils = BitmapHelp.getHeadPortrait(getApplicationContext());
                                        utils.display(iv_user_icon, httpPath);
                                        dao.updateByField("mobile=?",
                                                userBean.getMobile(), "portrait", httpPath);
                                    }
                                } else {
                                    // Falls back to a fixed message when the failure reply has no
                                    // message field.
                                    if (jsonObject.has("message")) {
                                        CustomToast.showToast(CompleteUserInfoActivity.this,
                                                jsonObject.getString("message"), Toast.LENGTH_SHORT);
                                    } else {
                                        CustomToast.showToast(CompleteUserInfoActivity.this, "头像上传失败,服务器异常",
                                                Toast.LENGTH_SHORT);
                                    }
                                }

                            } catch (JSONException e) {
                                // Unlike submit, this path reports a malformed reply to the user.
                                CustomToast.showToast(CompleteUserInfoActivity.this, "头像上传失败,服务器返回数据异常",
                                        Toast.LENGTH_SHORT);
                            }
                            // The temporary image is removed after any handled reply or network
                            // failure; the early return on a rejected token skips this call and
                            // leaves the file in place.
                            deleteTempFile(smallPath);
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            lodingDialog.dismiss();
                            CustomToast.showToast(CompleteUserInfoActivity.this, R.string.server_net_error,
                                    Toast.LENGTH_SHORT);
                            deleteTempFile(smallPath);
                        }
                    });
        } else {
            CustomToast.showToast(this, R.string.complete_hint_file, Toast.LENGTH_SHORT);
        }
    }
}
