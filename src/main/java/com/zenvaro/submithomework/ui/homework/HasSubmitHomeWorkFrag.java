/*
 * Shows the students who have submitted one homework in one class, fetched from the server with a
 * token, homework id and class number taken from the host activity. getData sends the GET request,
 * and its callback passes the reply to handlerSuccess, which fills two coloured summary lines and
 * the list adapter. Failures go to handlerFail, which shows a full error view with retry on the
 * first load and a toast for pull-to-refresh or load-more. All three load types take this same
 * path. Tapping a row opens the student's detail screen, with extras chosen from itemClickable and
 * the objective status of the last parsed reply.
 */
package com.zenvaro.submithomework.ui.homework;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zenvaro.submithomework.config.Constant;
import com.zenvaro.submithomework.MainApplication;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.adapter.HomeWorkHasSubmitAdapter;
import com.zenvaro.submithomework.bean.HomeWorkHasSubmitBean;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.ui.BaseFragment;
import com.zenvaro.submithomework.util.DateUtil;
import com.zenvaro.submithomework.util.LogUtil;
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
 * 作业信息
 */
@SuppressLint("ShowToast")
public class HasSubmitHomeWorkFrag extends BaseFragment implements OnItemClickListener {
    private static final String TAG = "HasSubmitHomeWorkFrag";

    /**
     * Load types passed through getData to the handlers: only DEFAULT shows the loading box and
     * the full-screen error view, and only LOADMORE keeps the current list when results arrive.
     */
    private static final int REFRESH = 1, LOADMORE = 2, DEFAULT = 3;

    public static final String IS_CHOICE_CORRECTED = "is_choice_corrected";

    private View mainView;
    private XListView has_submit_homework_list;
    private HomeWorkHasSubmitAdapter hasSubmitAdapter;
    private TextView has_submit_homework_detail1;
    private TextView has_submit_homework_detail2;
    private HomeWorkClassInfoActivity mActivity;
    private String classNum;
    private String homeworkId;
    /**
     * Kept so onDestroy can cancel a request still in flight; each call to getData overwrites it
     * with the newest request.
     */
    private HttpHandler<String> httpHandler;
    private View loadbox;
    private ImageView loadingImageView;
    private AnimationDrawable animationDrawable;
    private FrameLayout frame_box;
    /**
     * When false, tapping a row opens the student detail in finished-correction mode instead of
     * choosing the extras from the objective status.
     */
    private boolean itemClickable = true;
    /**
     * Last successfully parsed reply; onItemClick reads its objective status, so rows can only be
     * tapped after at least one parse has succeeded.
     */
    private HomeWorkHasSubmitBean mHasSubmitBean;

    private TextView leftTv, rightTv;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be HomeWorkClassInfoActivity or this cast throws; this runs after
        // onCreateView, so the views and adapter already exist when the first load starts.
        mActivity = (HomeWorkClassInfoActivity)getActivity();
        classNum = mActivity.getClassNum();
        homeworkId = mActivity.getHomeworkId();
        getData(DEFAULT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.homework_has_submit_frag, container, false);
        initViews();
        hasSubmitAdapter = new HomeWorkHasSubmitAdapter(getActivity());
        has_submit_homework_list.setAdapter(hasSubmitAdapter);
        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews() {
        loadbox = mainView.findViewById(R.id.loading_box);
        loadingImageView = (ImageView)mainView.findViewById(R.id.loadingImageView);
        // The loading image's background must be an AnimationDrawable, which is started and
        // stopped around DEFAULT loads.
        animationDrawable = (AnimationDrawable)loadingImageView.getBackground();

        frame_box = (FrameLayout)mainView.findViewById(R.id.frame_box);
        has_submit_homework_detail1 = (TextView)mainView.findViewById(R.id.has_submit_homework_detail1);
        has_submit_homework_detail2 = (TextView)mainView.findViewById(R.id.has_submit_homework_detail2);
        has_submit_homework_list = (XListView)mainView.findViewById(R.id.has_submit_homework_list);
        has_submit_homework_list.setOnItemClickListener(this);
        // Both pulls start disabled; a successful reply turns on refresh, and a full page of
        // students turns on load-more.
        has_submit_homework_list.setPullLoadEnable(false);
        has_submit_homework_list.setPullRefreshEnable(false);
        has_submit_homework_list.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                getData(REFRESH);
            }

