/*
 * Stores homework drafts in the "draft" table through SQLiteTemplate, keyed to the current user's
 * mobile number as found by UserManager. add inserts a new row tagged with that mobile, update
 * rewrites a row by its _id, delete removes one by _id, and query lists the drafts whose mobile
 * matches the current user. One shared instance is created on the first getInstance, and the
 * DBManager it builds sits in a static field used by every method.
 */
package com.zenvaro.submithomework.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenvaro.submithomework.bean.SubmitHomeWorkBean;
import com.zenvaro.submithomework.bean.UserBean;
import com.zenvaro.submithomework.db.DBManager;
import com.zenvaro.submithomework.db.SQLiteTemplate;
import com.zenvaro.submithomework.util.StringUtil;

import java.util.List;

/**
 * 草稿箱管理
 * 
 */
public class DraftManager {
	/**
	 * Created on first use; the Context passed on that first call is the one kept, and later
	 * contexts are ignored.
	 */
	private static DraftManager draftManager = null;
	private static DBManager manager = null;
	private Context context;

	private DraftManager(Context context) {
		manager = DBManager.create(context);
		this.context = context;
	}

	public static DraftManager getInstance(Context context) {
		if (draftManager == null) {
			draftManager = new DraftManager(context);
		}
		return draftManager;
	}

	/**
	 * 保存草稿
	 * 
	 * @param submitHomeWorkBean
	 * @return
	 */
	public boolean add(SubmitHomeWorkBean submitHomeWorkBean) {
		UserManager dao = UserManager.getInstance(context
				.getApplicationContext());
		// A current user must exist; its mobile number becomes the owner key that query later
		// filters on.
		UserBean userBean = dao.queryByisCurrent();

		SQLiteTemplate st = SQLiteTemplate.getInstance(manager);
		ContentValues values = new ContentValues();
		values.put("mobile", userBean.getMobile());// 所属用户
		values.put("classNum", submitHomeWorkBean.classNum);// 班级编号
		values.put("className", submitHomeWorkBean.className);// 班级名字
		values.put("workbook", submitHomeWorkBean.workbook);// 作业本（作业标题）
		// Empty answer fields are left out, so this insert does not set those columns.
		if (StringUtil.notEmpty(submitHomeWorkBean.objective)) {
			values.put("objective", submitHomeWorkBean.objective);// 客观题
		}
		if (StringUtil.notEmpty(submitHomeWorkBean.subjective)) {
			values.put("subjective", submitHomeWorkBean.subjective);// 主观题
		}
		if (StringUtil.notEmpty(submitHomeWorkBean.otherWork)) {
			values.put("otherWork", submitHomeWorkBean.otherWork);// 其他作业
		}
		// A result of -1 is treated as failure.
		return st.insert("draft", values) != -1;

	}

	/**
	 * 更新草稿到数据库
	 * 
	 * @param submitHomeWorkBean
	 * @return
	 */
	public boolean update(SubmitHomeWorkBean submitHomeWorkBean) {
		SQLiteTemplate st = SQLiteTemplate.getInstance(manager);
		ContentValues values = new ContentValues();
		// An empty workbook keeps the stored title, while the three answer fields are always
		// written, so a null or empty answer overwrites the saved one.
		if (StringUtil.notEmpty(submitHomeWorkBean.getWorkbook())) {
			values.put("workbook", submitHomeWorkBean.getWorkbook());// 作业本（作业标题）
		}
		values.put("objective", submitHomeWorkBean.objective);// 客观题
		values.put("subjective", submitHomeWorkBean.subjective);// 主观题
		values.put("otherWork", submitHomeWorkBean.otherWork);// 其他作业
		return st.updateById("draft", submitHomeWorkBean.draftId, values) != -1;
	}

	/**
	 * 删除草稿
	 * 
	 * @param draftId
	 */

	public int delete(String draftId) {
		SQLiteTemplate st = SQLiteTemplate.getInstance(manager);
		// Returns the count reported by deleteByCondition for rows whose _id matches.
		return st.deleteByCondition("draft", "_id=?", new String[] { draftId });
	}

	/**
	 * 查询当前用户的草稿箱
	 */

	public List<SubmitHomeWorkBean> query() {
		UserManager dao = UserManager.getInstance(context
				.getApplicationContext());
		UserBean userBean = dao.queryByisCurrent();

		SQLiteTemplate st = SQLiteTemplate.getInstance(manager);

		// Each row is mapped to a bean by column name; mobile is used only as the filter and is
		// not copied into the bean.
		return st.queryForList(new SQLiteTemplate.RowMapper<SubmitHomeWorkBean>() {

			@Override
			public SubmitHomeWorkBean mapRow(Cursor cursor, int index) {
				SubmitHomeWorkBean submitHomeWorkBean = new SubmitHomeWorkBean();
				submitHomeWorkBean.setDraftId(cursor.getString(cursor
						.getColumnIndex("_id")));// 草稿id
				submitHomeWorkBean.setClassNum(cursor.getString(cursor
						.getColumnIndex("classNum")));// 班级编号
				submitHomeWorkBean.setClassName(cursor.getString(cursor
						.getColumnIndex("className")));// 班级名字
				submitHomeWorkBean.setWorkbook(cursor.getString(cursor
						.getColumnIndex("workbook")));// 作业本（作业标题）
				submitHomeWorkBean.setObjective(cursor.getString(cursor
						.getColumnIndex("objective")));// 客观题
				submitHomeWorkBean.setSubjective(cursor.getString(cursor
						.getColumnIndex("subjective")));// 主观题
				submitHomeWorkBean.setOtherWork(cursor.getString(cursor
						.getColumnIndex("otherWork")));// 其他作业

				return submitHomeWorkBean;

			}
		}, "select * from draft where mobile=?",
				new String[] { userBean.getMobile() });
	}
}
