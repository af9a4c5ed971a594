/*
 * Shows the listings from the vizyon endpoint as a sectioned list with a visible title. refresh
 * starts the request through WebManager. The JSON listener turns the response's "data" array into
 * sections via parse and hands them to updateList, which installs a fresh adapter and reveals the
 * list.
 */
package com.android.solrezo;

import android.os.Bundle;
import android.view.View;

import cf.api.JsonAdapter;

import com.android.solrezo.api.WebManager;
import com.android.solrezo.model.ListingSection;
import com.android.solrezo.model.adapter.VizyonAdapter;
import com.solrezo.android.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VizyonView extends BaseListView {
	VizyonAdapter vizyonAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(R.string.menu_vizyon);
	}
	
	@Override
	protected void refresh()
	{
		loadVizyonListing();
	}

	
	private void loadVizyonListing()
	{
		WebManager api = new WebManager(this);
		// The listener is attached before getVizyon sends the request, so the response has
		// somewhere to go; the list fills in later, when the response arrives.
		api.setJsonListener(new JsonAdapter(){

			@Override
			public void onResponse(JSONObject obj) {
				super.onResponse(obj);
				try {
					JSONArray arr = obj.getJSONArray("data");
					
					ArrayList<ListingSection> sections = parse(arr);
					updateList(sections);
					
				} catch (JSONException e) {
					// A response without a "data" array leaves the list as it was.
					e.printStackTrace();
				}				
			}
		});
		api.getVizyon();
	}
	
	
	
	@Override
	protected void updateList(ArrayList<ListingSection> sections) {
		
		// A new adapter is built on every update instead of refreshing the previous one.
		adapter = new VizyonAdapter(sections, this);
		sectionList.setAdapter(adapter);
		sectionList.setVisibility(View.VISIBLE);	
	}
	
}
