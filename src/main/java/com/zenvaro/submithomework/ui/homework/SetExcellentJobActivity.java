/*
 * Lets a teacher pick one answer image from a homework as an excellent job and post a
 * recommendation comment for it. onCreate reads homework_id from the launching intent.
 * instantiateData then fetches the answer list with a GET, handleSuccess parses it into
 * mExcellentJobBeans, and setData inflates one pager page per answer. The page listener keeps
 * selectedPosition in step with the visible page, and uploadExcellentJob uses that index into
 * mExcellentJobBeans to choose the answerId it POSTs. Request failures, empty lists, parse errors
 * and a missing connection all go through handleFail, whose retry runs instantiateData again.
 */
package com.zenvaro.submithomework.ui.homework;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvaro.submithomework.config.UrlConfig;
import com.zenvaro.submithomework.MainApplication;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.adapter.SetExcellentJobAdapter;
import com.zenvaro.submithomework.bean.HomeWorkExcellentJobBean;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.ui.MainActivity;
import com.zenvaro.submithomework.util.BitmapHelp;
import com.zenvaro.submithomework.util.CustomToast;
import com.zenvaro.submithomework.util.LogUtil;
import com.zenvaro.submithomework.util.StringUtil;
import com.zenvaro.submithomework.view.LodingDialog;
import com.zenvaro.submithomework.xutils.BitmapUtils;
import com.zenvaro.submithomework.xutils.HttpUtils;
import com.zenvaro.submithomework.xutils.exception.HttpException;
import com.zenvaro.submithomework.xutils.http.HttpHandler;
import com.zenvaro.submithomework.xutils.http.RequestParams;
import com.zenvaro.submithomework.xutils.http.ResponseInfo;
import com.zenvaro.submithomework.xutils.http.callback.RequestCallBack;
import com.zenvaro.submithomework.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置优秀作业
 * 
 * @ClassName: SetExcellentJobActivity
 */
public class SetExcellentJobActivity extends ActivitySupport implements View.OnClickListener
{

	private TextView		header_tv_back;
	private TextView		header_tv_title;
	private TextView		header_tv_right;

	private LayoutInflater	mInflater;
	private SetExcellentJobAdapter setExcellentJobAdapter;

	private String homework_id;
	private BitmapUtils bitmapUtils;

	/**
	 * Parsed answer list; setData adds pages in the same order, so a pager index picks the
	 * matching bean here.
	 */
	private List<HomeWorkExcellentJobBean> mExcellentJobBeans;

	private View loadbox;
	private ImageView loadingImageView;
	private AnimationDrawable animationDrawable;
	private FrameLayout frame_box;

	private ViewPager vPager;

	/**
	 * Pages handed to SetExcellentJobAdapter; setData appends one inflated view per bean, in bean
	 * order.
	 */
	ArrayList<View> views = new ArrayList<View>();
	private EditText reason_et;
	private LodingDialog lodingDialog;

