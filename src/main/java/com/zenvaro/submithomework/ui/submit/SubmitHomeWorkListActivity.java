/*
 * Collects the homework items for one class before submission, starting from the item passed in
 * the launching intent. Adding or tapping an item opens SubmitHomeWorkEditActivity with a 1-based
 * index, and onActivityResult appends or replaces the item at that index in list, then redraws the
 * adapter. The header button sends the whole list to SubmitSetTimeActivity, and an OK result from
 * it reopens MainActivity and closes this screen. Back opens a dialog that either saves every item
 * as a draft through saveDraft or just closes.
 */
package com.zenvaro.submithomework.ui.submit;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.adapter.SubmitHomeworkListAdapter;
import com.zenvaro.submithomework.bean.SubmitHomeWorkBean;
import com.zenvaro.submithomework.config.Constant;
import com.zenvaro.submithomework.manager.DraftManager;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.ui.MainActivity;
import com.zenvaro.submithomework.util.CustomToast;
import com.zenvaro.submithomework.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubmitHomeWorkListActivity extends ActivitySupport {
    /**
     * Request codes that tell onActivityResult which screen returned: 0 for the edit screen and 1
     * for the time screen.
     */
    private int HOMEWORK_EDIT_CODE = 0;
    private int HOMEWORK_SET_TIME = 1;

    private TextView headerTitle, headerBack;
    private Button headerButton;
    private ImageButton addButton, alertSaveBtn, cancelBtn;
    private ListView homeworkList;
    private SubmitHomeworkListAdapter listAdapter;

    /**
     * The one list behind the adapter, the draft save and the next screen; it is an ArrayList, so
     * the Serializable cast when sending it holds.
     */
    private List<SubmitHomeWorkBean> list;

    private Dialog saveAlert;
    private String classNum;
    private String className;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.submit_homework_list);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化各个View
     */
    private void initView() {
        // The dialog is built first; its save button reads list only when clicked, which is after
        // list has been set below.
        initDialog();
        list = new ArrayList<SubmitHomeWorkBean>();
        // The launching intent must carry a "bean" extra or the next line fails; its class number
        // and name are reused for every item added or edited here.
        SubmitHomeWorkBean bean = (SubmitHomeWorkBean) getIntent().getSerializableExtra("bean");
        classNum = bean.getClassNum();
        className = bean.getClassName();
        list.add(bean);

        headerTitle = (TextView) findViewById(R.id.header_tv_title);
        headerBack = (TextView) findViewById(R.id.header_tv_back);
        headerButton = (Button) findViewById(R.id.header_btn_ok);
        addButton = (ImageButton) findViewById(R.id.add_btn);
        headerBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
        headerTitle.setText(R.string.submit_homework);
        headerButton.setText(R.string.submit_next);
        headerButton.setVisibility(View.VISIBLE);
        headerButton.setBackgroundColor(getResources().getColor(R.color.nav_bg));
        headerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击提交作业
                Intent intent = new Intent(SubmitHomeWorkListActivity.this, SubmitSetTimeActivity.class);
                Bundle bundle = new Bundle();
                // The list is sent whole along with the class number, and the request code lets
                // onActivityResult react once the time screen finishes.
                bundle.putSerializable("data", (Serializable) list);
                intent.putExtras(bundle);
                intent.putExtra("classNum", classNum);
                startActivityForResult(intent, HOMEWORK_SET_TIME);
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加作业项
                if (listAdapter.getCount() == Constant.MAX_SUBMIT_HOMEWOEK) {
                    CustomToast.showToast(SubmitHomeWorkListActivity.this, R.string.max_count_homework, Toast.LENGTH_SHORT);
                } else {
                    Intent intent = new Intent(SubmitHomeWorkListActivity.this, SubmitHomeWorkEditActivity.class);
                    intent.putExtra("index", listAdapter.getCount() + 1);
                    intent.putExtra("classNum", classNum);
                    intent.putExtra("className", className);
                    startActivityForResult(intent, HOMEWORK_EDIT_CODE);
                }
            }
        });

        // 初始化作业列表
        homeworkList = (ListView) findViewById(R.id.homework_list);
        homeworkList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击某项，对其进行编辑
                Intent intent = new Intent(SubmitHomeWorkListActivity.this, SubmitHomeWorkEditActivity.class);
                // Editing passes the tapped item and its 1-based index; for example, position 0
                // goes out as index 1 and comes back to replace list entry 0.
                intent.putExtra("index", position + 1);
                intent.putExtra("classNum", classNum);
                intent.putExtra("className", className);
                intent.putExtra("bean", (SubmitHomeWorkBean) parent.getAdapter().getItem(position));
                startActivityForResult(intent, HOMEWORK_EDIT_CODE);
            }
        });
        listAdapter = new SubmitHomeworkListAdapter(this);
        homeworkList.setAdapter(listAdapter);
        listAdapter.refresh(list, true);
    }

    private void initDialog() {
        saveAlert = new Dialog(SubmitHomeWorkListActivity.this, R.style.SaveDialog);
        saveAlert.setContentView(R.layout.save_alert_dialog);
        saveAlert.getWindow().getAttributes().gravity = Gravity.CENTER;
        // The dialog is centred and takes 90 percent of the width from getPhoneWith(), for example
        // 972 when that returns 1080.
        saveAlert.getWindow().getAttributes().width = (int) (getPhoneWith() * 0.9);
        alertSaveBtn = (ImageButton) saveAlert.findViewById(R.id.save_btn);
        cancelBtn = (ImageButton) saveAlert.findViewById(R.id.cancel_btn);
        ((TextView) saveAlert.findViewById(R.id.alert_title))
                .setText(R.string.save_draft_alert_title);

        alertSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons close the screen, but only save writes the items to drafts first.
                saveDraft(SubmitHomeWorkListActivity.this, list);
                saveAlert.dismiss();
                finish();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAlert.dismiss();
                finish();
            }
        });
    }

    /**
     * 编辑界面退出时获取返回值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than OK, such as a cancelled edit, leave the list as it is.
        if (resultCode == RESULT_OK) {
            // An OK from the time screen reopens MainActivity with FRAG_WHICH 0 and closes this
            // screen.
            if (requestCode == HOMEWORK_SET_TIME) {
                Intent actIntent = new Intent();
                actIntent.setClass(this, MainActivity.class);
                actIntent.putExtra("FRAG_WHICH", 0);
                startActivity(actIntent);
                finish();
            } else {
                // Any other OK result is treated as coming from the edit screen: an index past the
                // end appends and any other index replaces index - 1, so with 2 items, index 3
                // appends and index 1 replaces the first.
                SubmitHomeWorkBean bean = (SubmitHomeWorkBean) data.getSerializableExtra("bean");
                int index = data.getIntExtra("index", 0);
                if (index > list.size()) {
                    list.add(bean);
                } else {
                    list.set(index - 1, bean);
                }
                listAdapter.refresh(list, true);
            }
        }
    }

    /**
     * 保存草稿
     */
    public static void saveDraft(Context context, List<SubmitHomeWorkBean> list) {
        // Items that have a draft id are updated and the rest are added. Only the last item's
        // result sets ret, so a failed first add followed by a successful update still broadcasts,
        // and an empty list sends nothing.
        boolean ret = false;
        DraftManager dm = DraftManager.getInstance(context.getApplicationContext());
        for (int i = 0; i < list.size(); i++) {
            if (StringUtil.notEmpty(list.get(i).getDraftId())) {
                ret = dm.update(list.get(i));
            } else {
                ret = dm.add(list.get(i));
            }
        }
        if (ret) {
            Intent updateIntent = new Intent();
            updateIntent.setAction("com.zenvaro.submithomework.action_update_draft");
            context.sendBroadcast(updateIntent);
        }
    }

    private void handleBack() {
        // Back, whether from the header or the system key, never closes the screen directly; only
        // the dialog's buttons do.
        saveAlert.show();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }
}
