/*
 * Shows the students of the class named by the classNum extra in a swipeable list and lets the
 * user delete them, either one at a time by swiping a row or several at once through an edit mode.
 * loadData fetches the class detail with a GET request and passes the JSON to handleSuccess, or
 * passes an error to handleFail. The adapter's edit flag is shared state: it decides whether a tap
 * opens a student, what the header and bottom-dialog buttons do, and which header controls are
 * visible. Deletions started from the header image or a swipe wait for DeleteStudentDialogActivity
 * to return RESULT_OK, while doBtn in edit mode deletes at once. In each case deleteStu posts the
 * ids, broadcasts a class update and reloads the list.
 */
package com.zenvaro.submithomework.ui.classes;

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
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvaro.submithomework.config.UrlConfig;
import com.zenvaro.submithomework.MainApplication;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.adapter.ClassesStuListAdapter;
import com.zenvaro.submithomework.bean.StudentBean;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.util.CustomToast;
import com.zenvaro.submithomework.util.LogUtil;
import com.zenvaro.submithomework.util.StringUtil;
import com.zenvaro.submithomework.view.LodingDialog;
import com.zenvaro.submithomework.view.slidedelete.SwipeMenu;
import com.zenvaro.submithomework.view.slidedelete.SwipeMenuCreator;
import com.zenvaro.submithomework.view.slidedelete.SwipeMenuItem;
import com.zenvaro.submithomework.view.slidedelete.SwipeMenuListView;
import com.zenvaro.submithomework.xutils.HttpUtils;
import com.zenvaro.submithomework.xutils.exception.HttpException;
import com.zenvaro.submithomework.xutils.http.RequestParams;
import com.zenvaro.submithomework.xutils.http.ResponseInfo;
import com.zenvaro.submithomework.xutils.http.callback.RequestCallBack;
import com.zenvaro.submithomework.xutils.http.client.HttpRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 班级学生列表
 */

