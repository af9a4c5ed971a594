/*
 * Holds the extra detail fields for one listing, parsed from a detail response. Missing string
 * fields default to empty and missing counts to 0.
 */
package com.android.solrezo.model;

import org.json.JSONObject;

public class ListingDetail extends Model {
	
	public String description;
	public String posteryatay;
	public String videoUrl;
	public Listing listing;
	public String vastUrl;
	public int count;
	public int comments;

	/**
	 * The constructor leaves listing and videoUrl null.
	 */
	public ListingDetail(JSONObject object) {
		description=getItem(object,"aciklama");
		posteryatay=getItem(object,"posteryatay");
		vastUrl = getItem(object, "vast");
		count = object.optInt("cnt");
		comments = object.optInt("comments");
	}
}