	/*
	 * 选中的图片的位置
	 */
	private int selectedPosition = 0;
	/**
	 * Handle of the answer-list GET, kept so onDestroy can cancel it while it is still pending.
	 */
	private HttpHandler<String> setExcellenHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.homework_set_excellent_job_activity);

		mInflater = LayoutInflater.from(this);

		lodingDialog = getProgressDialog();
		bitmapUtils = BitmapHelp.getPhotoBitmap(getApplicationContext());
		// getExtras() must not be null, so the activity has to be started with extras holding
		// homework_id or this line throws.
		homework_id = getIntent().getExtras().getString("homework_id");
		initViews();
		instantiateData();
	}

	private void initViews()
	{
		header_tv_back = (TextView) findViewById(R.id.header_tv_back);
		header_tv_title = (TextView) findViewById(R.id.header_tv_title);

		header_tv_title.setText("设置优秀作业");
		header_tv_right = (TextView) findViewById(R.id.header_tv_right);
		header_tv_right.setText(R.string.complete);
		reason_et = (EditText) findViewById(R.id.reason_et);

		header_tv_back.setOnClickListener(this);
		header_tv_right.setOnClickListener(this);

		loadbox = findViewById(R.id.loading_box);
		loadingImageView = (ImageView) findViewById(R.id.loadingImageView);
		// The loading image's background must be an AnimationDrawable, or this cast fails during
		// onCreate.
		animationDrawable = (AnimationDrawable) loadingImageView.getBackground();

		frame_box = (FrameLayout) findViewById(R.id.frame_box);
		vPager = (ViewPager) findViewById(R.id.vPager);

		//添加滑动页面的切换监听器
		vPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{

			@Override
			public void onPageScrollStateChanged(int state)
			{

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{

			}

			@Override
			public void onPageSelected(int position)
			{
				// Starts at 0 for the first page and follows every page change, so the upload
				// targets the answer currently shown.
				selectedPosition = position;

			}

		});

	}

	private void instantiateData()
	{
		// Without a connection nothing is requested, and the no-network view with its retry is shown.
		if (hasInternetConnected())
		{
			loadbox.setVisibility(View.VISIBLE);
			animationDrawable.start();
			RequestParams params = new RequestParams();

			params.addQueryStringParameter("token", MainApplication.token);
			params.addQueryStringParameter("homeworkId", homework_id);

			HttpUtils http = HttpUtils.getInstance();

			// The token and homeworkId go in the query string, and the returned handle is kept so
			// onDestroy can cancel the request.
			setExcellenHandler = http.send(HttpRequest.HttpMethod.GET, UrlConfig.HOMEWORK_GOOD,params, 
					new RequestCallBack<String>()
					{

				@Override
				public void onStart()
				{

				}


				@Override
				public void onSuccess(ResponseInfo<String> responseInfo)
				{

					handleSuccess(responseInfo.result);
				}

				@Override
				public void onFailure(HttpException error, String msg)
				{
					LogUtil.e("SERVER_NET_ERROR", msg, error);
					// A network failure passes error type 0; this class only hands the codes 0, 1
					// and 2 on to showExceptionView.
					handleFail(getString(R.string.server_net_error), 0);

				}



					});

		}
		else
		{
			handleFail(null, 1);
		}
	}

	public void handleSuccess(String json)
	{
		// The indicator is stopped before parsing, so every outcome below, including the catch,
		// leaves it hidden.
		animationDrawable.stop();
		loadbox.setVisibility(View.GONE);

		try
		{ 
			JSONObject obj = new JSONObject(json);
			// getBoolean throws if success is missing or not a boolean, which ends in the catch
			// with the parse-error message.
			boolean res = obj.getBoolean("success");
			if (res)
			{
				Gson gson = new Gson();
				String jsonStr = obj.getString("data");
				// Gson turns the data string into the bean list. For example, two answers give two
				// pages and show the complete button, while an empty array shows the empty-list
				// view with type 2.
				mExcellentJobBeans = gson.fromJson(jsonStr, new TypeToken<List<HomeWorkExcellentJobBean>>()
				{
				}.getType());
				if (mExcellentJobBeans != null && mExcellentJobBeans.size() > 0)
				{
					// The complete button is made visible only here, once there is at least one
					// answer to select.
					header_tv_right.setVisibility(View.VISIBLE);
					setData(mExcellentJobBeans);
				}
				else if (mExcellentJobBeans != null && mExcellentJobBeans.size() == 0)
				{
					handleFail(getString(R.string.empty_list), 2);
				}
				else if (mExcellentJobBeans == null)
				{
					handleFail("亲,加载出错了", 0);
				}
			}
			else
			{
				handleFail("亲,加载出错了", 2);
			}

		}
		catch (Exception e)
		{
			handleFail("数据解析错误", 2);
		}
	}

	public void handleFail(String message, int errortype)
	{

		animationDrawable.stop();
		loadbox.setVisibility(View.GONE);

		showExceptionView(frame_box, message, errortype, new SetText()
		{
			@Override
			public void onClick()
			{

				// Retry removes the error view, restarts the indicator and reloads from the start;
				// without a connection instantiateData comes straight back here with type 1.
				removeErrorView(frame_box);
				animationDrawable.start();
				loadbox.setVisibility(View.VISIBLE);
				instantiateData();
			}
		});
	}

	private void setData(List<HomeWorkExcellentJobBean> beans)
	{
		if (beans != null && beans.size() > 0)
		{
			for (int i = 0; i < beans.size(); i++)
			{
				// Each page is inflated without a parent, and its image loads through bitmapUtils
				// from the string returned by getAnswer.
				View v = mInflater.inflate(R.layout.homework_set_excellent_job_item, null);
				ImageView iv = (ImageView) v.findViewById(R.id.set_excellent_job_pic);

				bitmapUtils.display(iv, beans.get(i).getAnswer());

				views.add(v);
			}
		}
		else
		{
			return;
		}

		// The adapter is built only after all pages are added; null or empty input returns early
		// and sets no adapter.
		setExcellentJobAdapter = new SetExcellentJobAdapter(this, views);

		vPager.setAdapter(setExcellentJobAdapter);

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.header_tv_back:
				forceCloseInput(reason_et);
				finish();

				break;
			case R.id.header_tv_right:

				// The text is trimmed and passed through StringUtil.filterEmoji before the
				// emptiness check, so a comment of only spaces is rejected with a toast.
				String teacher_comment = StringUtil.filterEmoji(reason_et.getText().toString().trim());
				if (StringUtil.isEmpty(teacher_comment))
				{
					CustomToast.showToast(this, getString(R.string.comment_empty), Toast.LENGTH_LONG);
				}
				else
				{
					uploadExcellentJob(teacher_comment);
				}

				break;
		}
	}

	@Override
	public void forceCloseInput(EditText et)
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (et != null)
		{
			imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
		}
	}

	private void uploadExcellentJob(String comment)
	{

		// Does nothing without a connection or before any answers have loaded, which also keeps
		// get(selectedPosition) off an empty list.
		if (hasInternetConnected() && mExcellentJobBeans != null && mExcellentJobBeans.size() > 0)
		{
			// For example, after swiping to the third page selectedPosition is 2, so the third
			// bean's answerId is posted with the comment.
			HomeWorkExcellentJobBean bean = mExcellentJobBeans.get(selectedPosition);
			RequestParams params = new RequestParams();

			params.addBodyParameter("token", MainApplication.token);
			params.addBodyParameter("answerId", bean.getAnswerId());
			params.addBodyParameter("recommendText", comment);

			HttpUtils http = HttpUtils.getInstance();

			http.send(HttpRequest.HttpMethod.POST, UrlConfig.SET_EXCELLENT_JOB,
					params,
					new RequestCallBack<String>()
					{

				@Override
				public void onStart()
				{
					// The progress dialog opens when the POST starts, and both callbacks below
					// dismiss it.
					lodingDialog.show();
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo)
				{
					try
					{
						// On a JSONException the stack trace is printed and only the dialog is
						// dismissed, so the user stays on this screen.
						boolean res = new JSONObject(responseInfo.result).getBoolean("success");
						if (!res)
						{
							CustomToast.showToast(SetExcellentJobActivity.this, "上传失败", Toast.LENGTH_SHORT);
						}
						else
						{
							CustomToast.showToast(SetExcellentJobActivity.this, "上传成功", Toast.LENGTH_SHORT);
							Intent intent = new Intent(SetExcellentJobActivity.this, MainActivity.class);
							// MainActivity receives FRAG_WHICH with value 3; what that value
							// selects is decided there.
							intent.putExtra("FRAG_WHICH", 3);
							startActivity(intent);
							finish();
						}
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
					lodingDialog.dismiss();
				}

				@Override
				public void onFailure(HttpException error, String msg)
				{
					lodingDialog.dismiss();
					CustomToast.showToast(SetExcellentJobActivity.this, R.string.server_net_error, Toast.LENGTH_SHORT);

				}
					});

		}
	}

	@Override
	public void onDestroy()
	{
		// Cancels the answer-list request if one was started, and clears the handle before the
		// superclass teardown.
		if (setExcellenHandler != null)
		{
			setExcellenHandler.cancel();
			setExcellenHandler = null;

		}
		super.onDestroy();
	}
}
