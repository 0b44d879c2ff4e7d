/*
 * Shows the classes fetched from the server in a pull-to-refresh list, lets the user tick classes,
 * and passes the ticked class numbers and names to CreateHomeWorkActivity. initViews wires the
 * views, registers a broadcast receiver and starts the first load. loadData sends the request, and
 * its callback ends in handleSuccess or handleFail, which either fill the adapter or put an error
 * view over frame_box. The initType passed along (0 first load or retry, 1 pull refresh, 2 load
 * more) decides whether the loading box is shown and hidden. Broadcasts from other screens either
 * reload the list or patch one row's student total in place, and onDestroy cancels the pending
 * request and drops the receiver.
 */
package com.zenvaro.submithomework.ui.submit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zenvaro.submithomework.adapter.SubmitHomeworkClassListAdapter;
import com.zenvaro.submithomework.bean.ClassBean;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.ui.BaseFragment;
import com.zenvaro.submithomework.ui.classes.CreateClassActivity;
import com.zenvaro.submithomework.util.CustomToast;
import com.zenvaro.submithomework.util.DateUtil;
import com.zenvaro.submithomework.view.XListView;
import com.zenvaro.submithomework.xutils.HttpUtils;
import com.zenvaro.submithomework.xutils.exception.HttpException;
import com.zenvaro.submithomework.xutils.http.HttpHandler;
import com.zenvaro.submithomework.xutils.http.RequestParams;
import com.zenvaro.submithomework.xutils.http.ResponseInfo;
import com.zenvaro.submithomework.xutils.http.callback.RequestCallBack;
import com.zenvaro.submithomework.xutils.http.client.HttpRequest;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every view field below is set in initViews, so none of them can be used before onCreateView has
 * run.
 */
@SuppressLint("ShowToast")
public class SubmitHomeWorkFrag extends BaseFragment {

    private static final String TAG = "SubmitHomeWorkFrag";
    private TextView headerTitle, headerBack;
    private View mainView, loadbox;
    /**
     * Registered on the host activity rather than on the fragment, so it has to be unregistered
     * through getActivity() as well.
     */
    private BroadcastReceiver receiver;
    private XListView classList;
    private SubmitHomeworkClassListAdapter listAdapter;
    private AnimationDrawable animationDrawable;
    private ImageButton createBtn;
    private FrameLayout frame_box;
    private ImageView loadingImageView;
    /**
     * Kept so that onDestroy can cancel a request still in flight; each loadData call that reaches
     * the network overwrites it with the newest request.
     */
    private HttpHandler<String> httpHandler;

