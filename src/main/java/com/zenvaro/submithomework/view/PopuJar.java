/*
 * Inflates a horizontal or vertical container, adds one TextView button per PopuItem, and shows
 * the container in a focusable PopupWindow placed next to an anchor view. Each button's position
 * is fixed when its item is added, so items go in before show. The listener is read at click time,
 * so it can be set before or after the items are added.
 */
package com.zenvaro.submithomework.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvaro.submithomework.R;

/**
 * A row (orientation 0) or column (1) of buttons that pops up over or under a view. A click
 * reports the item's index and action id, then closes the popup.
 */
public class PopuJar {
	private final LayoutInflater inflater;
	private final int orientation;
	private final View root;
	private final ViewGroup tracks;
	private final PopupWindow window;
	private OnPopuItemClickListener listener;

	public interface OnPopuItemClickListener {
		void onItemClick(PopuJar source, int pos, int actionId);
	}

	public PopuJar(Context context, int orientation) {
		this.orientation = orientation;
		inflater = LayoutInflater.from(context);
		// Any orientation other than 0 gives the vertical layout.
		root = inflater.inflate(orientation == 0 ? R.layout.popup_horizontal : R.layout.popup_vertical, null);
		tracks = (ViewGroup) root.findViewById(R.id.tracks);
		// The last argument makes the window focusable, so it takes key input such as Back while
		// it is shown.
		window = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background lets a touch outside the popup close it.
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setOutsideTouchable(true);
	}

	public void setOnPopuItemClickListener(OnPopuItemClickListener listener) {
		this.listener = listener;
	}

	public void addPopuItem(final PopuItem item) {
		// The index is the child count before adding, so items are numbered 0, 1, 2 in the order
		// they were added.
		final int pos = tracks.getChildCount();
		TextView button = (TextView) inflater.inflate(orientation == 0 ? R.layout.action_item_horizontal
				: R.layout.action_item_vertical, tracks, false);
		button.setText(item.getTitle());
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemClick(PopuJar.this, pos, item.getActionId());
				}
				dismiss();
			}
		});
		tracks.addView(button);
	}

	/** Shows the popup centred over the anchor, or under it when there is no room above. */
	public void show(View anchor) {
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		// The popup is measured before it is shown, so its size is known for positioning.
		root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		// Centred on the anchor and clamped at the left edge only. An anchor at x 100 that is 80
		// wide, with a 200-wide popup, gives 100 + (80 - 200) / 2 = 40.
		int x = Math.max(0, location[0] + (anchor.getWidth() - root.getMeasuredWidth()) / 2);
		int y = location[1] - root.getMeasuredHeight();
		// An anchor at y 50 with a 120-tall popup gives -70, so the popup moves below the anchor
		// instead.
		if (y < 0) {
			y = location[1] + anchor.getHeight();
		}
		window.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
	}

	public void dismiss() {
		window.dismiss();
	}
}