public class StudentListActivity extends ActivitySupport {
	/**
	 * Header controls whose visibility follows the edit mode: back and the right text show in view
	 * mode, cancel and the right image in edit mode.
	 */
	private ImageView headerBack;
	private ImageView headerButton;
	private TextView headerCancel;
	private TextView headerTitle;
	private TextView headerRightTv;
	/**
	 * Bottom dialog holding doBtn and cancelBtn, built in initDialog and cancelled in onDestroy.
	 */
	private Dialog menu;
	private ImageButton doBtn;
	private ImageButton cancelBtn;
	/**
	 * Loading overlay, shown only for loads with initType 0 and hidden again by handleSuccess or
	 * handleFail.
	 */
	private View loadbox;
	/**
	 * Container that errorShow adds the error view to; the retry action removes it again.
	 */
	private FrameLayout frame_box;
	private ImageView loadingImageView;
	private AnimationDrawable animationDrawable;
	/**
	 * Both come from the launching intent; classNum goes with every request, and both are passed
	 * on to StudentInfoActivity.
	 */
	private String classNum;
	private String className;
	private SwipeMenuListView listView;
	private ClassesStuListAdapter listAdapter;
	/**
	 * Replaced by each successful load and indexed by the swipe menu handler.
	 */
	private List<StudentBean> list;
	private LodingDialog loadDialog = null;
	private SwipeMenuCreator menuCreator;// 侧滑菜单创建者。
	private String deleteId;// 删除学生的id。

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.classes_stu_list);
		if (savedInstanceState != null) {
			// Restored before anything else so that a request-2 result arriving on a recreated
			// activity still has the id to delete.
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

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Both dialogs are cancelled before the activity goes away so that neither window outlives
		// it.
		if (loadDialog != null) {
			loadDialog.cancel();
		}
		if (menu != null) {
			menu.cancel();
		}
		super.onDestroy();
	}

	private void initView() {
		// initDialog runs first so doBtn exists before any handler set up here can change its
		// image.
		initDialog();
		loadDialog = LodingDialog.createDialog(this);
		// The user cannot dismiss the progress dialog; only deleteStu's callbacks do.
		loadDialog.setCancelable(false);
		headerTitle = (TextView) findViewById(R.id.title);
		headerBack = (ImageView) findViewById(R.id.left_img);
		headerCancel = (TextView) findViewById(R.id.left);
		headerButton = (ImageView) findViewById(R.id.right_img);
		headerRightTv = (TextView) findViewById(R.id.right_tv);
		// The right image is the delete action of edit mode, so it starts hidden.
		headerButton.setVisibility(View.GONE);
		listView = (SwipeMenuListView) findViewById(R.id.listview);
		headerTitle.setText("班级学生管理");
		// 切换到编辑状态
		headerRightTv.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// setClose is the counterpart of the setOpen call made on cancel and at each load,
				// and it is applied while rows are being selected.
				listView.setClose();
				headerRightTv.setVisibility(View.GONE);
				headerButton.setVisibility(View.VISIBLE);
				listAdapter.setEditFlag(true);
				headerBack.setVisibility(View.GONE);
				headerCancel.setVisibility(View.VISIBLE);
				doBtn.setImageResource(R.drawable.delete_student_btn);
			}
		});
		headerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Re-applies the swipe menu creator, then asks for confirmation with request code
				// 1 only when some students are selected; the ids are read again when the result
				// comes back.
				listView.setMenuCreator(menuCreator);
				if (listAdapter.getEditFlag()) {
					if (StringUtil.notEmpty(listAdapter.getStudentIds())) {
						Intent intent = new Intent(StudentListActivity.this,
								DeleteStudentDialogActivity.class);
						startActivityForResult(intent, 1);
					} else {
						CustomToast.showToast(StudentListActivity.this,
								R.string.no_select_student,
								Toast.LENGTH_SHORT);
					}
				}
			}
		});
		headerBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		headerCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 设置侧滑出菜单可用
				listView.setOpen();
				// 设置编辑状态关闭
				listAdapter.setEditFlag(false);
				headerBack.setVisibility(View.VISIBLE);
				headerCancel.setVisibility(View.GONE);
				doBtn.setImageResource(R.drawable.class_edit_btn);
				headerButton.setVisibility(View.GONE);
				headerRightTv.setVisibility(View.VISIBLE);
			}
		});
		// Read before loadData runs, because loadData sends classNum.
		classNum = getIntent().getStringExtra("classNum");
		className = getIntent().getStringExtra("className");
		loadingImageView = (ImageView) findViewById(R.id.loadingImageView);
		animationDrawable = (AnimationDrawable) loadingImageView
				.getBackground();
		loadbox = findViewById(R.id.loading_box);
		frame_box = (FrameLayout) findViewById(R.id.frame_box);
		listAdapter = new ClassesStuListAdapter(this);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// A tap opens a student only outside edit mode and only when the row id is
				// positive; the bean is taken at position minus one, so position 1 gives the
				// adapter's item 0.
				if (!listAdapter.getEditFlag() && id > 0) {
					StudentBean bean = (StudentBean) parent.getAdapter().getItem(
							position - 1);
					Intent intent = new Intent(StudentListActivity.this,
							StudentInfoActivity.class);
					intent.putExtra("studentId", bean.getId());
					intent.putExtra("name", bean.getName());
					intent.putExtra("url", bean.getPortrait());
					intent.putExtra("classNum", classNum);
					intent.putExtra("className", className);
					startActivity(intent);
				}
			}

		});
		slideDelete();
		// The first load always uses initType 0, so it shows the loading overlay and sends any
		// error to the full error view.
		loadData(0);
	}

	private void slideDelete() {
		// 侧滑出现的菜单项。
		menuCreator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				// Builds the single menu item, which the click handler sees as index 0, 90 dp wide
				// with the delete icon.
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
						0x3F, 0x25)));
				deleteItem.setWidth(dp2px(90));
				deleteItem.setIcon(R.drawable.scroll_delete_btn);
				menu.addMenuItem(deleteItem);
			}
		};
		listView.setMenuCreator(menuCreator);
		listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				// Only index 0 can arrive, because create adds just one item.
				switch (index) {
				case 0:
					// Swipe menu positions run one ahead of indices in list, hence the minus one.
					// The stored id is read back in onActivityResult under request code 2.
					deleteId = list.get(position - 1).getId();
					Intent intent = new Intent(StudentListActivity.this,
							DeleteStudentDialogActivity.class);
					startActivityForResult(intent, 2);
					break;
				}
			}
		});
	}

	/**
	 * Scales dp by the display density and truncates the result; at density 1.5, 90 dp gives 135
	 * px.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	private void initDialog() {
		// The dialog is anchored to the bottom of the screen and sized to the width returned by
		// getPhoneWith.
		menu = new Dialog(this, R.style.DialogStyle);
		menu.setContentView(R.layout.bottom_menu_dialog);
		menu.getWindow().getAttributes().gravity = Gravity.BOTTOM;
		menu.getWindow().getAttributes().width = getPhoneWith();
		doBtn = (ImageButton) menu.findViewById(R.id.do_btn);
		doBtn.setImageResource(R.drawable.class_edit_btn);
		cancelBtn = (ImageButton) menu.findViewById(R.id.cancel_btn);
		doBtn.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				menu.dismiss();
				// doBtn has two roles keyed on the edit flag: in edit mode it deletes the selected
				// ids without the confirm screen; otherwise it enters edit mode and switches its
				// own icon to the delete image.
				if (listAdapter.getEditFlag()) {
					if (StringUtil.notEmpty(listAdapter.getStudentIds())) {
						deleteStu(listAdapter.getStudentIds());
					} else {
						CustomToast.showToast(StudentListActivity.this,
								R.string.no_select_student,
								Toast.LENGTH_SHORT);
					}
				} else {
					listAdapter.setEditFlag(true);
					headerBack.setVisibility(View.GONE);
					headerCancel.setVisibility(View.VISIBLE);
					doBtn.setImageResource(R.drawable.delete_student_btn);
				}
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				menu.dismiss();
			}
		});
	}

	/**
	 * 删除学员并刷新
	 * @param studentIds
	 */

	private void deleteStu(String studentIds) {
		// The timeout is set on the instance from getInstance; when there is no connection, the
		// method returns without sending or showing anything.
		HttpUtils httpUtils = HttpUtils.getInstance();
		httpUtils.configTimeout(10000);
		if (hasInternetConnected()) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("token", MainApplication.token);
			params.addBodyParameter("classNum", classNum);
			// studentIds is whatever the caller passes: the adapter's selection string or the
			// single deleteId from a swipe.
			params.addBodyParameter("studentIds", studentIds);
			httpUtils.send(HttpRequest.HttpMethod.POST,
					UrlConfig.DELETE_STUDENT, params,
					new RequestCallBack<String>() {
						@Override
						public void onSuccess(
								ResponseInfo<String> responseInfo) {
							// The progress dialog shown in onStart is dismissed on both outcomes,
							// before the body is parsed.
							loadDialog.dismiss();
							try {
								JSONObject obj = new JSONObject(
										responseInfo.result);
								boolean ret = obj.getBoolean("success");
								// On success, other screens get the class-update broadcast, edit
								// mode is cleared, the list reloads with initType 0 and the header
								// returns to view mode.
								if (ret) {
									Intent updateIntent = new Intent();
									updateIntent
											.setAction("com.zenvaro.submithomework.action_update_class");
									sendBroadcast(updateIntent);
									listAdapter.setEditFlag(false);
									CustomToast
											.showToast(
													StudentListActivity.this,
													R.string.delete_student_success,
													Toast.LENGTH_SHORT);
									loadData(0);
									headerButton.setVisibility(View.GONE);
									headerRightTv
											.setVisibility(View.VISIBLE);
									headerBack.setVisibility(View.VISIBLE);
									headerCancel.setVisibility(View.GONE);
								} else {
									String errorMsg = obj
											.getString("message");
									CustomToast.showToast(
											StudentListActivity.this,
											errorMsg, Toast.LENGTH_SHORT);
								}
							} catch (JSONException e) {
								// A body that cannot be parsed is only logged, so the screen stays
								// in whatever mode it was in.
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							loadDialog.dismiss();
							CustomToast.showToast(StudentListActivity.this,
									R.string.server_net_error,
									Toast.LENGTH_SHORT);
						}

						@Override
						public void onStart() {
							loadDialog.show();
						}
					});
		}
	}

	/**
	 * initType 0 shows the overlay and sends errors to the full error view; other values skip the
	 * overlay and show errors as toasts. At 2 or above, the adapter refresh flag is false and an
	 * empty list is ignored.
	 */
	private void loadData(final int initType) {
		// 设置侧滑出菜单可用
		listView.setOpen();
		if (initType == 0) {
			loadbox.setVisibility(View.VISIBLE);
			animationDrawable.start();
		}
		// Without a connection, the overlay is removed and errorShow gets a null message with
		// errortype 1, whatever initType is.
		if (!hasInternetConnected()) {
			loadbox.setVisibility(View.GONE);
			animationDrawable.stop();
			errorShow(null, 1);
		} else {
			HttpUtils httpUtils = HttpUtils.getInstance();
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("token", MainApplication.token);
			params.addQueryStringParameter("classNum", classNum);
			httpUtils.send(HttpRequest.HttpMethod.GET,
					UrlConfig.CLASS_DETAIL, params,
					new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							handleSuccess(responseInfo.result, initType);
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							LogUtil.e("SERVER_NET_ERROR", msg,
									error);
							handleFail(getString(R.string.server_net_error),
									initType, 0);
						}
					});
		}
	}

	/**
	 * Expects success, then data holding students, className and studentNum, or a message on
	 * failure; any exception while parsing, including a missing key, ends in handleFail with
	 * load_error and errortype 0.
	 */
	private void handleSuccess(String json, int initType) {
		if (initType == 0) {
			animationDrawable.stop();
			loadbox.setVisibility(View.GONE);
		}
		Gson gson = new Gson();
		TypeToken<List<StudentBean>> type = new TypeToken<List<StudentBean>>() {
		};
		try {
			JSONObject obj = new JSONObject(json);
			boolean ret = obj.getBoolean("success");
			if (ret) {
				JSONObject data = obj.getJSONObject("data");
				list = gson.fromJson(data.getJSONArray("students").toString(),
						type.getType());
				// 班级人数有变时，送作业页的班级列表随之更新
				sendBroadcast(new Intent("com.zenvaro.submithomework.action_update_class_total")
						.putExtra("classNum", classNum).putExtra("studentTotal", list.size()));
				if (list != null && list.size() > 0) {
					headerRightTv.setVisibility(View.VISIBLE);
					headerRightTv.setClickable(true);
					// The flag passed is true for initType 0 or 1 and false for 2 or more.
					listAdapter.refresh(list, initType >= 2 ? false : true,
							data.getString("className"),
							data.getString("studentNum"));
				} else if (list != null && list.size() == 0) {
					if (initType < 2) {
						headerRightTv.setVisibility(View.GONE);
						listAdapter.refresh(list, initType >= 2 ? false : true,
								data.getString("className"),
								data.getString("studentNum"));
						// The empty list still goes to the adapter first; handleFail then reports
						// empty_list with errortype 2, which appears in the error view when
						// initType is 0.
						handleFail(getString(R.string.empty_list), initType, 2);
					}
				}
			} else {
				String errorMsg = obj.getString("message");
				// The adapter gets a null list and empty names before the server's message is
				// reported with errortype 0.
				listAdapter.refresh(null, initType < 2, "", "");
				handleFail(errorMsg, initType, 0);
			}
		} catch (Exception e) {
			handleFail(getString(R.string.load_error), initType, 0);
		}
	}

	/**
	 * Always stops the overlay, even for an initType above 0 where it was never started; initType
	 * 0 goes to the error view and every other value to a toast.
	 */
	private void handleFail(String message, int inittype, int errortype) {
		animationDrawable.stop();
		loadbox.setVisibility(View.GONE);
		if (inittype == 0) {
			errorShow(message, errortype);
		} else {
			showToast(message);
		}
	}

	/**
	 * The retry action removes the error view and starts a full load with initType 0, which brings
	 * the overlay back.
	 */
	private void errorShow(String message, int errortype) {
		showExceptionView(frame_box, message, errortype, new ActivitySupport.SetText() {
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is acted on, so leaving the confirm screen any other way deletes nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				// Request 1 checks the edit flag and the selection again, because they are read
				// when the result returns rather than saved when the confirm screen opened.
				if (listAdapter.getEditFlag()) {
					if (StringUtil.notEmpty(listAdapter.getStudentIds())) {
						deleteStu(listAdapter.getStudentIds());
					} else {
						CustomToast.showToast(StudentListActivity.this,
								R.string.no_select_student,
								Toast.LENGTH_SHORT);
					}
				}
				break;
			case 2:
				// deleteId was set when the swipe menu opened the confirm dialog, and kept across a
				// new instance, so it names the student whose row was swiped.
				deleteStu(deleteId);
				break;
			}
		}
	}
}
