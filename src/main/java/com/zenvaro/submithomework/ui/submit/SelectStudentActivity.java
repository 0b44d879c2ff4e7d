/*
 * Loads the class's student list, for picking who uploads the question images. onCreate sets up
 * the header and the adapter, then calls loadData. loadData requests the list for the "classNum"
 * extra with the app token and passes the parsed data to SelectStudentListAdapter. Choosing a
 * student and returning are done by the adapter, which receives this activity.
 */
package com.zenvaro.submithomework.ui.submit;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenvaro.submithomework.MainApplication;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.adapter.SelectStudentListAdapter;
import com.zenvaro.submithomework.bean.UploadStudentBean;
import com.zenvaro.submithomework.config.UrlConfig;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.xutils.HttpUtils;
import com.zenvaro.submithomework.xutils.exception.HttpException;
import com.zenvaro.submithomework.xutils.http.RequestParams;
import com.zenvaro.submithomework.xutils.http.ResponseInfo;
import com.zenvaro.submithomework.xutils.http.callback.RequestCallBack;
import com.zenvaro.submithomework.xutils.http.client.HttpRequest.HttpMethod;

/**
 * 选择上传题面的同学，点选即返回（见SelectStudentListAdapter）
 */
public class SelectStudentActivity extends ActivitySupport {
	private SelectStudentListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_student_layout);
		((TextView) findViewById(R.id.header_tv_title)).setText("选择上传题面同学");
		findViewById(R.id.header_tv_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The activity is passed in so that the adapter can act on it when a student is picked.
		adapter = new SelectStudentListAdapter(this, this);
		((ListView) findViewById(R.id.stu_list)).setAdapter(adapter);
		loadData();
	}

	private void loadData() {
		// Without a connection nothing is requested and the list stays empty.
		if (!hasInternetConnected()) {
			return;
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("token", MainApplication.token);
		// The class is chosen by the "classNum" extra, so callers must supply it.
		params.addQueryStringParameter("classNum", getIntent().getStringExtra("classNum"));
		HttpUtils.getInstance().send(HttpMethod.GET, UrlConfig.GET_CLASS_STUDENT_LIST, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// Only a response accepted by validateToken is parsed; otherwise nothing is shown
				// here.
				if (validateToken(responseInfo.result)) {
					UploadStudentBean bean = new Gson().fromJson(responseInfo.result, UploadStudentBean.class);
					// Refreshes before checking success, so the adapter may be given a null list
					// when the server fails.
					adapter.refresh(bean.data);
					// One toast covers a server failure, a missing list and an empty list alike.
					if (!bean.success || bean.data == null || bean.data.isEmpty()) {
						showToast(getString(R.string.empty_list));
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				showToast(getString(R.string.server_net_error));
			}
		});
	}
}
