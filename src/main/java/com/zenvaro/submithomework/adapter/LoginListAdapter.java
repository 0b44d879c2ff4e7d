/*
 * Shows saved login accounts in a popup list, one row per UserBean with its mobile number, a
 * portrait (or the default icon) and a delete button. Deleting goes through a confirmation dialog.
 * On confirm, the account is removed from the UserManager store, the login fields are cleared if
 * they hold that number, and the row is dropped from the caller's own list. The popup closes once
 * the list is empty.
 */
package com.zenvaro.submithomework.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.UserBean;
import com.zenvaro.submithomework.manager.UserManager;
import com.zenvaro.submithomework.util.BitmapHelp;
import com.zenvaro.submithomework.util.StringUtil;
import com.zenvaro.submithomework.xutils.BitmapUtils;

import java.util.List;

public class LoginListAdapter extends BaseAdapter {
	private List<UserBean> userList;
	private Context context;
	private PopupWindow pw;
	private UserManager dao;
	private EditText et_mfgnum;
	private EditText et_mfgpsw;
	private BitmapUtils bitmapUtils;
	/**
	 * Keeps references to the caller's list, popup, store and the two login fields, and changes
	 * them in place. Portraits load through the loader from BitmapHelp.getHeadPortrait, built on
	 * the application context.
	 */
	public LoginListAdapter(List<UserBean> userList,Context context,PopupWindow pw,UserManager dao,EditText et_mfgnum,EditText et_mfgpsw) {
		this.userList = userList;
		this.context = context;
		this.pw = pw;
		this.dao = dao;
		this.et_mfgnum = et_mfgnum;
		this.et_mfgpsw = et_mfgpsw;
		bitmapUtils = BitmapHelp.getHeadPortrait(context.getApplicationContext());
	}
	@Override
	public int getCount() {
		return userList.size();
	}

	/**
	 * getItem returns null and getItemId returns 0; rows read userList by position directly
	 * instead.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.login_select_item, null);
			holder = new ViewHolder();
			holder.ib_listview_item_delete = (ImageView) convertView.findViewById(R.id.ib_listview_item_delete);
			holder.iv_usericon = (ImageView) convertView.findViewById(R.id.iv_usericon);
			holder.tv_listview_item_number = (TextView) convertView.findViewById(R.id.tv_listview_item_number);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The listener is replaced on every bind, so a recycled row's delete button captures the
		// position it now shows, not the one it was first built for.
		holder.ib_listview_item_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(context.getResources().getString(R.string.login_notice));
				builder.setMessage(context.getResources().getString(R.string.login_this_will)+userList.get(position).getMobile()+context.getResources().getString(R.string.login_this_will2));
				builder.setPositiveButton(context.getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The store delete and the field comparison run before userList.remove,
						// while userList.get(position) is still this row's entry; after removal
						// that index points at the next account.
						dao.delete(userList.get(position).getMobile());
						String etStr = et_mfgnum.getText().toString();
						if(!StringUtil.isEmpty(etStr)){
							if(etStr.equals(userList.get(position).getMobile())){
								et_mfgnum.setText("");
								et_mfgpsw.setText("");
							}
						}
						// Removing and then notifying makes the remaining rows rebind with their
						// shifted positions.
						userList.remove(position);
						notifyDataSetChanged();
						if(userList.size()==0){
							pw.dismiss();
						}
					}
				});
				// Cancel does nothing beyond closing the dialog, so the list and the store stay
				// untouched.
				builder.setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
							
					}
				});
				builder.show();
			}
		});
		holder.tv_listview_item_number.setText(userList.get(position).getMobile());
		// Rows with no portrait skip the load and show the default icon, also on a recycled row.
		if(StringUtil.notEmpty(userList.get(position).getPortrait())){
			bitmapUtils.display(holder.iv_usericon, StringUtil.BigConvertSmall(StringUtil.replaceSpace(userList.get(position).getPortrait())));
		}else{
			holder.iv_usericon.setImageResource(R.drawable.user_icon);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView ib_listview_item_delete;
		TextView tv_listview_item_number;
		ImageView iv_usericon;
	}

}
