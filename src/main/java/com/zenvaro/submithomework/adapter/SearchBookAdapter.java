/*
 * Shows book search results. refreshList swaps in the caller's list and redraws. Each row binds a
 * cover image through the photo loader, the title, a publisher line and, when the book has
 * authors, an author line.
 */
package com.zenvaro.submithomework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.BookBean;
import com.zenvaro.submithomework.util.BitmapHelp;
import com.zenvaro.submithomework.util.StringUtil;
import com.zenvaro.submithomework.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchBookAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Starts empty, so the list shows no rows until refreshList is called.
	 */
	private List<BookBean> bookList = new ArrayList<BookBean>();
	private BitmapUtils bitmapUtils;

	public SearchBookAdapter(Context context) {
		this.context = context;
		bitmapUtils = BitmapHelp.getPhotoBitmap(context.getApplicationContext());
	}

	@Override
	public int getCount() {
		return bookList.size();

	}

	@Override
	public Object getItem(int position) {
		return bookList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void refreshList(ArrayList<BookBean> books) {
		// The list is kept by reference, not copied, so later changes by the caller show up at the
		// next redraw.
		this.bookList = books;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.search_book_listview_item, null);
			holder = new ViewHolder();
			holder.publisherTv=(TextView) convertView.findViewById(R.id.publisher_tv);
			holder.authorTv=(TextView) convertView.findViewById(R.id.author_tv);
			holder.tv_listview_item_number = (TextView) convertView.findViewById(R.id.tv_listview_item_number);
			holder.bookImg= (ImageView) convertView.findViewById(R.id.book_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The image URL goes through replaceSpace before it is displayed.
		bitmapUtils.display(holder.bookImg, StringUtil.replaceSpace(bookList.get(position).image));
		holder.tv_listview_item_number.setText(bookList.get(position).title);
		holder.publisherTv.setText("出版社:"+bookList.get(position).publisher);
		// Authors are joined with a trailing space each, e.g. {"A","B"} gives "A B ". With an
		// empty array the author text is left as it was.
		if(bookList.get(position).author.length>0){
			String authors ="";
			for(int i= 0;i<bookList.get(position).author.length;i++){	
				authors +=	bookList.get(position).author[i]+" ";
			}
			holder.authorTv.setText("作者:"+authors);
		}

		return convertView;
	}

	class ViewHolder {
		ImageView bookImg;
		TextView tv_listview_item_number;
		TextView publisherTv;
		TextView authorTv;

	}
}
