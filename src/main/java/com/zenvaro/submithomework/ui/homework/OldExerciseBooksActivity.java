/*
 * Lists the user's past exercise books fetched from the server, and lets the user pick one to
 * return to the caller or delete some of them. loadData sends a GET with the token and hands the
 * JSON to handleSuccess, which fills oldBean and the adapter, or to handleFail, which shows an
 * error view with a retry or a toast. The adapter's edit flag is the shared mode: the header
 * buttons toggle it, and while it is on, row taps return nothing and the selected ids are what
 * gets deleted. Both the header's delete button and the swipe menu open DeleteOldExerciseActivity
 * for a result: request code 1 deletes the selection, code 2 deletes the single swiped row via
 * deleteId, and a successful delete reloads the list.
 */
package com.zenvaro.submithomework.ui.homework;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvaro.submithomework.config.UrlConfig;
import com.zenvaro.submithomework.MainApplication;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.adapter.OldExerciseAdapter;
import com.zenvaro.submithomework.bean.OldExerciseBen;
import com.zenvaro.submithomework.bean.OldExerciseBen.Data;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.util.CustomToast;
import com.zenvaro.submithomework.util.LogUtil;
import com.zenvaro.submithomework.util.StringUtil;
import com.zenvaro.submithomework.view.LodingDialog;
import com.zenvaro.submithomework.view.slidedelete.SwipeMenu;
import com.zenvaro.submithomework.view.slidedelete.SwipeMenuCreator;
import com.zenvaro.submithomework.view.slidedelete.SwipeMenuItem;
import com.zenvaro.submithomework.view.slidedelete.SwipeMenuListView;
import com.zenvaro.submithomework.view.slidedelete.SwipeMenuListView.OnMenuItemClickListener;
import com.zenvaro.submithomework.xutils.HttpUtils;
import com.zenvaro.submithomework.xutils.exception.HttpException;
import com.zenvaro.submithomework.xutils.http.RequestParams;
import com.zenvaro.submithomework.xutils.http.ResponseInfo;
import com.zenvaro.submithomework.xutils.http.callback.RequestCallBack;
import com.zenvaro.submithomework.xutils.http.client.HttpRequest.HttpMethod;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史练习管理 
 *
 */
public class OldExerciseBooksActivity extends ActivitySupport implements OnClickListener {
	
