/*
 * Section adapter that writes section titles into the header_detail view instead of header_title,
 * both in list headers and in the pinned header.
 */
package com.android.solrezo.model.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.android.solrezo.model.ListingSection;
import com.solrezo.android.R;

import java.util.ArrayList;

public class VizyonAdapter extends ListingSectionAdapter {
	public VizyonAdapter(ArrayList<ListingSection> s, Activity a) {
		super(s, a);
	}
	
	@Override
	protected void bindSectionHeader(View view, int position,
			boolean displaySectionHeader) {
		// header_title is still made visible but gets no text here, so it shows whatever the
		// layout or an earlier bind left in it.
		if (displaySectionHeader) {
			view.findViewById(R.id.header_title).setVisibility(View.VISIBLE);
			view.findViewById(R.id.header_detail).setVisibility(View.VISIBLE);
			// Section title is shown in the detail view
			TextView lSectionTitle = (TextView) view.findViewById(R.id.header_detail);
			lSectionTitle.setText(getSections()[getSectionForPosition(position)]);
		} else {
			view.findViewById(R.id.header_title).setVisibility(View.GONE);
			view.findViewById(R.id.header_detail).setVisibility(View.GONE);
		}
	}
	
 	/**
 	 * Does not call the parent, so the pinned header's header_title is left unchanged and only
 	 * header_detail is set.
 	 */
 	@Override
 	public void configurePinnedHeader(View header, int position, int alpha) {
 		TextView lSectionHeader = (TextView)header.findViewById(R.id.header_detail);
 		lSectionHeader.setText(getSections()[getSectionForPosition(position)]);
 	}
}
