/*
 * Small working replacement for the AmazingListView library's adapter, written from the app's
 * calls: rows come from getAmazingView, and each row's section header is shown on a section's
 * first row only.
 */
package com.foound.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

public abstract class AmazingAdapter extends BaseAdapter implements SectionIndexer {

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = getAmazingView(position, convertView, parent);
		boolean first = getPositionForSection(getSectionForPosition(position)) == position;
		bindSectionHeader(view, position, first);
		return view;
	}

	public abstract View getAmazingView(int position, View convertView, ViewGroup parent);

	protected abstract void bindSectionHeader(View view, int position, boolean displaySectionHeader);

	/** Sets the pinned header's content for the row at the top of the list. */
	public abstract void configurePinnedHeader(View header, int position, int alpha);

	protected abstract void onNextPageRequested(int page);

	public abstract Object[] getSections();

	public abstract int getPositionForSection(int section);

	public abstract int getSectionForPosition(int position);
}
