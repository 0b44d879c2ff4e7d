/*
 * Backs the assignment tab lists in one of two modes fixed at construction: type 2 shows saved
 * drafts and any other type shows published homework. Only the list for the chosen mode is
 * created, and getCount, getItem and getView all branch on type to pick it. A draft adapter must
 * therefore be fed through refreshDraft and any other adapter through refresh. Rows reuse a view
 * holder. Published rows fill every text field, while draft rows fill the title, class and a
 * waiting-to-edit label and hide the rest.
 */
package com.zenvaro.submithomework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.HomeWorkBean;
import com.zenvaro.submithomework.bean.SubmitHomeWorkBean;
import com.zenvaro.submithomework.util.StringUtil;
import com.zenvaro.submithomework.util.TimestampUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示布置作业的ListView 的adapter
 *
 */
public class HomeworkListAdapter extends BaseAdapter {

    private List<HomeWorkBean.HomeWorkData> mDataList;
    private List<SubmitHomeWorkBean> draftList;
    private Context context;
    /**
     * Set only by the constructor. A value of 2 means drafts, 1 selects the correction-finished
     * wording in getView, and any other value selects the pending-submission wording.
     */
    private int type;

    public HomeworkListAdapter(Context context, int type){
        this.type = type;
        this.context = context;
        // type 2 是草稿页
        if(type == 2){
            this.draftList = new ArrayList<SubmitHomeWorkBean>();
        }else {
            this.mDataList = new ArrayList<HomeWorkBean.HomeWorkData>();
        }
    }

    /**
     * Caches the row's text views in the row's tag, so a recycled row skips the findViewById
     * calls.
     */
    class ViewHolder {
    	TextView title;
    	TextView homework_latest_submit_time;
    	TextView homework_decorate_time;
    	TextView homework_in_class;
    	TextView stuCount;
    	TextView submitCount;
    	TextView needCount;
    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
    	ViewHolder holder = null;
        if(convertView == null) {
            convertView = View.inflate(context, R.layout.homework_tab_list_item, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.homework_title);
            holder.homework_decorate_time = (TextView) convertView.findViewById(R.id.homework_decorate_time);
            holder.homework_latest_submit_time = (TextView) convertView.findViewById(R.id.homework_latest_submit_time);
            holder.homework_in_class = (TextView) convertView.findViewById(R.id.homework_in_class);
            holder.stuCount = (TextView) convertView.findViewById(R.id.stu_count);
            holder.submitCount = (TextView) convertView.findViewById(R.id.submit_count);
            holder.needCount = (TextView)convertView.findViewById(R.id.need_count);
            convertView.setTag(holder);
        } else {
			holder = (ViewHolder) convertView.getTag();
		}
        //设置listview每一项的背景
        convertView.setBackgroundResource(R.drawable.item_no_line_selector);
        //不是草稿页 其他页数据都一样的
        if(type != 2){
        	HomeWorkBean.HomeWorkData  homeWorkData = mDataList.get(position);
        	List<HomeWorkBean.HomeWorkInClass> inClass = homeWorkData.getInClass();
        	// Joins the class names with commas and no trailing separator, so classes A and B give
        	// "A,B".
        	StringBuilder sb = new StringBuilder();
        	for (int i = 0; i < inClass.size(); i++) {
        		if (i > 0) {
					sb.append(",");
				}
        		sb.append(inClass.get(i).getClassName());
			}
        	// The title is the workbook title in 《》, followed by each objective item and then each
        	// subjective item as 第page页第topic题. For example, workbook "Math" with one objective on
        	// page 3, topic 5 gives "《Math》第3页第5题".
        	String titleStr = "《" + homeWorkData.workbook.title + "》";
        	if (StringUtil.notEmpty(homeWorkData.objective)) {
        		for (int i = 0; i < homeWorkData.objective.size(); i++) {
        			titleStr += "第"+homeWorkData.objective.get(i).page+"页"+"第"+homeWorkData.objective.get(i).topic+"题";
        		}
        	}
        	if (StringUtil.notEmpty(homeWorkData.subjective)) {
        		for (int i = 0; i < homeWorkData.subjective.size(); i++) {
        			titleStr += "第"+homeWorkData.subjective.get(i).page+"页"+"第"+homeWorkData.subjective.get(i).topic+"题";
        		}
        	}
            holder.title.setText(titleStr);
            holder.homework_decorate_time.setText(context.getString(R.string.homework_decorate_time) + TimestampUtil.formatDateToHHMM(homeWorkData.getDecorateTime()));
            holder.homework_in_class.setText(context.getString(R.string.homework_in_class) + sb);
            holder.stuCount.setText(context.getString(R.string.homework_total_pre) + homeWorkData.getStudentTotal() + context.getString(R.string.homework_total_post));
            holder.submitCount.setText(context.getString(R.string.hint_commit) + homeWorkData.getSubmittedTotal() + context.getString(R.string.homework_total_post));
            // Type 1 rows show when correcting ended and how many answers are marked. Other
            // non-draft rows show the latest submit time and how many answers await correction.
            // Both branches return here, so the draft code below runs only for type 2.
            if (type == 1){
            	holder.homework_latest_submit_time.setText("批改结束时间："+ TimestampUtil.formatDateToHHMM(homeWorkData.correctTime));
            	holder.needCount.setText(context.getString(R.string.marked_correct) + homeWorkData.markedTotal + context.getString(R.string.homework_total_post));
            	return convertView;
			} else {
				holder.homework_latest_submit_time.setText(context.getString(R.string.homework_latest_submit_time) + TimestampUtil.formatDateToHHMM(homeWorkData.getLatestSubmitTime()));
                holder.needCount.setText(context.getString(R.string.need_correct) + homeWorkData.getWaitTotal() + context.getString(R.string.homework_total_post));
                return convertView;
			}
        }
        
