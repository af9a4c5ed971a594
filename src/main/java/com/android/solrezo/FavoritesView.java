/*
 * Lists the saved favorites under the menu_favourite title. onResume reloads them, so the list is
 * current each time the screen comes back.
 */
package com.android.solrezo;

import android.os.Bundle;

import com.android.solrezo.model.Listing;
import com.solrezo.android.R;

import java.util.ArrayList;

public class FavoritesView extends MenuOthersView
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		titleView.setText(R.string.menu_favourite);
	}

	protected void onResume()
	{
		super.onResume();
		loadListings();
	}

	@Override
	protected void loadListings() 
	{
		// Each object from loadFavorites is cast to Listing; a stored object of any other type
		// throws ClassCastException.
		ArrayList<Object> objects = loadFavorites();
		ArrayList<Listing> listings = new ArrayList<Listing>();
		for (Object object : objects) 
		{
			Listing l = (Listing)object;
			listings.add(l);
		}
		updateBaseList(listings);
	}
}