            @Override
            public void onLoadMore() {
                getData(LOADMORE);
            }
        });
    }

    private void stopLoad() {
        has_submit_homework_list.stopLoadMore();
        has_submit_homework_list.stopRefresh();
        // The "kk" pattern gives a 01–24 hour clock, so a refresh at 00:30 shows as 24:30:00.
        has_submit_homework_list.setRefreshTime(DateUtil.date2Str(new Date(), "kk:mm:ss"));
    }

    // type 1 下拉刷新
    // type 2 上拉加载更多
    private void getData(final int loadType) {
        // Offline nothing is sent: the pulls stop, and a first load shows the no-network view.
        if (!hasInternetConnected()) {
            if (loadType == DEFAULT) {
                handlerFail(null, loadType, 1);
            }
            stopLoad();
            return;
        }
        // Only the first load shows the animated loading box; pull actions rely on the list's own
        // header and footer.
        if (loadType == DEFAULT) {
            loadbox.setVisibility(View.VISIBLE);
            animationDrawable.start();
        }
        RequestParams params = new RequestParams();
        // The token is read from the application at send time, so a new token is used on the next
        // request.
        params.addQueryStringParameter("token", MainApplication.token);
        params.addQueryStringParameter("homeworkId", homeworkId);
        params.addQueryStringParameter("classNum", classNum);
        params.addQueryStringParameter("status", "submitted");
        HttpUtils http = HttpUtils.getInstance();

        httpHandler = http.send(HttpRequest.HttpMethod.GET, "https://homework.example/api/homework/theClassProcess", params, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The reply may arrive after the fragment has left its activity; touching views or
                // resources then would fail, so the reply is dropped.
                if (HasSubmitHomeWorkFrag.this.getActivity() == null) {
                    return;
                }
                handlerSuccess(loadType, responseInfo);
                has_submit_homework_list.setPullRefreshEnable(true);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (HasSubmitHomeWorkFrag.this.getActivity() == null) {
                    return;
                }
                LogUtil.e("SERVER_NET_ERROR", msg, error);
                handlerFail(getString(R.string.server_net_error), loadType, 0);
            }
        });
    }

    private void handlerSuccess(int loadType, ResponseInfo<String> responseInfo) {
        try {
            if (loadType == DEFAULT) {
                animationDrawable.stop();
                loadbox.setVisibility(View.GONE);
            }
            // A false result returns from inside the try, so the parsing and the stopLoad call at
            // the end of this method are both skipped.
            if (!validateToken(responseInfo.result)) return;
            JSONObject obj = new JSONObject(responseInfo.result);
            boolean res = obj.getBoolean("success");
            int i;
            if (res) {
                String jsonStr = obj.getString("data");
                Gson gson = new Gson();
                mHasSubmitBean = gson.fromJson(jsonStr, HomeWorkHasSubmitBean.class);
                // Both titles start with a three-character label, which is why the coloured spans
                // below start at index 3.
                String firstTitle = "已提交" + mHasSubmitBean.getSubmittedTotal() + "人，";
                String secondTitle = "待批改" + mHasSubmitBean.getNeedMarkedTotal() + "人";

                SpannableString firstText = new SpannableString(firstTitle);
                int firstEnd = 0;
                // Finds the first "人" to end the span; for a submitted total of 12 the title is
                // "已提交12人，", "人" is at index 5, and the span 3..5 colours "12".
                for (i = 0; i < firstText.length(); i++) {
                    String word = String.valueOf(firstText.charAt(i));
                    if ("人".equals(word)) {
                        firstEnd = i;
                        break;
                    }
                }
                firstText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.nav_bg)), 3, firstEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                SpannableString secondText = new SpannableString(secondTitle);
                int secondEnd = 0;
                for (i = 0; i < secondText.length(); i++) {
                    String word = String.valueOf(secondText.charAt(i));
                    if ("人".equals(word)) {
                        secondEnd = i;
                        break;
                    }
                }
                secondText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.nav_bg)), 3, secondEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                has_submit_homework_detail1.setText(firstText);
                has_submit_homework_detail2.setText(secondText);
                List<HomeWorkHasSubmitBean.Student> students = mHasSubmitBean.getStudents();
                // The correct-all action in the host is shown only for a first load or refresh
                // that returned students, never for a load-more page.
                if ((students != null && students.size() > 0) && loadType != LOADMORE) {
                    mActivity.showCorrectAll();
                }
                if (students != null && students.size() > 0) {
                    // A page of PAGESIZE or more students suggests more may follow, so load-more
                    // is enabled; a shorter page leaves it as it was.
                    if (students.size() >= PAGESIZE) {
                        has_submit_homework_list.setPullLoadEnable(true);

                    }
                    // The second argument is false only for LOADMORE, which keeps the current list
                    // instead of clearing it.
                    hasSubmitAdapter.refresh(students, loadType != LOADMORE);
                } else if (students != null && students.size() <= 0 && loadType != LOADMORE) {
                    hasSubmitAdapter.refresh(students, loadType != LOADMORE);
                    handlerFail("亲，列表空空如也哦!", loadType, 2);
                    has_submit_homework_list.setPullLoadEnable(false);
                } else if (students == null) {
                    hasSubmitAdapter.refresh(null, loadType != LOADMORE);
                    has_submit_homework_list.setPullLoadEnable(false);
                    handlerFail("亲,加载出错了", loadType, 2);
                }
            } else {
                // A reply with success false clears the list and disables load-more, then shows
                // the server's "message" or a parse-error text if that field is missing.
                hasSubmitAdapter.refresh(null, loadType != LOADMORE);
                has_submit_homework_list.setPullLoadEnable(false);
                try {
                    String message = obj.getString("message");
                    handlerFail(message, loadType, 2);
                } catch (JSONException e) {
                    handlerFail("数据解析错误", loadType, 2);
                }
            }
        } catch (JSONException e) {
            // Both org.json and Gson parse errors lead to the same message, so a bad "data" field
            // is treated like a bad envelope.
            handlerFail("数据解析错误", loadType, 2);
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            handlerFail("数据解析错误", loadType, 2);
            e.printStackTrace();
        }
        stopLoad();
    }

    public void handlerFail(String message, final int inittype, int errortype) {
        // Stops the loading animation whatever the load type, since a failure may end any DEFAULT
        // load.
        animationDrawable.stop();
        loadbox.setVisibility(View.GONE);
        // Only the first load replaces the content with an error view; during it both pulls are
        // disabled so the user can only retry through the view's button.
        if (inittype == DEFAULT) {
            has_submit_homework_list.setPullLoadEnable(false);
            has_submit_homework_list.setPullRefreshEnable(false);
            showExceptionView(frame_box, message, errortype, new ActivitySupport.SetText() {
                @Override
                public void onClick() {
                    removeErrorView(frame_box);
                    animationDrawable.start();
                    loadbox.setVisibility(View.VISIBLE);
                    // Retry removes the error view, restarts the loading box and repeats the load
                    // with the same type, which in this branch is always DEFAULT.
                    getData(inittype);
                }
            });
        } else {
            showToast(message);
        }
        stopLoad();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Cancelling the last request stops its callback from running against a destroyed
        // fragment; clearing the field avoids cancelling it twice.
        if (httpHandler != null) {
            httpHandler.cancel();
            httpHandler = null;
        }
        super.onDestroy();
    }

    public void setItemClickable(boolean b) {
        this.itemClickable = b;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the list's own adapter, so the position already accounts for any
        // header the XListView adds.
        HomeWorkHasSubmitBean.Student stu = (HomeWorkHasSubmitBean.Student)parent.getAdapter().getItem(position);
        if (stu != null) {
            // In this mode the objective answers are treated as already corrected, and the detail
            // screen is told the correction is finished.
            if (!itemClickable) {
                Intent intent = new Intent(getActivity(), HomeWorkStudentDetailActivity.class);
                intent.putExtra("isCorrectFinish", true);
                intent.putExtra("isOtherHomework", true);
                intent.putExtra("homeworkId", homeworkId);
                intent.putExtra("studentId", stu.getUserId());
                intent.putExtra("classNum", classNum);
                intent.putExtra(IS_CHOICE_CORRECTED, true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), HomeWorkStudentDetailActivity.class);
                intent.putExtra("homeworkId", homeworkId);
                intent.putExtra("studentId", stu.getUserId());
                intent.putExtra("classNum", classNum);
                // If the status matches none of the three constants, no IS_CHOICE_CORRECTED extra
                // is added and the detail screen gets only the ids.
                if (Constant.OBJECTIVESTATUS_UNCORRECT == mHasSubmitBean.getObjectiveStatus()) {
                    intent.putExtra(IS_CHOICE_CORRECTED, false);
                } else if (mHasSubmitBean.getObjectiveStatus() == Constant.OBJECTIVESTATUS_INEXISTENCE) {
                    intent.putExtra(IS_CHOICE_CORRECTED, true);
                } else if (Constant.OBJECTIVESTATUS_CORRECT == mHasSubmitBean.getObjectiveStatus()) {
                    intent.putExtra(IS_CHOICE_CORRECTED, true);
                }
                startActivity(intent);
            }
        }
    }

    /**
     * Repeats the first load with the loading box and, on success, replaces the whole list.
     */
    public void refreshData() {
        getData(DEFAULT);
    }
}
