/*
 * Builds up a homework assignment as a list of expandable entries, backed by
 * CreateHomeWorkAdapter. Each entry holds a workbook title, objective and subjective page/question
 * rows, and free-text other work. The list opens with one blank entry, and the footer button
 * appends more up to a cap. Saving copies the adapter's homeWorkBean, drops blank rows, and
 * validates pages and question ranges against reg and checkNumber while counting questions into
 * sum. On success it forwards the copy with the class extras to SubmitSetTimeActivity. Scan and
 * picker results come back through onActivityResult, where an ISBN starts an HTTP lookup whose
 * title is pushed into the adapter.
 */
package com.zenvaro.submithomework.ui.submit;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.adapter.CreateHomeWorkAdapter;
import com.zenvaro.submithomework.bean.BookBean;
import com.zenvaro.submithomework.bean.CreateHWObjectiveBean;
import com.zenvaro.submithomework.bean.CreateHWSubjectiveBean;
import com.zenvaro.submithomework.bean.CreateHomeWorkBean;
import com.zenvaro.submithomework.bean.HomeWork;
import com.zenvaro.submithomework.config.Constant;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.util.ClickUtil;
import com.zenvaro.submithomework.util.CustomToast;
import com.zenvaro.submithomework.util.StringUtil;
import com.zenvaro.submithomework.view.ConfirmDialog;
import com.zenvaro.submithomework.view.LodingDialog;
import com.zenvaro.submithomework.xutils.HttpUtils;
import com.zenvaro.submithomework.xutils.exception.HttpException;
import com.zenvaro.submithomework.xutils.http.RequestParams;
import com.zenvaro.submithomework.xutils.http.ResponseInfo;
import com.zenvaro.submithomework.xutils.http.callback.RequestCallBack;
import com.zenvaro.submithomework.xutils.http.client.HttpRequest;
import com.nhaarman.listviewanimations.itemmanipulation.ExpandCollapseListener;
import com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 布置作业界面
 */
public class CreateHomeWorkActivity extends ActivitySupport implements View.OnClickListener {
    private TextView headerTitle,headerBack;

    /**
     * Static reference set in onCreate to the most recently created instance of this activity.
     */
    public static CreateHomeWorkActivity instance = null;

