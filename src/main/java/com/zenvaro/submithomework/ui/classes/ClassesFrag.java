/*
 * Shows the current user's classes in a pull-to-refresh list loaded from the server, and swaps
 * loading, error and empty overlays in one shared frame. initViews wires the header, list
 * listeners, adapter and a broadcast receiver, then starts loadData(0). loadData sends a GET
 * carrying the application token and routes the reply to handleSuccess or handleFail, and both end
 * in onStopLoad to reset the list's pull indicators. The initType value (0 first load, 1 pull
 * refresh, 2 load more) decides whether a failure covers the screen or only shows a toast, and
 * which flag the adapter gets. The receiver and any pending request are released in onDestroy.
 */
package com.zenvaro.submithomework.ui.classes;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvaro.submithomework.MainApplication;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.adapter.ClassesListAdapter;
import com.zenvaro.submithomework.bean.AllClassBen;
import com.zenvaro.submithomework.bean.ClassBean;
import com.zenvaro.submithomework.bean.ErrorBean;
import com.zenvaro.submithomework.bean.UserBean;
import com.zenvaro.submithomework.handler.AllClassBeanHandler;
import com.zenvaro.submithomework.manager.UserManager;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.ui.BaseFragment;
import com.zenvaro.submithomework.util.DateUtil;
import com.zenvaro.submithomework.view.XListView;
import com.zenvaro.submithomework.xutils.HttpUtils;
import com.zenvaro.submithomework.xutils.ViewUtils;
import com.zenvaro.submithomework.xutils.exception.HttpException;
import com.zenvaro.submithomework.xutils.http.HttpHandler;
import com.zenvaro.submithomework.xutils.http.RequestParams;
import com.zenvaro.submithomework.xutils.http.ResponseInfo;
import com.zenvaro.submithomework.xutils.http.callback.RequestCallBack;
import com.zenvaro.submithomework.xutils.http.client.HttpRequest;
import com.zenvaro.submithomework.xutils.view.annotation.ViewInject;

import java.util.Date;

/**
 * 班级列表界面
 */

@SuppressLint("ShowToast")
public class ClassesFrag extends BaseFragment implements View.OnClickListener {
    /**
     * 调试Tag
     */
    private static final String TAG = "ClassesFrag";

    /** 删除班级 删除界面 */
    private static final String DELETE = "delete";
    private View mainView;
    private Button addClassBtn;

    /** 主界面容器 */
    @ViewInject(R.id.main_layout)
    private RelativeLayout mainLayout;

    @ViewInject(R.id.classes_list)
    private XListView classesList;
    private ClassesListAdapter listAdapter;
    /**
     * Last successfully parsed list response, replaced on every handleSuccess that yields an
     * AllClassBen.
     */
    private AllClassBen allClassBen;

    /** 顶部返回 */
    @ViewInject(R.id.header_tv_back)
    private TextView headerBack;
    /** 主标题 */
    @ViewInject(R.id.header_tv_title)
    private TextView headerTitle;
    /** 右上角按钮 */
    @ViewInject(R.id.header_tv_right)
    private TextView headerButton;

    @ViewInject(R.id.loading)
    private View loadbox;
    //动画
    @ViewInject(R.id.loadingImageView)
    private ImageView loadingImageView;
    /**
     * Taken from the loading image's background and always started or stopped together with the
     * visibility of loadbox.
     */
    private AnimationDrawable animationDrawable;
    @ViewInject(R.id.classes_empty_text)
    private TextView classesEmptyText;
    /** 布局容器 */
    @ViewInject(R.id.frame)
    private FrameLayout frame_box;