    public SubmitHomeWorkFrag() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews runs on every view creation, so each new view starts its own first load.
        mainView = inflater.inflate(R.layout.submit_homework, container, false);
        initViews();
        return mainView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews() {
        headerTitle = (TextView) mainView.findViewById(R.id.header_tv_title);
        headerBack = (TextView) mainView.findViewById(R.id.header_tv_back);
        headerTitle.setText(R.string.submit_homework);
        headerBack.setVisibility(View.GONE);
        loadingImageView = (ImageView) mainView.findViewById(R.id.loadingImageView);
        // The loading image's background must be an AnimationDrawable or this cast fails; it is
        // started and stopped around the first load and around retries.
        animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
        loadbox = mainView.findViewById(R.id.loading);

        frame_box = (FrameLayout) mainView.findViewById(R.id.frame);
        // A view made again replaces the receiver, so the one from the earlier view goes first.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A class list change reloads from scratch with initType 0, after any error view
                // is cleared so that the new result can show.
                if (intent.getAction().equals("com.zenvaro.submithomework.action_update_class")) {
                    removeErrorView(frame_box);
                    loadData(0);
                } else if (intent.getAction().equals("com.zenvaro.submithomework.action_update_class_total")) {
                    String classNum = intent.getStringExtra("classNum");
                    int total = intent.getIntExtra("studentTotal", 0);
                    // The adapter finds the class by its number and returns an index; a negative
                    // result means the class is not in the list, and nothing is redrawn.
                    int position = listAdapter.update(classNum, total);
                    if (position >= 0) {
                        int visiblePosition = classList.getFirstVisiblePosition();
                        int lastVisiblePosition = classList.getLastVisiblePosition();
                        // List rows are treated as one ahead of adapter items, and getChildAt
                        // counts from the first visible row: for item 3 with row 2 first on
                        // screen, row 4 is visible, so child 3 + 1 - 2 = 2 is patched. Rows off
                        // screen are left alone.
                        if (position + 1 >= visiblePosition && position + 1 <= lastVisiblePosition) {
                            View v = classList.getChildAt(position + 1 - visiblePosition);
                            ClassBean data = (ClassBean) listAdapter.getItem(position);
                            if (v != null) {
                                ((TextView) v.findViewById(R.id.class_name)).setText(data.className + "（" + data.studentTotal + "人）");
                            }
                        }
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zenvaro.submithomework.action_update_class");
        filter.addAction("com.zenvaro.submithomework.action_update_class_total");
        getActivity().registerReceiver(receiver, filter);
        this.classList = (XListView) mainView.findViewById(R.id.classes_list);
        listAdapter = new SubmitHomeworkClassListAdapter(mainView.getContext());
        classList.setAdapter(listAdapter);
        classList.setPullLoadEnable(false);
        classList.setPullRefreshEnable(true);
        classList.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                loadData(1);
            }

            @Override
            public void onLoadMore() {
                loadData(2);
            }
        });

