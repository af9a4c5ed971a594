/*
 * Film list screen built on MenuOthersView. The "type" intent extra ("yerli", "yabanci" or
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

public class MenuMovieView extends MenuOthersView {
	
	private String type;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The type must be read before super.onCreate, because the parent's onCreate calls
		// refresh, which runs loadListings, and that reads type. The extra must not be null.
		this.type = this.getIntent().getStringExtra("type");
		
		super.onCreate(savedInstanceState);
		
		// Sets the default title, which the checks below overwrite for the other types.
		titleView.setText(R.string.menu_yerli_film);
		
		if(type.equals("yabanci")){
			titleView.setText(R.string.menu_yabanci_film);
		}
		if(type.equals("coming")){
			titleView.setText(R.string.menu_coming_film);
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
		
		// The checks are independent. A type other than these three sends no request, so the list
		// stays empty.
		if(type.equals("yerli")){
			api.getYerliFilm();
		}
		if(type.equals("yabanci")){
			api.getYabanciFilm();
		}
		if(type.equals("coming")){
			api.getFilmComing();
		}
	}
	

}