    /**
     * Kept so onDestroy can cancel a request still in flight.
     */
    private HttpHandler<String> httpHandler;
    private UpdateReceiver receiver;
    /**
     * The current user is read once here; its mobile number is the key for storing the class total
     * in handleSuccess.
     */
    private UserManager dao;
    private UserBean userBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.classes, container, false);
        // Injection must run before initViews, because initViews dereferences the injected views
        // straight away.
        ViewUtils.inject(this, mainView);
        initViews();
        dao = UserManager.getInstance(getActivity().getApplicationContext());
        userBean         = dao.queryByisCurrent();
        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 1 初始化界面元素
     * 2 顶部文字定义
     * 3 右上角按钮是否可点击
     * 4 启动新建班级界面
     */
    private void initViews() {
        headerTitle.setText(R.string.classes_title);
        headerBack.setVisibility(View.GONE);
        /** 顶部管理按钮暂不显示 */
        headerButton.setText("管理");
        // Hidden although a listener is attached; onClick below matches no view id, so a tap would
        // do nothing.
        headerButton.setVisibility(View.GONE);
        headerButton.setClickable(true);
        headerButton.setOnClickListener(this);

        addClassBtn = (Button) mainView.findViewById(R.id.add_class_btn);
        // Registered on the hosting activity and unregistered in onDestroy; an update-class
        // broadcast reloads the list from scratch.
        receiver = new UpdateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zenvaro.submithomework.action_update_class");
        getActivity().registerReceiver(receiver, filter);
        // The cast holds only while the layout gives loadingImageView an AnimationDrawable
        // background.
        animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
        // 空布局添加
        classesList.setEmptyView(classesEmptyText);
        /**禁止上拉加载 */
        classesList.setPullLoadEnable(false);
        // With pull-load disabled, only pull-to-refresh can fire, and it calls loadData(1).
        classesList.setPullRefreshEnable(true);
        classesList.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                loadData(1);
            }

            @Override
            public void onLoadMore() {
                loadData(2);
            }
        });

        classesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked ClassBean's classNum and className are handed to StudentListActivity
                // as extras.
                ClassBean bean = (ClassBean) parent.getAdapter().getItem(position);
                String classNum = bean.classNum;
                Intent intent = new Intent(getActivity(), StudentListActivity.class);
                intent.putExtra("classNum", classNum);
                intent.putExtra("className", bean.className);
                startActivity(intent);

            }
        });

        listAdapter = new ClassesListAdapter(getActivity());

        classesList.setAdapter(listAdapter);
        // 创建班级监听
        addClassBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(mainApplication, CreateClassActivity.class));
            }
        });
        // First load, so loadData shows the full-screen loader and hides the main layout.
        loadData(0);
    }

    /**
     * @param initType 0 首次加载，1 下拉刷新，2 加载更多
     */
    private void loadData(final int initType) {
        // Only the first load hides the list behind the loader; a refresh keeps the rows visible
        // under the pull header.
        if (initType == 0) {
            loadbox.setVisibility(View.VISIBLE);
            animationDrawable.start();
            mainLayout.setVisibility(View.GONE);
        }
        //检测网络
        if (!hasInternetConnected()) {
            // Offline: stop the pull indicators, hide both loader and list, and show error view
            // type 1, whose retry runs loadData(0).
            onStopLoad();
            animationDrawable.stop();
            loadbox.setVisibility(View.GONE);
            mainLayout.setVisibility(View.GONE);
            errorShow(null, 1);

        } else {
            HttpUtils httpUtils = HttpUtils.getInstance();
            //请求超时时间
            httpUtils.configTimeout(10000);
            if (hasInternetConnected()) {
                RequestParams params = new RequestParams();
                params.addQueryStringParameter("token", MainApplication.token);
                httpHandler = httpUtils.send(HttpRequest.HttpMethod.GET, "https://homework.example/api/theClass/lists", params,
                        new RequestCallBack<String>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                animationDrawable.stop();
                                loadbox.setVisibility(View.GONE);
                                mainLayout.setVisibility(View.VISIBLE);
                                // If validateToken rejects the reply, the loader is already hidden
                                // but onStopLoad is not called on this path.
                                if (validateToken(responseInfo.result)) {
                                    handleSuccess(responseInfo.result, initType);
                                    // Turns pull-to-refresh back on, since handleFail turns it off
                                    // after a failed first load.
                                    classesList.setPullRefreshEnable(true);


                                }
                            }

                            @Override
                            public void onFailure(HttpException error, String msg) {
                                // The callback can arrive after the fragment has left its
                                // activity, and the error string needs a context.
                                if (getActivity() != null) {
                                    // Network failures use errortype 0; server-reported errors in
                                    // handleSuccess use 2.
                                    handleFail(getActivity().getString(R.string.server_net_error), initType, 0);
                                }
                            }
                        });
            } else {
                errorShow(null, 1);
                onStopLoad();
            }


        }

    }

    public void handleSuccess(String json, int initType) {
        AllClassBeanHandler handler = new AllClassBeanHandler();
        // parseJSON yields an AllClassBen, an ErrorBean, or something else; anything else only
        // stops the pull indicators.
        Object resultObject = handler.parseJSON(json);
        if (resultObject instanceof AllClassBen) {
            allClassBen = (AllClassBen) resultObject;

            if (allClassBen != null && allClassBen.data.size() > 0) {
                //更新当前用户的班级总数
                dao.updateByFieldInt("mobile=?", userBean.getMobile(),
                        "classTotal", allClassBen.total);
                // The flag is true for initType 0 or 1 and false for 2; for example, a pull
                // refresh (1) passes true.
                listAdapter.refresh(allClassBen.data, (initType < 2 ? true : false));
            } else if (allClassBen != null && allClassBen.data.size() == 0 && initType < 2) {
                classesList.setPullLoadEnable(false);
                showEmptyView(frame_box);
            }
        } else if (resultObject instanceof ErrorBean) {
            ErrorBean errorBean = (ErrorBean) resultObject;
            classesList.setPullLoadEnable(false);
            // Server-reported error: with initType 0 it covers the frame, otherwise it shows a
            // toast with the server message.
            handleFail(errorBean.message, initType, 2);
        }
        // Runs on every parse outcome, even after handleFail has already called it.
        onStopLoad();
    }

    public void handleFail(String message, int inittype, int errortype) {
        animationDrawable.stop();
        loadbox.setVisibility(View.GONE);
        // A failed first load disables both pull gestures and covers the frame; a failed refresh
        // keeps the list and only shows a toast.
        if (inittype == 0) {
            classesList.setPullLoadEnable(false);
            classesList.setPullRefreshEnable(false);
            errorShow(message, errortype);
        } else {
            showToast(message);
        }
        onStopLoad();
    }

    private void errorShow(String message, int errortype) {
        // The retry action removes the overlay, restarts the loader and repeats a first load.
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

    /**
     * 当列表为空显示的布局
     */
    public void showEmptyView(FrameLayout frame) {
        animationDrawable.stop();
        loadbox.setVisibility(View.GONE);
        try {
            // errorView is shared by the error and empty overlays, so the old one is removed and
            // the frame holds at most one overlay.
            if (errorView != null) {
                frame.removeView(errorView);
                errorView = null;
            }
            errorView = View.inflate(getActivity(), R.layout.view_class_empty, null);
            TextView errorMsgV = (TextView) errorView.findViewById(R.id.refresh_tv);
            //点击创建班级
            errorMsgV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the empty-state text opens CreateClassActivity, the same screen as
                    // the add button.
                    startActivity(new Intent(mainApplication, CreateClassActivity.class));
                }
            });
            frame.addView(errorView);
        } catch (Exception e) {
        }
    }

    private void onStopLoad() {
        classesList.stopLoadMore();
        classesList.stopRefresh();
        // Labels the pull header with the current time in the pattern kk:mm:ss.
        classesList.setRefreshTime(DateUtil.date2Str(new Date(), "kk:mm:ss"));
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the callbacks from touching views after the fragment is destroyed.
        if (httpHandler != null) {
            httpHandler.cancel();
            httpHandler = null;
        }
        if (receiver != null) {
            // Unregistered from the same activity it was registered on in initViews; nulling it
            // stops a second unregister.
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    /**
     * 创建新班级刷新
     */
    class UpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registers only this action, so the check matches every broadcast the
            // receiver gets.
            if (intent.getAction().equals("com.zenvaro.submithomework.action_update_class")) {
                removeErrorView(frame_box);
                // Reloads as a first load after clearing any error or empty overlay, so the
                // full-screen loader shows again.
                loadData(0);
            }
        }
    }
}
