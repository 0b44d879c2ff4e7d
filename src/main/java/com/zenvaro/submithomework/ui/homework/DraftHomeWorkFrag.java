/*
 * Lists the locally saved homework drafts in a pull-to-refresh list and opens a tapped draft in
 * HomeWorkDetailActivity. onCreateView inflates the layout, injects the annotated fields and then
 * runs initViews, which sets up the adapter and listeners, registers a broadcast receiver on the
 * host activity and does the first load. loadData reads every draft from DraftManager on the
 * calling thread and hands the result to the adapter. An empty result hands over to handleFail,
 * which covers the list with an empty-state view whose retry reloads. The receiver registered in
 * initViews is unregistered in onDestroy.
 */
package com.zenvaro.submithomework.ui.homework;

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
import android.widget.ImageView;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.adapter.HomeworkListAdapter;
import com.zenvaro.submithomework.bean.SubmitHomeWorkBean;
import com.zenvaro.submithomework.manager.DraftManager;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.ui.BaseFragment;
import com.zenvaro.submithomework.util.DateUtil;
import com.zenvaro.submithomework.view.XListView;
import com.zenvaro.submithomework.xutils.ViewUtils;
import com.zenvaro.submithomework.xutils.view.annotation.ViewInject;

import java.util.Date;
import java.util.List;

public class DraftHomeWorkFrag extends BaseFragment {

    private static final String TAG = "DraftHomeWorkFrag";
    /**
     * Container that receives the empty/error view from showExceptionView and loses it again in
     * removeErrorView.
     */
    @ViewInject(R.id.frame_box)
    private FrameLayout frame_box;
    HomeworkListAdapter homeListAdapter;
    @ViewInject(R.id.loading_box)
    private View loadbox;
    @ViewInject(R.id.loadingImageView)
    private ImageView loadingImageView;
    private View mainView;
    private AnimationDrawable animationDrawable;
    private XListView wait_corrent_list;
    private BroadcastReceiver receiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.homework_tab_list, container, false);
        // Must run before initViews, because initViews and everything it triggers use the injected
        // loadingImageView, loadbox and frame_box, which stay null until this call.
        ViewUtils.inject(this, mainView);
        initViews();

        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews() {

        // The cast assumes the image's background is an AnimationDrawable; handleFail stops this
        // animation and its retry starts it again.
        animationDrawable = (AnimationDrawable) loadingImageView
                .getBackground();
        wait_corrent_list = (XListView) mainView
                .findViewById(R.id.wait_corrent_list);
        // The type passed here is the same value put into the "type" extra when an item is opened
        // below.
        homeListAdapter = new HomeworkListAdapter(getActivity(), HomeWorkFrag.TYPE_DRAFT_CORRECT);
        wait_corrent_list.setAdapter(homeListAdapter);
        wait_corrent_list.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                loadData();
                onStopLoad();
            }

            @Override
            public void onLoadMore() {

                loadData();
                onStopLoad();
            }

        });
        wait_corrent_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                SubmitHomeWorkBean data = (SubmitHomeWorkBean) parent.getAdapter().getItem(position);
                Intent intent = new Intent(mainView.getContext(), HomeWorkDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", HomeWorkFrag.TYPE_DRAFT_CORRECT);
                bundle.putSerializable("data", data);
                intent.putExtras(bundle);
                mainView.getContext().startActivity(intent);

            }
        });
        wait_corrent_list.setPullRefreshEnable(true);
        // Load-more stays off because each load already returns every draft at once.
        wait_corrent_list.setPullLoadEnable(false);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                removeErrorView(frame_box);
                loadData();
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zenvaro.submithomework.action_update_draft");
        // Registered on the host activity rather than the fragment, so onDestroy has to unregister
        // it through getActivity().
        getActivity().registerReceiver(receiver, filter);
        loadData();
    }

    private void onStopLoad() {

        wait_corrent_list.stopLoadMore();
        wait_corrent_list.stopRefresh();
        wait_corrent_list.setRefreshTime(DateUtil.date2Str(new Date(),
                "kk:mm:ss"));
    }

    /**
     * A null list leaves the adapter as it was and only hides the loading box; an empty list is
     * passed to the adapter and then reported through handleFail with inittype 0, so the
     * empty-state view replaces the list.
     */
    public void loadData() {
        DraftManager dm = DraftManager.getInstance(getActivity().getApplicationContext());
        List<SubmitHomeWorkBean> list = dm.query();
        if (list != null) {
            homeListAdapter.refreshDraft(list, true);
            if (list.size() == 0) {
                wait_corrent_list.setPullLoadEnable(false);
                handleFail(getString(R.string.empty_list), 0, 2);
            }
        }
        loadbox.setVisibility(View.GONE);
    }

    /**
     * With inittype 0 the list is covered by an exception view and both pull gestures are turned
     * off; any other inittype only shows a toast. The retry callback removes the view, restarts
     * the loading animation, shows the loading box and calls loadData.
     */
    public void handleFail(String message, final int inittype, int errortype) {
        animationDrawable.stop();
        loadbox.setVisibility(View.GONE);
        if (inittype == 0) {
            wait_corrent_list.setPullLoadEnable(false);
            wait_corrent_list.setPullRefreshEnable(false);
            showExceptionView(frame_box, message, errortype,
                    new ActivitySupport.SetText() {
                        @Override
                        public void onClick() {
                            removeErrorView(frame_box);
                            animationDrawable.start();
                            loadbox.setVisibility(View.VISIBLE);
                            loadData();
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
        // getActivity() is null once the fragment is detached. Setting receiver to null afterwards
        // stops a second pass from unregistering it again, which Android rejects with an
        // IllegalArgumentException.
        if (getActivity() != null) {
            if (receiver != null) {
                getActivity().unregisterReceiver(receiver);
                receiver = null;
            }
        }
        super.onDestroy();
    }

}
