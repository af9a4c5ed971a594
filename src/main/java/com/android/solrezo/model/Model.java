/*
 * Base for JSON-backed models. getItem reads a string field and returns an empty string when the
 * key is missing or its value cannot be read.
 */
package com.android.solrezo.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Model {
	
	public String getItem(JSONObject jsonObject, String key)
	{
		String item="";
		try {
			item = jsonObject.getString(key);
		} catch (JSONException e) {
		}
		return item;
	}

}
