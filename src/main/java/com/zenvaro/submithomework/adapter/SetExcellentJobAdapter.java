/*
 * Pages through a fixed list of ready-made views: each page object is the view itself, added to
 * the pager when needed and removed when it leaves.
 */
package com.zenvaro.submithomework.adapter;

import java.util.List;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 优秀作业的翻页：每页是一份已填好的答案图片视图
 */
public class SetExcellentJobAdapter extends PagerAdapter {
	private List<View> views;

	public SetExcellentJobAdapter(Context context, List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The identity check works because instantiateItem returns the very view it added.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
