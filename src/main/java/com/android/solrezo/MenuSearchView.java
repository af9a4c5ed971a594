/*
 * Search screen built on MenuOthersView. It shows the search bar and overrides loadListings to do
 * nothing, so the list stays empty until onSearch runs. A keyword of at least three characters is
 * sent with searchListing, and the results replace the list through updateBaseList.
 */
package com.android.solrezo;

import android.os.Bundle;
import android.view.View;

import cf.android.ui.dialogs.AlertManager;
import cf.api.JsonAdapter;

import com.android.solrezo.api.WebManager;
import com.android.solrezo.model.Listing;
import com.solrezo.android.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuSearchView extends MenuOthersView {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText(R.string.menu_search);
		
		searchBar.setVisibility(View.VISIBLE);
	}
	
	// Nothing is loaded until the user searches
	@Override
	protected void loadListings(){
		
	}
	
	public void onSearch(View v){
		String keyword = searchField.getText().toString();
		// The length is checked without trimming, so "ab" is rejected with a toast while "abc" or
		// "a b" goes through.
		if(keyword.length()<3){
			AlertManager.showToast("Kelime çok kısa", this);
			return;
		}
		
		// The keyboard is hidden before the request so the results are not covered.
		this.hideKeyboard();
		
		WebManager api = new WebManager(this);
		api.setJsonListener(new JsonAdapter(){
			@Override
			public void onResponse(JSONObject obj) {
				super.onResponse(obj);
				try {
					JSONArray arr = obj.getJSONArray("data");
					
					ArrayList<Listing> listings = parseListing(arr);
					
					updateBaseList(listings);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
			
		});
		
		// A new request is sent on every search, and each response replaces the previous results.
		api.searchListing(keyword);
	}
}
