/*
 * Represents one catalogue entry parsed from a server JSON object, and keeps the raw object and
 * its string form so that toJson returns what was parsed. Every constructor except the empty one
 * goes through initializeWithJsonObject. That method fills the string fields through
 * Model.getItem, so absent keys become empty strings.
 */
package com.android.solrezo.model;

import cf.android.jsonserialization.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Listing extends Model implements JsonSerializable {
	
	private String rawJson;
	private JSONObject rawObject;
	public String id;
	public String title;
	public String subtitle;
	public String videoUrl;
	public String imageUrl;
	public String channel;
	public String director;
	public String genre;
	public String screenDate;
	public String airDate;
	public String imdb;
	public String cast;
	public int viewCount;
	public String bigImageUrl;
	public String posteryatay;
	public ListingType listingType;
	public String mediumImageUrl;


	public Listing(){ }
	
	public Listing(String json) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		initializeWithJsonObject(jsonObject);
	}

	public Listing(JSONObject jsonObject) {	
		initializeWithJsonObject(jsonObject);
	}

	private void initializeWithJsonObject(JSONObject jsonObject) {
		// rawJson is taken from the parsed object, so it holds JSONObject's re-serialization and
		// not the original text.
		this.rawObject = jsonObject;
		this.rawJson = rawObject.toString();

		try {
			id = getItem(jsonObject, "genelid");
			title = getItem(jsonObject, "baslikgenel");
			subtitle = getItem(jsonObject, "baslik");
			videoUrl = getItem(jsonObject, "videourl");
			imageUrl = getItem(jsonObject, "poster");
			channel = getItem(jsonObject, "kanal");
			director = getItem(jsonObject, "yonetmen");
			genre = getItem(jsonObject, "tur");
			screenDate = getItem(jsonObject, "vizyontarihi");
			airDate = getItem(jsonObject, "yayintarihi");
			imdb = getItem(jsonObject, "imdbpuan");
			cast = getItem(jsonObject, "oyuncular");

			// A missing "cnt" counts as 0.
			viewCount = jsonObject.optInt("cnt");
			bigImageUrl = getItem(jsonObject, "posterbig");
			mediumImageUrl = getItem(jsonObject, "mediumposter");
			posteryatay = getItem(jsonObject,"posteryatay");
			
			// Unlike the other fields, this read uses getString. A missing "sayfatur" throws,
			// skips the type mapping, and leaves listingType null, while the fields already set
			// keep their values.
			String sayfa = jsonObject.getString("sayfatur");
			// The three checks are independent, and any value other than dizi, film or icerik
			// leaves listingType null.
			if(sayfa.equals("dizi")) {
				listingType = ListingType.SERIE;
			}
			if(sayfa.equals("film")) {
				listingType = ListingType.MOVIE;
			}	
			if(sayfa.equals("icerik")) {
				listingType = ListingType.OTHER;
			}	

			videoUrl = videoUrl.replace("https","http");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public JSONObject getRawObject()
	{
		return rawObject;
	}

	@Override
	public String toString() {
		return "ID: " + id + ", " + title;
	}

	@Override
	public String toJson() {
		return rawJson;
	}

	@Override
	public void fromJson(JSONObject jsonObject) {
		initializeWithJsonObject(jsonObject);
	}
}
