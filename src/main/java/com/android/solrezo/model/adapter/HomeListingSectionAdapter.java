/*
 * Section adapter whose pinned header shows the section title set by the parent class and then a
 * fixed label in the header_detail view.
 */
package com.android.solrezo.model.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.android.solrezo.model.ListingSection;
import com.solrezo.android.R;

import java.util.ArrayList;

public class HomeListingSectionAdapter extends ListingSectionAdapter{
	public HomeListingSectionAdapter(ArrayList<ListingSection> s, Activity a) {
		super(s, a);		
	}
	
	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {		
		// The parent sets header_title first; only the detail text is added here.
		super.configurePinnedHeader(header, position, alpha);
		TextView showAll = (TextView) header.findViewById(R.id.header_detail);
		showAll.setText("Tamam\u0131 >> ");
	}
	
}