	private SwipeMenuCreator menuCreator;
	private SwipeMenuListView listView;
	/**
	 * Last list built by handleSuccess; the swipe handler maps a row to its workbookId through it,
	 * so a list must have loaded before a swipe delete.
	 */
	private OldExerciseBen oldBean;
	private OldExerciseAdapter listAdapter;
	private TextView headerTitle;
	private TextView headerBack;
	private TextView headerRightTv;
	private FrameLayout frame_box;
	private ImageView loadingImageView;
	private AnimationDrawable animationDrawable;
	public Dialog deleteAlert;
	private Button confirmBtn ,cancelBtn;
	private View loadbox;
	private LodingDialog loadDialog = null;
	private String exerciseNum; 
	private String Name;
	/**
	 * Read from the launching intent with default 0; when it is 1, tapping a row returns nothing.
	 */
	private int type;
	/**
	 * Workbook id picked from the swipe menu, held until request code 2 comes back.
	 */
	private String deleteId;
	
 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.old_exercise_books);
		if (savedInstanceState != null) {
			// Restored here because onActivityResult is delivered after onCreate, so the id is
			// already in place when it runs.
			deleteId = savedInstanceState.getString("deleteId");
		}
		initView();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The confirm screen may answer a new instance whose list is not loaded yet.
		outState.putString("deleteId", deleteId);
	}
	
	
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		if(loadDialog!=null){
			 // Cancelled here so the dialog's window does not outlive the activity.
			 loadDialog.cancel();
		}
		super.onDestroy();
	}
 
	
	private void initView(){
/******************************加载弹出框********************************************/
		loadDialog = LodingDialog.createDialog(this);
		// Not cancelable, so the user cannot close it while a delete runs; only deleteOld's
		// callbacks dismiss it.
		loadDialog.setCancelable(false);
		
/******************************头部区域*********************************************/  
		headerTitle = (TextView) findViewById(R.id.title);
		headerBack = (TextView) findViewById(R.id.left);
		headerRightTv = (TextView) findViewById(R.id.right_tv);
		listView = (SwipeMenuListView) findViewById(R.id.listview);
		/*****************************删除键**********************************/
		headerRightTv.setOnClickListener(new OnClickListener() {
//管理 titlebar 右边    
			@SuppressLint("NewApi")
			public void onClick(View v) {
				// In edit mode this button deletes, but only once at least one row is selected.
				if(listAdapter.getEditFlag()){
					if(StringUtil.notEmpty(listAdapter.getOldIds())){
						/**点击，跳转到删除页*/
						Intent intent = new Intent(OldExerciseBooksActivity.this, DeleteOldExerciseActivity.class);
						// Request code 1: on RESULT_OK, onActivityResult deletes the ids selected
						// at that moment.
						startActivityForResult(intent, 1);
					}else{
						CustomToast.showToast(OldExerciseBooksActivity.this,R.string.no_select_oldexercise,Toast.LENGTH_SHORT);
					}
				} else {
					// Entering edit mode: the back button turns into a text cancel button, and the
					// list gets setClose, which the back handler and loadData reverse with
					// setOpen.
					headerTitle.setText("历史练习册管理");
					listView.setClose();
					headerRightTv.setText("删除");
					listAdapter.setEditFlag(true);
					headerBack.setGravity(Gravity.LEFT);
					headerBack.setPadding(12, 0, 0, 0);
					headerBack.setBackground(null);
					headerBack.setText(R.string.cancel);
				}
			}
		});
 
		headerBack.setVisibility(View.VISIBLE);
		// Starts with no text, as it is set again whenever edit mode ends.
		headerBack.setText("");
		headerBack.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Called in both branches, so leaving edit mode and leaving the screen both reopen
				// the list.
				listView.setOpen();
				if(listAdapter.getEditFlag()){//返回按钮，取消编辑状态
					listAdapter.setEditFlag(false);
					headerBack.setText("");
					headerBack.setBackgroundResource(R.drawable.title_back_bg_selector);
					headerRightTv.setText("管理");
					headerTitle.setText("历史练习册");
				} else{
					// Outside edit mode this button only closes the screen.
					finish();
				}
			}
		});
		
		//接收参数
		exerciseNum = getIntent().getStringExtra("exerciseNum");
        Name = getIntent().getStringExtra("Name");
        type = getIntent().getIntExtra("type", 0);
/**************************加载动画*********************************************/
		loadingImageView = (ImageView) findViewById(R.id.loadingImageView);
		// The loading image's background must be an AnimationDrawable, or this cast throws.
		animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
		loadbox = findViewById(R.id.loading_box);
		frame_box = (FrameLayout) findViewById(R.id.frame_box);
/******************************点击事件***********************************************/
		listAdapter = new OldExerciseAdapter(this);		
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// A row returns its name only in browse mode, when type is not 1 and the row id is
				// positive.
				if(!listAdapter.getEditFlag() && type != 1 && id>0){//非编辑状态
					Data bean = (Data) parent.getAdapter().getItem(position-1);
					Intent intent = new Intent();
					intent.putExtra("name", bean.name);
					// Hands the chosen workbook's name back to the caller with RESULT_OK.
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
		/*****************************侧滑删除**********************************/
		slideDelete();
		
/******************************加载数据*****************************************/
		loadData(0);
	}
	
