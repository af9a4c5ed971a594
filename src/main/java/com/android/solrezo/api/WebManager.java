/*
 * Builds backend endpoint URLs and sends one HTTP request per call, using the request field and
 * handler inherited from ApiManager. Each method creates a fresh AsyncHttpClientTag, stores it in
 * the shared request field, and issues a GET, or a POST for new comments. The response reaches
 * whatever listener the caller attached beforehand. The base address comes from the solrezo.api
 * system property and falls back to a built-in default when that property is unset.
 */
package com.android.solrezo.api;

import android.app.Activity;

import cf.android.utilities.Utility;
import cf.api.ApiManager;

import com.android.solrezo.model.Comment;
import com.android.solrezo.model.Listing;
import com.solrezo.android.R;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WebManager extends ApiManager {

	/**
	 * Read once per instance, so setting the system property before construction redirects every
	 * endpoint below, for example to a test server.
	 */
	private final String HOST = System.getProperty("solrezo.api", "https://videos.example/iphone/solrezo/public");

	public WebManager(Activity activity) {		
		super(activity);
		// The localized loading text goes both into the static Utility field and into this
		// instance's message.
		Utility.loading = activity.getString(R.string.loading);
		message = activity.getString(R.string.loading); 	
	}

	public void getListingDetail(Listing l) {
		// l.id is appended as-is, so it must already be safe inside a URL path, such as a plain
		// numeric id.
		String target = HOST + "/listingdetail/" + l.id;
		RequestParams params = new RequestParams();
		// Assigning request replaces this instance's reference to any earlier request.
		request = new AsyncHttpClientTag();
		request.get(target, params, handler);
	}
	
	public void getOtherDetail(Listing l) {
		String target = HOST + "/otherdetail/" + l.id;
		RequestParams params = new RequestParams();
		request = new AsyncHttpClientTag();
		request.get(target, params, handler);
	}

	public void getComments(Listing l) {
		String target = HOST + "/comment/" + l.id;
		RequestParams params = new RequestParams();
		request = new AsyncHttpClientTag();
		request.get(target, params, handler);
	}

	public void postComment(Listing l, Comment c) {
		// The comment text, author name and listing id travel as form parameters, not in the path.
		String target = HOST + "/api/commentar/";
		RequestParams params = new RequestParams();
		params.put("comment", c.text);
		params.put("name", c.owner);
		params.put("id", l.id);

		request = new AsyncHttpClientTag();
		request.post(target, params, handler);
	}

	public void getGuncel() {
		String target = HOST + "/listing/guncel";
		RequestParams params = new RequestParams();
		request = new AsyncHttpClientTag();
		request.get(target, params, handler);
	}

	public void getVizyon() {
		String target = HOST + "/listing/vizyon";
		RequestParams params = new RequestParams();
		request = new AsyncHttpClientTag();
		request.get(target, params, handler);
	}

	public void getOthers() {
		String target = HOST + "/listing/others";
		RequestParams params = new RequestParams();
		request = new AsyncHttpClientTag();
		request.get(target, params, handler);
	}

	public void searchListing(String keyword) {
		String target = "";
		try {
			// The keyword is URL-encoded before it goes into the path; for example "iki kelime"
			// becomes "iki+kelime", so spaces and non-ASCII letters survive.
			target = HOST + "/listing/search/" + URLEncoder.encode(keyword, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		System.out.println("Search target" + target);
		RequestParams params = new RequestParams();
		request = new AsyncHttpClientTag();
		request.get(target, params, handler);
	}

	public void getYerliDizi() {
		String target = HOST + "/listing/dizi/yerli";
		RequestParams params = new RequestParams();
		request = new AsyncHttpClientTag();
		request.get(target, params, handler);
	}

	public void getYabanciDizi() {
		String target = HOST + "/listing/dizi/yabanci";
		RequestParams params = new RequestParams();
		request = new AsyncHttpClientTag();
		request.get(target, params, handler);
	}
	
	public void getTVBugun() {
		String target = HOST + "/listing/dizi/tv";
		RequestParams params = new RequestParams();
		request = new AsyncHttpClientTag();
		request.get(target, params, handler);
	}

	public void getDiziComing() {
		String target = HOST + "/listing/dizi/coming";
		RequestParams params = new RequestParams();
		request = new AsyncHttpClientTag();
		request.get(target, params, handler);
	}

	public void getYerliFilm() {
		String target = HOST + "/listing/film/yerli";
		RequestParams params = new RequestParams();
		request = new AsyncHttpClientTag();
		request.get(target, params, handler);
	}

	public void getYabanciFilm() {
		String target = HOST + "/listing/film/yabanci";
		RequestParams params = new RequestParams();
		request = new AsyncHttpClientTag();
		request.get(target, params, handler);
	}

	public void getFilmComing() {
		String target = HOST + "/listing/film/coming";
		RequestParams params = new RequestParams();
		request = new AsyncHttpClientTag();
		request.get(target, params, handler);
	}
	
	public void getZone() {
		// Unlike the listing endpoints, this fetches a static text file under the base address.
		String target = HOST + "/zones_android.txt";
		RequestParams params = new RequestParams();
		request = new AsyncHttpClientTag();
		request.get(target, params, handler);
	}
	
	

}
