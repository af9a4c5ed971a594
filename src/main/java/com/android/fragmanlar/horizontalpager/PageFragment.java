/*
 * Builds the page's view when the pager asks for it, using the two public fields set beforehand.
 */
package com.android.fragmanlar.horizontalpager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.solrezo.model.Listing;
import com.loopj.android.image.SmartImageView;
import com.solrezo.android.R;

/**
 * One page of the home pager: the listing's picture and title; a tap calls onclickListener.
 */
public class PageFragment extends Fragment {

	/**
	 * Must be set before the view is created. A null listing makes onCreateView fail.
	 */
	public Listing listing;
	public View.OnClickListener onclickListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the pager attaches the returned view itself.
		View v = inflater.inflate(R.layout.page_fragment, container, false);
		((SmartImageView) v.findViewById(R.id.poster)).setImageUrl(listing.posteryatay);
		((TextView) v.findViewById(R.id.title)).setText(listing.title);
		v.setOnClickListener(onclickListener);
		return v;
	}
}