        classList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter index is taken from id, not from position.
                int index = (int) id;
                ClassBean data = (ClassBean) listAdapter.getItem(index);
                // A class with no students can't be ticked; otherwise the row's checkbox flips and
                // the selected map stores its new state under the adapter index.
                if (data.studentTotal == 0) {
                    CustomToast.showToast(getActivity(), R.string.no_student, Toast.LENGTH_SHORT);
                } else {
                    SubmitHomeworkClassListAdapter.ViewHolder holder = (SubmitHomeworkClassListAdapter.ViewHolder) view.getTag();
                    holder.select.toggle();
                    listAdapter.getSelectedMap().put(index, holder.select.isChecked());
                }
            }
        });

        this.createBtn = (ImageButton) mainView.findViewById(R.id.create_btn);
        this.createBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty string means no class is ticked; when it isn't empty, the number and
                // name strings go to the next screen with index 0.
                String num = listAdapter.getClassNum();
                if (num.length() > 0) {
                    Intent intent = new Intent(mainView.getContext(), CreateHomeWorkActivity.class);
                    intent.putExtra("classNum", num);
                    intent.putExtra("className", listAdapter.getClassName());
                    intent.putExtra("index", 0);
                    mainView.getContext().startActivity(intent);
                } else {
                    CustomToast.showToast(getActivity(), R.string.no_select_class, Toast.LENGTH_SHORT);
                }
            }
        });
        // Loading starts only after the adapter and listeners are in place, since the callbacks
        // write into them.
        loadData(0);
    }

    /**
     * 加载数据
     */
    private void loadData(final int initType) {

        // initType 0 is the only type that shows the loading box; 1 comes from pull refresh and 2
        // from load more, which is switched off in initViews.
        if (initType == 0) {
            // With no connection, the first load shows the error view instead of the loading box,
            // and takes down the box that a retry put up.
            if (!hasInternetConnected()) {
                handleFail(getString(R.string.check_connection), 0, 0);
                return;
            }
            loadbox.setVisibility(View.VISIBLE);
            animationDrawable.start();
        }
        HttpUtils httpUtils = HttpUtils.getInstance();
        // The timeout is set on the instance from getInstance again before each request.
        httpUtils.configTimeout(10 * 1000);

        // A pull refresh with no connection sends nothing and only stops the refresh indicator,
        // with no message.
        if (hasInternetConnected()) {

            RequestParams params = new RequestParams();
            // The session token from MainApplication is the only query parameter.
            params.addQueryStringParameter("token", MainApplication.token);
            httpHandler = httpUtils.send(HttpRequest.HttpMethod.GET,
                    UrlConfig.CLASS_LIST,
                    params,
                    new RequestCallBack<String>() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            // Passes inittype 0, so failures show the error view rather than a
                            // toast, whatever initType started the request; error type 1 retries.
                            handleFail(getString(R.string.server_net_error), 0, 1);
                            onStopLoad();
                        }

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            // initType is passed on so that only a first load hides the loading
                            // box.
                            handleSuccess(responseInfo.result, initType);
                        }
                    }
            );
        } else {
            onStopLoad();
        }
    }


    public void handleSuccess(String json, int initType) {

        // Only the first load showed the loading box, so only that load hides it here; handleFail
        // hides it again in any case.
        if (initType == 0) {
            animationDrawable.stop();
            loadbox.setVisibility(View.GONE);
        }
        // When validateToken rejects the response, nothing below runs, onStopLoad included.
        if (validateToken(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                boolean ret = obj.getBoolean("success");
                if (ret) {
                    String jsonStr = obj.getString("data");
                    Gson gson = new Gson();
                    List<ClassBean> list = gson.fromJson(jsonStr, new TypeToken<List<ClassBean>>() {
                    }.getType());
                    // A non-empty list goes to the adapter as is; an empty one goes to the adapter
                    // too, then the error view with type 2 appears, whose button opens class
                    // creation. A null result from Gson changes nothing.
                    if (list != null && list.size() > 0) {
                        // 班级
                        listAdapter.refresh(list, true);
                    } else if (list != null && list.size() == 0) {
                        // 班级
                        listAdapter.refresh(list, true);
                        handleFail(getString(R.string.no_class), 0, 2);
                    }
                } else {
                    // A reply with success false empties the adapter and shows the server's own
                    // message in a retry view.
                    listAdapter.refresh(null, true);
                    String errorMsg = obj.getString("message");
                    handleFail(errorMsg, 0, 0);
                }
            } catch (JSONException e) {
                // A missing key or malformed JSON ends in the generic load error with a retry
                // view.
                handleFail(getString(R.string.load_error), 0, 0);
                e.printStackTrace();
            }
            onStopLoad();
        }
    }

    /**
     * 停止刷新和加载
     */
    private void onStopLoad() {
        // Both indicators are stopped, whichever one started the load, so a single call ends any
        // pending pull.
        classList.stopLoadMore();
        classList.stopRefresh();
        classList.setRefreshTime(DateUtil.date2Str(new Date(), "kk:mm:ss"));
    }

    /**
     * With inittype 0 the message goes into an error view over frame_box: errortype 2 makes its
     * button open CreateClassActivity with type 1, and any other type makes the button a retry
     * that reloads with the same inittype.
     */
    public void handleFail(String message, final int inittype, final int errortype) {
        // The loading box is hidden whatever the inittype, so the spinner never stays over the
        // error view.
        animationDrawable.stop();
        loadbox.setVisibility(View.GONE);
        if (inittype == 0) {
            showSubmitHomeWorkExceptionView(
                    frame_box,
                    message,
                    errortype,
                    new ActivitySupport.SetText() {
                        @Override
                        public void onClick() {
                            if (errortype == 2) {
                                Intent intent = new Intent(getActivity(), CreateClassActivity.class);
                                intent.putExtra("type", 1);
                                startActivity(intent);
                            } else {
                                // The old error view is taken off first, then the loading box
                                // comes back while the new request runs.
                                removeErrorView(frame_box);
                                animationDrawable.start();
                                loadbox.setVisibility(View.VISIBLE);
                                loadData(inittype);
                            }
                        }
                    });
        } else {
            showToast(message);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Cancelling first keeps a late callback from touching views of a destroyed fragment; the
        // receiver is unregistered from the same activity it was registered on, which stops
        // broadcasts reaching this fragment after it is gone.
        if (httpHandler != null) {
            httpHandler.cancel();
            httpHandler = null;
        }
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }
}
