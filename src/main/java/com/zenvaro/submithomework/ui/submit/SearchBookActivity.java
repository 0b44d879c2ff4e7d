/*
 * Collects a workbook name and returns it as the "name" extra with RESULT_OK. The edit box starts
 * with the "bookName" extra. The header confirm button returns the trimmed text, the search icon
 * queries Douban's book search and fills SearchBookAdapter, and tapping a result returns that
 * book's title. Back finishes without a result.
 */
package com.zenvaro.submithomework.ui.submit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.adapter.SearchBookAdapter;
import com.zenvaro.submithomework.bean.BookBean;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.util.StringUtil;
import com.zenvaro.submithomework.xutils.HttpUtils;
import com.zenvaro.submithomework.xutils.exception.HttpException;
import com.zenvaro.submithomework.xutils.http.RequestParams;
import com.zenvaro.submithomework.xutils.http.ResponseInfo;
import com.zenvaro.submithomework.xutils.http.callback.RequestCallBack;
import com.zenvaro.submithomework.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 填写作业书名：可直接确定输入的书名，或在豆瓣搜索后点选
 */
public class SearchBookActivity extends ActivitySupport implements OnClickListener {
	private EditText searchEt;
	private SearchBookAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_book_activity);
		((TextView) findViewById(R.id.header_tv_title)).setText("作业书名");
		TextView right = (TextView) findViewById(R.id.header_tv_right);
		right.setText(R.string.confirm);
		right.setVisibility(View.VISIBLE);
		right.setOnClickListener(this);
		findViewById(R.id.header_tv_back).setOnClickListener(this);
		findViewById(R.id.search_img).setOnClickListener(this);
		searchEt = (EditText) findViewById(R.id.search_book_et);
		// A missing "bookName" extra leaves the box empty.
		searchEt.setText(getIntent().getStringExtra("bookName"));
		adapter = new SearchBookAdapter(this);
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position is used as the adapter index, so this relies on the list having no
				// header views.
				back(((BookBean) adapter.getItem(position)).title);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_tv_right:
			// Whitespace-only input counts as empty and only shows a toast.
			if (StringUtil.isEmpty(searchEt.getText().toString().trim())) {
				showToast(getString(R.string.no_workbook));
			} else {
				back(searchEt.getText().toString().trim());
			}
			break;
		case R.id.search_img:
			search(searchEt.getText().toString().trim());
			break;
		default:
			// Any other click, here the header back button, finishes without a result.
			finish();
			break;
		}
	}

	/**
	 * Sets the chosen name as the result and closes, so the caller gets the name in
	 * onActivityResult.
	 */
	private void back(String name) {
		Intent intent = new Intent();
		intent.putExtra("name", name);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * 访问豆瓣接口按书名搜索
	 */
	private void search(String name) {
		// Nothing is sent for an empty query or when there is no connection.
		if (StringUtil.isEmpty(name) || !hasInternetConnected()) {
			return;
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("q", name);
		params.addQueryStringParameter("apikey", "YOUR_DOUBAN_API_KEY");
		// The "q" and "apikey" parameters go into the query string of a GET request.
		HttpUtils.getInstance().send(HttpMethod.GET, "https://api.douban.com/v2/book/search", params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// Starts as an empty list, so a malformed response or a missing "books" array
				// clears the list instead of leaving old results.
				ArrayList<BookBean> books = new ArrayList<BookBean>();
				try {
					books = new Gson().fromJson(new JSONObject(responseInfo.result).getJSONArray("books").toString(),
							new TypeToken<ArrayList<BookBean>>() {}.getType());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The adapter is refreshed even with an empty list, so stale results from an
				// earlier search disappear.
				adapter.refreshList(books);
				if (books.isEmpty()) {
					showToast(getString(R.string.empty_list));
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				showToast(getString(R.string.server_net_error));
			}
		});
	}
}
