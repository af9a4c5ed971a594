/*
 * Supplies one PageFragment per listing to a fragment pager, handing each the listing at its index
 * and the shared click listener.
 */
package com.android.solrezo.model.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.android.fragmanlar.horizontalpager.PageFragment;
import com.android.solrezo.model.Listing;

import java.util.ArrayList;

public class PagerAdapter extends FragmentStatePagerAdapter {

	public View.OnClickListener onclickListener;
	public ArrayList<Listing> listings;

	public PagerAdapter(FragmentManager fm ,ArrayList<Listing> l) {
		super(fm);
		listings = l;
	}

	@Override
	public Fragment getItem(int position) {
		// A new fragment is built on each call and takes the listener current at that moment, so
		// onclickListener must be set before pages are created.
		PageFragment pf = new PageFragment();
		pf.onclickListener = onclickListener;
		pf.listing = listings.get(position);
		return pf;
	}

	public Listing getListing(int index)
	{
		// Uses the same index as the page position, so it returns the listing shown on that page.
		return listings.get(index);
	}
	
	@Override
	public int getCount() {
		return listings.size();
	}

}
