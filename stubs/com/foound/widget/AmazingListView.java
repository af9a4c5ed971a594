/*
 * Small working replacement for the AmazingListView library's list, written from the app's
 * calls: a ListView that keeps a pinned header drawn at its top, filled by the adapter's
 * configurePinnedHeader for the first visible row.
 */
package com.foound.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class AmazingListView extends ListView {

	private View mHeaderView;
	private boolean mHeaderViewVisible;

	public AmazingListView(Context context) {
		super(context);
	}

	public AmazingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AmazingListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setPinnedHeaderView(View view) {
		mHeaderView = view;
		requestLayout();
	}

	private void configureHeaderView() {
		ListAdapter adapter = getAdapter();
		int position = getFirstVisiblePosition();
		mHeaderViewVisible = mHeaderView != null && adapter instanceof AmazingAdapter
				&& position < adapter.getCount();
		if (!mHeaderViewVisible)
			return;
		((AmazingAdapter) adapter).configurePinnedHeader(mHeaderView, position, 255);
		mHeaderView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mHeaderView.layout(0, 0, getWidth(), mHeaderView.getMeasuredHeight());
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		configureHeaderView();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		configureHeaderView();
		if (mHeaderViewVisible)
			drawChild(canvas, mHeaderView, getDrawingTime());
	}
}