    private ListView homeWorkListView;
    CreateHomeWorkAdapter createHomeWorkAdapter;
    CreateHomeWorkBean homeWorkBeans,createHomeWorkBean;
    CreateHWObjectiveBean objectiveBean;
    CreateHWSubjectiveBean subjectiveBean;
    private View listFootView;
    private Button addHomeWorkBtn,saveBtn;
    /**
     * sum is the running question count for one save attempt. saveBtnClick resets it and adds to
     * it across every entry and both question types, so the limit of 100 applies to the whole
     * submission.
     */
    private int homeworkCount,sum;
    private String classNum,isbnNum;
    private PopupWindow pw;
    /**
     * Matches one or more comma-separated items. Each item is a number of up to three
     * dot-separated parts, optionally followed by a hyphen and an end number of the same shape.
     * Every part starts with 1-9, so "0" and leading zeros fail. For example "3.2-3.5,7-9,12"
     * matches, while "3-", "0" and "1,,2" do not. It checks shape only; checkNumber checks that
     * each range goes upward.
     */
    public static String reg = "^[1-9][0-9]*(\\.[1-9][0-9]*){0,2}(-[1-9][0-9]*(\\.[1-9][0-9]*){0,2})?(,[1-9][0-9]*(\\.[1-9][0-9]*){0,2}(-[1-9][0-9]*(\\.[1-9][0-9]*){0,2})?)*$";
    protected LodingDialog loadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_homework_activity);
        instance = this;
        // initViews must run first, because initHomeWork attaches the adapter to the
        // homeWorkListView found there.
        initViews();
        classNum = getIntent().getStringExtra("classNum");
        initHomeWork();
    }

    /**
     * Removes the entry at position from the homework list handed to the adapter; an out-of-range
     * position makes ArrayList.remove throw IndexOutOfBoundsException.
     */
    public void deleteHomeWork(int position){
        homeWorkBeans.homework.remove(position);
    }

    private void initHomeWork(){
        // setDatas adds one blank homework to this fresh container, so the list starts with a
        // single item.
        homeWorkBeans = new CreateHomeWorkBean();
        setDatas();
        createHomeWorkAdapter = new CreateHomeWorkAdapter(this, this);
        createHomeWorkAdapter.setDatas(homeWorkBeans.homework);
        AlphaInAnimationAdapter alphaInAnimationAdapter = new AlphaInAnimationAdapter(createHomeWorkAdapter);
        alphaInAnimationAdapter.setAbsListView(homeWorkListView);
        alphaInAnimationAdapter.setInitialDelayMillis(10);
        homeWorkListView.setAdapter(createHomeWorkAdapter);
        // After setLimit(1), expand(0) below opens the first item, and the listener keeps the
        // adapter's title display in step with each expand and collapse.
        createHomeWorkAdapter.setLimit(1);
        createHomeWorkAdapter.setExpandCollapseListener(new ExpandCollapseListener() {
            @Override
            public void onItemExpanded(int position) {
                createHomeWorkAdapter.expandTitle(position);
            }

            @Override
            public void onItemCollapsed(int position) {
                createHomeWorkAdapter.foldTitle(position);
            }
        });
        createHomeWorkAdapter.expand(0);

    }

    /**
     * Appends one more blank homework and hands the list to the adapter again so the new item
     * shows.
     */
    private void addHomeWork(){
        setDatas();
        createHomeWorkAdapter.setDatas(homeWorkBeans.homework);
    }

    /**
     * Builds one HomeWork with an empty title, one empty objective row, one empty subjective row
     * and empty other work, then appends it to homeWorkBeans.homework. The loop runs exactly once,
     * so each call adds one entry.
     */
    private void setDatas(){
            HomeWork homeWork = new HomeWork();
            //设置作业的份数
            for(int i = 0;i<1;i++){
                //作业名称
                homeWork.workbook.title = "";
                //添加一条数据
                CreateHWObjectiveBean objectiveBean = new CreateHWObjectiveBean();
                objectiveBean.page = "";
                objectiveBean.topic = "";
                homeWork.objective.add(objectiveBean);
                CreateHWSubjectiveBean subjectiveBean = new CreateHWSubjectiveBean();
                subjectiveBean.page = "";
                subjectiveBean.topic = "";
                homeWork.otherWork="";
                homeWork.subjective.add(subjectiveBean);
                homeWorkBeans.homework.add(homeWork);
            }

    }

    private void initViews(){
        headerTitle = (TextView)findViewById(R.id.header_tv_title);
        headerBack = (TextView)findViewById(R.id.header_tv_back);
        headerTitle.setText("布置作业");
        headerBack.setOnClickListener(this);
        homeWorkListView = (ListView) findViewById(R.id.create_homework_listview);
        // Footer holding the add and save buttons; it is added with isSelectable false so it does
        // not act as a selectable list item.
        listFootView = LayoutInflater.from(this).inflate(R.layout.create_homework_list_foot,null);
        addHomeWorkBtn = (Button)listFootView.findViewById(R.id.add_homework_btn);
        saveBtn = (Button)listFootView.findViewById(R.id.save_btn);
        saveBtn.setOnClickListener(this);
        homeWorkListView.addFooterView(listFootView,null,false);
        loadingDialog = getProgressDialog();
        // Made non-cancelable so the user cannot close it while a lookup is running; the request
        // callbacks dismiss it.
        loadingDialog.setCancelable(false);
        homeWorkListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if(createHomeWorkAdapter!=null&&createHomeWorkAdapter.keyboard!=null){
                    createHomeWorkAdapter.keyboard.hideKeyboard();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        saveBtn.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs on every touch event the button receives, not only on release, and
                // returning true consumes them all; ClickUtil.isFastClick decides which events
                // reach saveBtnClick. Taking focus first moves it off any edit field in the list
                // before the data is read.
                if (!ClickUtil.isFastClick()) {
                    saveBtn.setFocusable(true);
                    saveBtn.setFocusableInTouchMode(true);
                    saveBtn.requestFocus();
                    saveBtn.requestFocusFromTouch();
                    saveBtnClick();
                }
                return true;
            }});
        addHomeWorkBtn.setOnClickListener(this);

        addHomeWorkBtn.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // A new entry is allowed only while fewer than Constant.MAX_SUBMIT_HOMEWOEK exist;
                // otherwise a toast refuses it.
                if(homeWorkBeans.homework.size()<Constant.MAX_SUBMIT_HOMEWOEK) {
                    addHomeWork();
                }else {
                    CustomToast.showToast(CreateHomeWorkActivity.this,"最多只能布置三份作业!",Toast.LENGTH_SHORT);
                }
            }

        });

        homeWorkListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a finger-driven scroll hides the keyboards: hideKeyBoard for the system
                // one, and the adapter's own keyboard object when it exists.
                if(scrollState==SCROLL_STATE_TOUCH_SCROLL){
                    hideKeyBoard();
                    if(createHomeWorkAdapter.keyboard!=null){
                        createHomeWorkAdapter.keyboard.hideKeyboard();
                    }
                }

            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }

        });
    }

    /**
     * Gives the list a rounded-bottom background and creates the PopupWindow once, as wide as
     * search_et currently is and wrapping its content height. Later calls reuse the same popup,
     * and lv is returned unchanged.
     */
    public ListView initListView(ListView lv, View searchWindow,
                                 final EditText search_et, final ArrayList<BookBean> books) {
        homeWorkListView.setBackgroundResource(R.drawable.gray_square_bottom_corner_bg);
        if (pw == null) {
            pw = new PopupWindow(searchWindow, search_et.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            pw.setOutsideTouchable(false);
            pw.setBackgroundDrawable(new BitmapDrawable());
        }
        return lv;
    }

    /**
     * Returns null until initListView has created the popup.
     */
    public PopupWindow getPopupWindow() {
        return pw;
    }

    @Override
    public void onClick(View v) {
        // Only the header back view is handled here; it and onBackPressed both lead to the exit
        // confirmation.
        switch (v.getId()) {
            case R.id.header_tv_back:
                hideKeyBoard();
                showDialog();
                break;

            default:
                break;
        }
    }

    /**
     * Validates a copy of the adapter's homeWorkBean: a new bean takes classNumIds, submit time
     * and theme provider, and each entry gets new objective and subjective row objects. The
     * blank-row removal below acts on these copied lists. Any failed check shows a toast and
     * returns without navigating.
     */
    private void saveBtnClick() {
        sum = 0;
        CreateHomeWorkBean beans = new CreateHomeWorkBean();
        beans.classNumIds = createHomeWorkAdapter.homeWorkBean.classNumIds;
        for(int i = 0;i<createHomeWorkAdapter.homeWorkBean.homework.size();i++){
            HomeWork homeWork = new HomeWork();
            homeWork.isFold = createHomeWorkAdapter.homeWorkBean.homework.get(i).isFold;
            for(int j = 0;j<createHomeWorkAdapter.homeWorkBean.homework.get(i).objective.size();j++){
                CreateHWObjectiveBean objectiveBean = new CreateHWObjectiveBean();
                objectiveBean.page = createHomeWorkAdapter.homeWorkBean.homework.get(i).objective.get(j).page;
                objectiveBean.topic = createHomeWorkAdapter.homeWorkBean.homework.get(i).objective.get(j).topic;
                homeWork.objective.add(objectiveBean);
            }
            for(int j = 0;j<createHomeWorkAdapter.homeWorkBean.homework.get(i).subjective.size();j++){
                CreateHWSubjectiveBean subjectiveBean = new CreateHWSubjectiveBean();
                subjectiveBean.page = createHomeWorkAdapter.homeWorkBean.homework.get(i).subjective.get(j).page;
                subjectiveBean.topic = createHomeWorkAdapter.homeWorkBean.homework.get(i).subjective.get(j).topic;
                homeWork.subjective.add(subjectiveBean);
            }
            homeWork.otherWork=createHomeWorkAdapter.homeWorkBean.homework.get(i).otherWork;
            // Assigned by reference, so the copy and the adapter share one workbook object.
            homeWork.workbook = createHomeWorkAdapter.homeWorkBean.homework.get(i).workbook;
            beans.homework.add(homeWork);
        }
        beans.latestSubmitTime = createHomeWorkAdapter.homeWorkBean.latestSubmitTime;
        beans.themeProviderId = createHomeWorkAdapter.homeWorkBean.themeProviderId;
        for(int i = 0;i<beans.homework.size();i++) {
            HomeWork homeWork = beans.homework.get(i);
            String workbookData = homeWork.workbook.title;
            // One entry with an empty workbook title stops the whole save.
            if (workbookData.length()==0){
                CustomToast.showToast(this,R.string.no_workbook,Toast.LENGTH_SHORT);
                return;
            }
            ArrayList<CreateHWObjectiveBean> objectiveBeans= homeWork.objective;
            for (int j = 0;j<objectiveBeans.size();j++) {
                String page = objectiveBeans.get(j).page;
                String number = objectiveBeans.get(j).topic;
                //若参数为空则删除该条目
                if (StringUtil.isEmpty(page) && StringUtil.isEmpty(number)) {
                    // Removing shifts the next row into index j, so j-- makes the loop visit it.
                    objectiveBeans.remove(j);
                    j--;
                    continue;
                }
                //选择题题号不能为空
                if (!StringUtil.isEmpty(page) && StringUtil.isEmpty(number)) {
                    CustomToast.showToast(this, "选择题题号不能为空!", Toast.LENGTH_SHORT);
                    return;
                }
                //页码不能为空
                if (!StringUtil.isEmpty(number) && StringUtil.isEmpty(page)) {
                    CustomToast.showToast(this, "选择题页码不能为空!",Toast.LENGTH_SHORT);
                    return;
                }
                //页码不能为0
                if (!StringUtil.isEmpty(page) && "0".equals(page)) {
                    CustomToast.showToast(this, "选择题页码不能为0!",Toast.LENGTH_SHORT);
                    return;
                }
                //计算选择题题目总数
                if(number.contains(",") && number.matches(reg) && checkNumber(number)){
                    String [] items = number.split(",");
                    for(int k = 0;k<items.length;k++){
                        if(items[k].contains("-")){
                            String [] bounds = items[k].split("-");
                            // With dotted bounds only the last parts are subtracted, because
                            // checkNumber has already required equal prefixes: "2.3-2.6" adds
                            // 6-3+1 = 4.
                            if(bounds[0].contains(".")){
                                String[] endParts = bounds[1].split("\\.");
                                String[] startParts = bounds[0].split("\\.");
                                int dif = Integer.parseInt(endParts[endParts.length-1])-Integer.parseInt(startParts[startParts.length-1]);
                                sum = sum + dif+1;
                            }else {
                                // An undotted start means, by checkNumber's prefix rule, an
                                // undotted end too, so both bounds parse as whole numbers.
                                int dif = Integer.parseInt(bounds[1])-Integer.parseInt(bounds[0]);
                                sum = sum + dif+1;
                            }

                        }
                    }
                }else if(number.contains("-") && number.matches(reg) && checkNumber(number)){
                    String[] bounds = number.split("-");
                    if(bounds[0].contains(".")){
                        String[] endParts = bounds[1].split("\\.");
                        String[] startParts = bounds[0].split("\\.");
                        int dif = Integer.parseInt(endParts[endParts.length-1])-Integer.parseInt(startParts[startParts.length-1]);
                        sum = sum + dif+1;
                    }else {
                        int dif = Integer.parseInt(bounds[1])-Integer.parseInt(bounds[0]);
                        sum = sum + dif+1;
                    }
                }
                // This is checked before the format checks below, so only text that passes them is
                // counted; they report the rest.
                if(sum>100){
                    CustomToast.showToast(this, "抱歉，您一次最多只能布置100道题",Toast.LENGTH_SHORT);
                    return;
                }
                //判断题目格式是否正确
                if (StringUtil.notEmpty(number)) {
                    if (!number.matches(reg)) {
                        CustomToast.showToast(this, "选择题格式不正确!",Toast.LENGTH_SHORT);
                        return;
                    } else {
                        if (!checkNumber(number)) {
                            CustomToast.showToast(this, "选择题题号范围错误!",Toast.LENGTH_SHORT);
                            return;
                        }
                    }
                }
            }

            // Subjective rows go through the same removal, pairing, zero-page, counting and format
            // checks as the objective rows, adding to the same sum.
            ArrayList<CreateHWSubjectiveBean>subjectiveBeans = beans.homework.get(i).subjective;
            for(int j = 0;j< subjectiveBeans.size();j++){
                String page = subjectiveBeans.get(j).page;
                String number = subjectiveBeans.get(j).topic;
                //若参数为空则删除该条目
                if (StringUtil.isEmpty(page) && StringUtil.isEmpty(number)){
                    subjectiveBeans.remove(j);
                    j--;
                    continue;
                }
                //主观题题号不能为空
                if (!StringUtil.isEmpty(page) && StringUtil.isEmpty(number)) {
                    CustomToast.showToast(this, "主观题题号不能为空!",Toast.LENGTH_SHORT);
                    return;
                }
                //页码不能为空
                if (!StringUtil.isEmpty(number) && StringUtil.isEmpty(page)) {
                    CustomToast.showToast(this, "主观题页码不能为空!",Toast.LENGTH_SHORT);
                    return;
                }
                //页码不能为0
                if (!StringUtil.isEmpty(page) && "0".equals(page)) {
                    CustomToast.showToast(this, "主观题页码不能为0!",Toast.LENGTH_SHORT);
                    return;
                }
                //计算主观题题目总数

                if(number.contains(",") && number.matches(reg) && checkNumber(number)){
                    String [] items = number.split(",");
                    for(int k = 0;k<items.length;k++){
                        if(items[k].contains("-")){
                            String [] bounds = items[k].split("-");
                            if(bounds[0].contains(".")){
                                String[] endParts = bounds[1].split("\\.");
                                String[] startParts = bounds[0].split("\\.");
                                int dif = Integer.parseInt(endParts[endParts.length-1])-Integer.parseInt(startParts[startParts.length-1]);
                                sum = sum + dif+1;
                            }else {
                                int dif = Integer.parseInt(bounds[1])-Integer.parseInt(bounds[0]);
                                sum = sum + dif+1;
                            }

                        }
                    }
                }else if(number.contains("-") && number.matches(reg) && checkNumber(number)){
                    String[] bounds = number.split("-");
                    if(bounds[0].contains(".")){
                        String[] endParts = bounds[1].split("\\.");
                        String[] startParts = bounds[0].split("\\.");
                        int dif = Integer.parseInt(endParts[endParts.length-1])-Integer.parseInt(startParts[startParts.length-1]);
                        sum = sum + dif+1;
                    }else {
                        int dif = Integer.parseInt(bounds[1])-Integer.parseInt(bounds[0]);
                        sum = sum + dif+1;
                    }
                }
                // sum already includes the objective rows, so this limit of 100 covers both
                // question types of every entry.
                if(sum>100){
                    CustomToast.showToast(this, "抱歉，您一次最多只能布置100道题",Toast.LENGTH_SHORT);
                    return;
                }
                if (StringUtil.notEmpty(number)) {
                    if (!number.matches(reg)) {
                        CustomToast.showToast(this, "主观题格式不正确!",Toast.LENGTH_SHORT);
                        return;
                    } else {
                        if (!checkNumber(number)) {
                            CustomToast.showToast(this, "主观题号范围错误!",Toast.LENGTH_SHORT);
                            return;
                        }
                    }
                }
            }
            // Checked after blank rows are removed, so an entry whose rows were all blank and
            // whose otherWork is empty is refused.
            if (objectiveBeans.size() == 0 && subjectiveBeans.size() == 0 && StringUtil.isEmpty(beans.homework.get(i).otherWork)) {
                CustomToast.showToast(this, "请完整填写作业内容，然后再继续!",Toast.LENGTH_SHORT);
                return;
            }
        }
        //进入到提交页面
        Intent intent = new Intent();
        // beans travels as a Serializable under the key "data".
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", beans);
        intent.putExtras(bundle);
        // Forwards the class number and name that were passed to this activity.
        intent.putExtra("classNum",classNum);
        intent.putExtra("className",getIntent().getStringExtra("className"));
        intent.setClass(this, SubmitSetTimeActivity.class);
        startActivity(intent);
    }

    /**
     * Returns false for the first hyphenated range whose two ends have different prefixes, or
     * whose end is not greater than its start. Text with no hyphen returns true. Around each
     * hyphen it takes the run of digits and dots before and after it. The part after the last dot
     * is the number and the rest is the prefix; a token without a dot is all number with an empty
     * prefix. Integer.parseInt throws NumberFormatException on non-numeric tokens, so callers
     * match reg first.
     */
    public boolean checkNumber(String content) {
        boolean result = true;
        int startNum=0;
        String startStr="";
        int endNum = 0;
        String endStr="";
        int index = 0,pointIndex,mIndex;
        String pre,post;
        mIndex=content.indexOf("-");
        while(mIndex>=0) {
            pre = content.substring(0, mIndex);
            post = content.substring(mIndex + 1);
            index = 0;
            // Starting at the second-to-last character always keeps the character just before the
            // hyphen. The first earlier character that is neither a digit nor a dot marks where
            // the token starts.
            for (int i = pre.length() - 2; i >= 0; i--) {
                if (!Character.isDigit(pre.charAt(i)) && pre.charAt(i) != '.') {
                    index = i + 1;
                    break;
                }
            }
            startStr = pre.substring(index);
            //验证 序号 页码的有效性
            pointIndex = startStr.lastIndexOf(".");
            // For "3.2" the dot is at index 1, giving startNum 2 and prefix "3"; for "1.2.3" the
            // prefix is "1.2" and the number 3.
            if (pointIndex > 0) {
                startNum = Integer.parseInt(startStr.substring(pointIndex + 1));
                startStr = startStr.substring(0, pointIndex);
            } else {
                startNum = Integer.parseInt(startStr);
                startStr = "";
            }
            index = post.length();
            // Starting at index 1 always keeps the first character after the hyphen. The token
            // ends at the next character that is not a digit or dot, so "3.5,7-9" gives "3.5".
            for (int i = 1; i < post.length(); i++) {
                if (!Character.isDigit(post.charAt(i)) && post.charAt(i) != '.') {
                    index = i;
                    break;
                }
            }
            endStr = post.substring(0, index);
            pointIndex = endStr.lastIndexOf(".");
            if (pointIndex > 0) {
                endNum = Integer.parseInt(endStr.substring(pointIndex + 1));
                endStr = endStr.substring(0, pointIndex);
            } else {
                endNum = Integer.parseInt(endStr);
                endStr = "";
            }
            //页码必须一致 后面序号不能小于等于前面序号
            if (startStr.equals(endStr) && startNum < endNum) {
                content = post;
                mIndex = content.indexOf("-");
                result = true;

            }else {
                result = false;
                mIndex = -1;
            }
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. Request code 1 carries an ISBN under "result"; codes
        // 2 and 3 carry a name under "name", passed to the adapter's oldBack and setBookName.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1:
                    isbnNum = data.getStringExtra("result");
                    // A null or empty ISBN clears the scanned title with scanBack("") and asks for
                    // a retry; otherwise the book lookup runs.
                    if (TextUtils.isEmpty(isbnNum)){
                        createHomeWorkAdapter.scanBack("");
                        Toast.makeText(this, "ISBN号获取失败请重试!", Toast.LENGTH_LONG).show();
                    }else {
                        requestBookInfo(isbnNum);
                    }
                    break;
                case 2:
                    String name = data.getStringExtra("name");
                    createHomeWorkAdapter.oldBack(name);
                    break;
                case 3:
                    String bookName = data.getStringExtra("name");
                    createHomeWorkAdapter.setBookName(bookName);
                default:
                    break;
            }
        }
    }
    /**
     * 访问豆瓣接口获取书籍信息
     */
    private void requestBookInfo(String isbn){
          RequestParams params = new RequestParams();
          params.addQueryStringParameter("apikey","YOUR_DOUBAN_API_KEY");
        HttpUtils http = HttpUtils.getInstance();
        http.send(HttpRequest.HttpMethod.GET,"https://api.douban.com/v2/book/isbn/"+isbn,params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                loadingDialog.show();
            }
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    // Dismissed before parsing, so the dialog also closes when a JSONException is
                    // thrown below.
                    loadingDialog.dismiss();
                    JSONObject responseObject;
                    responseObject = new JSONObject(responseInfo.result);
                    String  title  = responseObject.getString("title");
                    if(StringUtil.notEmpty(title)){
                        createHomeWorkAdapter.scanBack(title);
                    }
                    else {
                        createHomeWorkAdapter.scanBack("");
                        Toast.makeText(CreateHomeWorkActivity.this, "无法识别,请重试!", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    createHomeWorkAdapter.scanBack("");
                    Toast.makeText(CreateHomeWorkActivity.this, "无法识别,请重试!", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                createHomeWorkAdapter.scanBack("");
                loadingDialog.dismiss();
                Toast.makeText(CreateHomeWorkActivity.this, "无法识别,请重试!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The system back key goes through the same confirmation as the header back view instead of
     * finishing at once.
     */
    public void onBackPressed(){
        hideKeyBoard();
        showDialog();
    }

    /**
     * The confirm button dismisses the dialog and finishes the activity; the cancel button only
     * dismisses it.
     */
    protected void showDialog()
    {
        final ConfirmDialog dialog = ConfirmDialog.createDialog(this);
        dialog.setDialogMessage("退出此次编辑？");

        dialog.setOnButton1ClickListener("确定", null, new ConfirmDialog.OnButton1ClickListener()
        {
            @Override
            public void onClick(View view, DialogInterface dialogInterface)
            {
                dialogInterface.dismiss();
                finish();
            }
        });

        dialog.setOnButton2ClickListener("取消", null, new ConfirmDialog.OnButton2ClickListener()
        {
            @Override
            public void onClick(View view, DialogInterface dialogInterface)
            {
                dialogInterface.dismiss();
            }
        });
        dialog.show();
    }
}