    	SubmitHomeWorkBean data = this.draftList.get(position);
        // After the workbook name, the draft title adds whichever of the objective and subjective
        // parts are non-empty. Both parts give "wb: obj, subj", one part gives "wb: part", and
        // neither gives just the workbook.
        if (!StringUtil.isEmpty(data.getObjective()) && !StringUtil.isEmpty(data.getSubjective())) {
			holder.title.setText(data.getWorkbook()+": "+data.getObjective()+", "+data.subjective);
		} else if(!StringUtil.isEmpty(data.getObjective()) && StringUtil.isEmpty(data.getSubjective())){
			holder.title.setText(data.getWorkbook()+": "+data.getObjective());
		} else if(StringUtil.isEmpty(data.getObjective()) && !StringUtil.isEmpty(data.getSubjective())) {
			holder.title.setText(data.getWorkbook()+": "+data.subjective);
		} else {
			holder.title.setText(data.getWorkbook());
		}
        holder.homework_in_class.setText(context.getString(R.string.homework_in_class) + data.getClassName());
        holder.stuCount.setText(R.string.homework_wait_edit);

        // Draft rows hide these four fields. Because type never changes after construction, every
        // row this adapter binds is a draft row, so the fields never need to be shown again.
        holder.homework_latest_submit_time.setVisibility(View.GONE);
        holder.homework_decorate_time.setVisibility(View.GONE);
        holder.submitCount.setVisibility(View.GONE);
        holder.needCount.setVisibility(View.GONE);
        return convertView;
    }


    /**
     * Meant for non-draft adapters, since mDataList is created only for them. A true isRefresh
     * replaces the rows and false appends them. A null or empty list adds nothing yet still
     * notifies.
     */
    public void refresh(List<HomeWorkBean.HomeWorkData> mDataList, boolean isRefresh) {
        if (isRefresh) {
            this.mDataList.clear();
        }
        if (mDataList != null && mDataList.size() > 0) {
            this.mDataList.addAll(mDataList);
        }
        notifyDataSetChanged();
    }

    /**
     * Draft counterpart of refresh, applying the same replace-or-append rule to draftList.
     */
    public void refreshDraft(List<SubmitHomeWorkBean> mDataList, boolean isRefresh){
        if (isRefresh) {
            this.draftList.clear();
        }
        if (mDataList != null && mDataList.size() > 0) {
            this.draftList.addAll(mDataList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return type == 2 ? draftList.size() : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return type == 2 ? draftList.get(position) : mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
