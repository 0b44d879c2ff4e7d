/*
 * Tracks raw finger movement itself and passes every event on to ListView, so the list still
 * scrolls. Dragging down at the top grows the header by the finger distance divided by 1.8.
 * Releasing past the header content's full height starts a refresh, which keeps the header open
 * until stopRefresh. Dragging up at the end builds mFooterPull the same way; releasing past
 * mPullLoadDelta, or tapping the footer, starts a load that lasts until stopLoadMore. The owner
 * must call these stop methods, or no further refresh or load starts.
 */
package com.zenvaro.submithomework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvaro.submithomework.R;

/**
 * ListView with pull-down refresh and pull-up (or tap) load more. It adds exactly one header
 * row, so list positions are one ahead of adapter positions. The footer is added with the first
 * adapter.
 */
public class XListView extends ListView {
	/**
	 * Finger travel is divided by this, so a 90-pixel drag moves the header, or the footer pull,
	 * by 50.
	 */
	private static final float OFFSET_RATIO = 1.8f;
	private IXListViewListener mListener;
	private final View mHeaderContainer;
	private final View mHeaderContent;
	private final View mHeaderArrow;
	private final View mHeaderProgress;
	private final TextView mHeaderHint;
	private final TextView mHeaderTime;
	/**
	 * Full height of the header content, read from its layout; a header taller than this counts as
	 * ready to refresh.
	 */
	private final int mHeaderHeight;
	private final View mFooterView;
	private final View mFooterContent;
	private final View mFooterProgress;
	private final TextView mFooterHint;
	/**
	 * Equal to the header content height, so the footer needs as much pull as the header.
	 */
	private final int mPullLoadDelta;
	private boolean mEnablePullRefresh = true;
	private boolean mEnablePullLoad;
	private boolean mRefreshing;
	private boolean mLoading;
	private boolean mFooterAdded;
	/**
	 * -1 means there is no previous point, so the first move after a down or a release counts as
	 * zero distance.
	 */
	private float mLastY = -1;
	/**
	 * Upward pull so far, after the ratio is applied; it never goes below 0 and is reset on every
	 * release.
	 */
	private float mFooterPull;

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		// The header row wraps a container whose height follows the finger; the content inside
		// keeps its full height.
		LinearLayout header = new LinearLayout(context);
		mHeaderContainer = inflater.inflate(R.layout.xlistview_header, null);
		// The container starts at height 0, so the header is hidden until pulled.
		header.addView(mHeaderContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		mHeaderContent = mHeaderContainer.findViewById(R.id.xlistview_header_content);
		mHeaderArrow = mHeaderContainer.findViewById(R.id.xlistview_header_arrow);
		mHeaderProgress = mHeaderContainer.findViewById(R.id.xlistview_header_progressbar);
		mHeaderHint = (TextView) mHeaderContainer.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = (TextView) mHeaderContainer.findViewById(R.id.xlistview_header_time);
		mHeaderHeight = mHeaderContent.getLayoutParams().height;
		// Added as not selectable, so a tap on the header row does nothing.
		addHeaderView(header, null, false);

		mFooterView = inflater.inflate(R.layout.xlistview_footer, null);
		mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
		mFooterProgress = mFooterView.findViewById(R.id.xlistview_footer_progressbar);
		mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		mPullLoadDelta = mHeaderHeight;
		setPullLoadEnable(false);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The flag stops repeated setAdapter calls from adding the footer a second time.
		if (!mFooterAdded) {
			mFooterAdded = true;
			addFooterView(mFooterView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		mHeaderContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	/** Shows the footer, which loads more when tapped or pulled up, or hides it. */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (enable) {
			// Enabling clears mLoading, so a load still running is no longer tracked.
			mLoading = false;
			mFooterContent.setVisibility(View.VISIBLE);
			setFooterState(false, R.string.xlistview_footer_hint_normal);
			mFooterView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startLoadMore();
				}
			});
		} else {
			// Only the content is hidden; the footer row stays in the list, with no click handler.
			mFooterContent.setVisibility(View.GONE);
			mFooterView.setOnClickListener(null);
		}
	}

	public void setRefreshTime(String time) {
		mHeaderTime.setText(time);
	}

	public void stopRefresh() {
		if (mRefreshing) {
			mRefreshing = false;
			// Collapses the header only while a refresh is running; otherwise nothing changes.
			setHeaderHeight(0);
		}
	}

	public void stopLoadMore() {
		if (mLoading) {
			mLoading = false;
			setFooterState(false, R.string.xlistview_footer_hint_normal);
		}
	}

	private void startLoadMore() {
		// Blocks a second onLoadMore while one is running, and blocks loading while the footer is
		// disabled.
		if (mLoading || !mEnablePullLoad) {
			return;
		}
		mLoading = true;
		setFooterState(true, 0);
		if (mListener != null) {
			mListener.onLoadMore();
		}
	}

	private void setFooterState(boolean loading, int hint) {
		mFooterProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
		mFooterHint.setVisibility(loading ? View.GONE : View.VISIBLE);
		if (!loading) {
			// hint is read only when not loading, so callers pass 0 for the loading state.
			mFooterHint.setText(hint);
		}
	}

	private int getHeaderHeight() {
		return mHeaderContainer.getLayoutParams().height;
	}

	/** Sets the visible height of the header and the hint that goes with it. */
	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContainer.getLayoutParams();
		// Clamped at 0, so dragging up past closed leaves the header closed. With content 60 high,
		// a height of 61 turns the arrow 180 degrees and shows the ready hint.
		lp.height = Math.max(0, height);
		mHeaderContainer.setLayoutParams(lp);
		boolean ready = lp.height > mHeaderHeight;
		mHeaderArrow.setVisibility(mRefreshing ? View.INVISIBLE : View.VISIBLE);
		mHeaderProgress.setVisibility(mRefreshing ? View.VISIBLE : View.INVISIBLE);
		mHeaderArrow.setRotation(ready ? 180 : 0);
		mHeaderHint.setText(mRefreshing ? R.string.xlistview_header_hint_loading
				: ready ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = mLastY == -1 ? 0 : ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// Applies only while the header row is on screen and the header is already open or the
			// finger moves down. From height 0, a 36-pixel downward move opens it to 20; an upward
			// move while open shrinks it.
			if (mEnablePullRefresh && getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
				setHeaderHeight(getHeaderHeight() + (int) (deltaY / OFFSET_RATIO));
				// Keeps the header row at the top, so the list does not scroll while the header
				// grows.
				setSelection(0);
			} else if (mEnablePullLoad && !mLoading && getLastVisiblePosition() == getCount() - 1
					&& (mFooterPull > 0 || deltaY < 0)) {
				// Reached when the last row, the footer, is on screen and a pull is under way or
				// the finger moves up. deltaY is negative for an upward move, so moving up 90
				// pixels adds 50.
				mFooterPull = Math.max(0, mFooterPull - deltaY / OFFSET_RATIO);
				setFooterState(false, mFooterPull > mPullLoadDelta ? R.string.xlistview_footer_hint_ready
						: R.string.xlistview_footer_hint_normal);
			}
			break;
		default:
			// Up, cancel and any other action count as a release.
			mLastY = -1;
			if (getHeaderHeight() > 0) {
				// A refresh starts only when it is enabled, none is running, and the header was
				// pulled past its content height.
				boolean refresh = mEnablePullRefresh && !mRefreshing && getHeaderHeight() > mHeaderHeight;
				mRefreshing |= refresh;
				// While refreshing the header stays fully open until stopRefresh.
				setHeaderHeight(mRefreshing ? mHeaderHeight : 0);
				if (refresh && mListener != null) {
					// onRefresh is called after the header already shows its loading state.
					mListener.onRefresh();
				}
			}
			// startLoadMore makes its own checks for an enabled footer and a load already running.
			if (mFooterPull > mPullLoadDelta) {
				startLoadMore();
			}
			mFooterPull = 0;
			break;
		}
		// Returning super's result leaves normal scrolling and clicks to ListView.
		return super.onTouchEvent(ev);
	}
}
