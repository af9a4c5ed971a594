/*
 * Base list screen for listing categories. onCreate shows the title and calls refresh, which runs
 * loadListings; subclasses override loadListings to choose a request and reuse updateBaseList and
 * onItemClick. The "data" array in each response is parsed with parseListing into a fresh adapter,
 * and tapping a row opens that listing's detail screen.
 */
package com.android.solrezo;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cf.api.JsonAdapter;

import com.android.solrezo.api.WebManager;
import com.android.solrezo.model.Listing;
import com.android.solrezo.model.adapter.BaseListAdapter;
import com.solrezo.android.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuOthersView extends ListActivity{

	/**
	 * Null until the first response arrives, and replaced on every load.
	 */
	BaseListAdapter baseAdapter;
	
	public MenuOthersView(){
		super(R.string.menu_others);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(R.string.menu_others);
		
		// Loading starts inside onCreate, so an overridden loadListings runs before a subclass's
		// own onCreate continues. That is why subclasses set their fields before calling
		// super.onCreate.
		this.refresh();
	}
	
	@Override
	protected void refresh() {
		this.loadListings();
	}
	
	protected void loadListings(){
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
		api.getOthers();
	}
	
	protected void updateBaseList(ArrayList<Listing> listings){
		// Each load builds a new adapter, so the whole list is replaced rather than merged.
		this.baseAdapter = new BaseListAdapter(this, R.layout.list_listing_row_single, listings);
		listview.setAdapter(baseAdapter);
	}
	
	// List 
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		// The tapped position indexes the current adapter, so the click resolves to the listing
		// shown in that row.
		Listing listing = baseAdapter.getItem(index);
		this.openListingDetail(listing);
	}
}
