/*
 * Series list screen built on MenuOthersView. The "type" intent extra ("yerli", "yabanci", "tv" or
 * "coming") picks both the title and the WebManager request. The "data" array in the response is
 * parsed into listings and shown through the inherited updateBaseList.
 */
package com.android.solrezo;

import android.os.Bundle;

import cf.api.JsonAdapter;

import com.android.solrezo.api.WebManager;
import com.android.solrezo.model.Listing;
import com.solrezo.android.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuSerieView extends MenuOthersView {
	
	private String type;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate, because the parent's onCreate triggers loadListings, which
		// needs type. The extra must not be null.
		this.type = this.getIntent().getStringExtra("type");
		
		super.onCreate(savedInstanceState);
		
		// Sets the default title, which is kept for "yerli" and overwritten for the other types.
		titleView.setText(R.string.menu_yerli);
		
		if(type.equals("yabanci")){
			titleView.setText(R.string.menu_yabanci);
		}
		if(type.equals("tv")){
			titleView.setText(R.string.menu_today);
		}
		if(type.equals("coming")){
			titleView.setText(R.string.menu_coming);
		}
		
	}
	
	@Override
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
		
		// The checks are independent. Any other type sends no request and leaves the list empty.
		if(type.equals("yerli")){
			api.getYerliDizi();
		}
		if(type.equals("yabanci")){
			api.getYabanciDizi();
		}
		if(type.equals("tv")){
			api.getTVBugun();
		}
		if(type.equals("coming")){
			api.getDiziComing();
		}
	}
	

}