/**************************侧滑删除**********************************/
	private void slideDelete() {
		menuCreator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {

				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
				// set item width
				deleteItem.setWidth(dp2px(90));
				// set a icon
				deleteItem.setIcon(R.drawable.scroll_delete_btn);
				// add to menu
				menu.addMenuItem(deleteItem);
			}

		};
		listView.setMenuCreator(menuCreator);

		listView.setOnMenuItemClickListener(new OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				// The menu holds a single item, so index 0 is the only case.
				switch (index) {
				case 0:// 删除按钮，删除该条历史练习册
					// Stored with the same one-row offset as in the item click handler, and read
					// back when request code 2 comes back in onActivityResult.
					deleteId = oldBean.data.get(position-1).workbookId;
					Intent intent = new Intent(OldExerciseBooksActivity.this, DeleteOldExerciseActivity.class);
					startActivityForResult(intent, 2);
					break;
				}
			}
		});
	
	}
	
	private int dp2px(int dp) {
		// Multiplies dp by the screen density; the int cast drops any fraction, so 45 dp at 1.5
		// gives 67.5 and returns 67.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}
	
	/**************************删除框*********************************************/
	private void initDialog(){
		deleteAlert = new Dialog(this,R.style.DialogStyle);
		deleteAlert.setContentView(R.layout.delete_alert_dialog);
		deleteAlert.getWindow().getAttributes().gravity = Gravity.CENTER;
		// Dialog takes 90% of the screen width, e.g. 1080 px gives 972.
		deleteAlert.getWindow().getAttributes().width = (int) (getPhoneWith() * 0.9);
		confirmBtn = (Button) deleteAlert.findViewById(R.id.right_btn);
		cancelBtn = (Button) deleteAlert.findViewById(R.id.left_btn);
		
		confirmBtn.setOnClickListener(new OnClickListener() {
			@SuppressLint("NewApi")
			public void onClick(View v) {
				deleteAlert.dismiss();
				// In edit mode the confirm button deletes the selection; otherwise it switches the
				// header into edit mode.
				if(listAdapter.getEditFlag()){
					if(StringUtil.notEmpty(listAdapter.getOldIds())){
						deleteOld(listAdapter.getOldIds());
					}else{
						CustomToast.showToast(OldExerciseBooksActivity.this, R.string.no_select_oldexercise, Toast.LENGTH_SHORT);
					}
				} else {
					listAdapter.setEditFlag(true);
					headerBack.setGravity(Gravity.LEFT);
					headerBack.setPadding(12, 0, 0, 0);
					headerBack.setBackground(null);
					headerBack.setText(R.string.cancel);
				}
			}
		});
		cancelBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				deleteAlert.dismiss();
			}
		});
	}
	
	/**************************删除接口*********************************************/
	private void deleteOld(String oldIds) {
		HttpUtils httpUtils = HttpUtils.getInstance();
		// Sets a timeout of 10 * 1000 = 10000.
		httpUtils.configTimeout(10 * 1000);
		// With no connection nothing is sent and no message is shown.
		if (hasInternetConnected()) {

			RequestParams params = new RequestParams();
			params.addBodyParameter("token", MainApplication.token);
			// One field carries either the adapter's id string or the single swiped id.
			params.addBodyParameter("workbookIds", oldIds);
			
			httpUtils.send(HttpMethod.POST, UrlConfig.DELETE_WORKBOOK, params, new RequestCallBack<String>() {

				public void onSuccess(ResponseInfo<String> responseInfo) {
					// Dismissed first, so the dialog closes on every reply, even one that fails to
					// parse.
					loadDialog.dismiss();
					try {
						JSONObject obj = new JSONObject(responseInfo.result);
						boolean ret = obj.getBoolean("success");
						if (ret)
						{
							// Leaves edit mode; loadData(0) also resets the title and reopens the
							// list.
							listAdapter.setEditFlag(false);
							CustomToast.showToast(OldExerciseBooksActivity.this, "历史练习册删除成功",Toast.LENGTH_SHORT);
							loadData(0);// 重新获取数据
							headerRightTv.setText("管理");
							headerBack.setGravity(Gravity.LEFT);
							headerBack.setPadding(12, 0, 0, 0);
							headerBack.setBackgroundResource(R.drawable.title_back_bg_selector);
							headerBack.setText("");
						} else {
							// A refused delete shows the server's own message and keeps edit mode.
							String errorMsg = obj.getString("message");
							CustomToast.showToast(OldExerciseBooksActivity.this, errorMsg, Toast.LENGTH_SHORT);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}

				@Override
				public void onFailure(HttpException error, String msg) {
					loadDialog.dismiss();
					CustomToast.showToast(OldExerciseBooksActivity.this, R.string.server_net_error, Toast.LENGTH_SHORT);
				}

				@Override
				public void onStart() {
					// The blocking dialog shows as the request starts and is dismissed in
					// onSuccess or onFailure.
					loadDialog.show();
				}
			});
		}
	}
	
/**************************请求数据*********************************************/	
	private void loadData(final int initType) {
		headerTitle.setText("历史练习册");
		listView.setOpen();
		// Type 0 shows the full-screen loader; each call in this file passes 0.
		if (initType == 0) {
			loadbox.setVisibility(View.VISIBLE);
			animationDrawable.start();
		}
		
		if (!hasInternetConnected()) {
			loadbox.setVisibility(View.GONE);
			animationDrawable.stop();
			// No connection shows the error view with errortype 1 and sends no request.
			errorShow(null, 1);
		} else {
			HttpUtils httpUtils=HttpUtils.getInstance();
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("token",MainApplication.token);
			// Asks for up to 1000 books in one page; no further pages are requested.
			params.addQueryStringParameter("pageSize", "1000");
			
			httpUtils.send(HttpMethod.GET,UrlConfig.HISTORY_MANAGER, params, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					String result=responseInfo.result;
					// When validateToken returns false, neither handler is called here.
					if(validateToken(result)){
						handleSuccess(result, initType);
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					LogUtil.e("SERVER_NET_ERROR", msg, error);
					// Network failures go to handleFail with errortype 0.
					handleFail(getString(R.string.server_net_error), initType, 0);
				}
			});
		}
	}

	private void handleSuccess(String json, int initType) {
		// Only type 0 started the loader, so only type 0 stops it here.
		if (initType == 0) {
			animationDrawable.stop();
			loadbox.setVisibility(View.GONE);
		}
		Gson gson = new Gson();
		//反序列化获取list的type对象
		TypeToken<List<Data>> type = new TypeToken<List<Data>>() {};
		JSONObject obj;
		try {
			obj = new JSONObject(json);
			boolean ret = obj.getBoolean("success");
		
			if (ret) {
				oldBean = new OldExerciseBen();
				// The TypeToken keeps List<Data> as the element type through erasure; a missing
				// "data" array throws and ends in the load_error branch.
				oldBean.data = gson.fromJson(obj.getJSONArray("data").toString(), type.getType());
				if (oldBean != null && oldBean.data.size() > 0) {
					headerRightTv.setVisibility(View.VISIBLE);
					headerRightTv.setClickable(true);
					// The second argument is true for initType 0 or 1 and false from 2 up.
					listAdapter.refresh(oldBean,initType>=2?false:true);
				} else if (oldBean != null && oldBean.data.size() == 0 && initType < 2) { 
					headerRightTv.setVisibility(View.GONE);
					listAdapter.refresh(oldBean,initType>=2?false:true);
					handleFail( getString(R.string.empty_list), initType,2);
				}
			} else {
				String errorMsg = obj.getString("message");
				// A refused load clears the adapter before the server's message is shown.
				listAdapter.refresh(null, initType<2?true:false);
				handleFail(errorMsg,initType,0); 
			}
		} catch (Exception e) {
			handleFail( getString(R.string.load_error),initType,0);
		}
	}

	/**
	 * inittype为0时显示错误页，否则弹出提示
	 */
	private void handleFail(String message,int inittype,int errortype){
		// The loader is stopped whatever the type, since a failure can arrive after it was
		// started.
		animationDrawable.stop();
		loadbox.setVisibility(View.GONE);
		if(inittype==0){//进入页面，重新获取
			errorShow(message,errortype);
		}else{
			showToast(message);
		}
	}
	
	private void errorShow(String message,int errortype){
		// Retry removes the error view, shows the loader again and reloads with type 0.
		showExceptionView(frame_box, message, errortype, new SetText() {
			@Override
			public void onClick() {
				removeErrorView(frame_box);
				animationDrawable.start();
				loadbox.setVisibility(View.VISIBLE);
				loadData(0);
			}
		});
	}
	
	@Override
	public void onClick(View v) {
	}
	//编辑完成返回的
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		  // Other result codes, such as RESULT_CANCELED when the confirm screen is left with back,
		  // do nothing.
		  if (resultCode == RESULT_OK) {
			  switch (requestCode) {	
			  case 1://从DeleteOldExerciseActivity返回
				  // Deletes whatever is selected when the result arrives; if edit mode was left
				  // meanwhile, nothing happens.
				  if(listAdapter.getEditFlag()){
					if(StringUtil.notEmpty(listAdapter.getOldIds())){
						deleteOld(listAdapter.getOldIds());
					}else{
						CustomToast.showToast(OldExerciseBooksActivity.this,"您还没有选中要删除的练习册",Toast.LENGTH_SHORT);
					}
				}
				break;
				
			case 2://删除某条历史练习册
				// Removes the single swiped workbook, by the id saved at swipe time and kept across
				// a new instance.
				deleteOld(deleteId); //该对象的workbookId
				// Uses the id saved at swipe time, not the adapter's selection.
				break;
			}
		  }
	}


	
	
}
