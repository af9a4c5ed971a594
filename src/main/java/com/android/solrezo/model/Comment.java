/*
 * Holds one comment, built either locally from a name and text for posting, or from a server JSON
 * record whose missing fields become empty strings.
 */
package com.android.solrezo.model;

import org.json.JSONObject;

public class Comment extends Model {

	public Comment(String name, String comment) {
		owner = name;
		text = comment;
	}

	public Comment(JSONObject object) {
		genelid = getItem(object, "genelid");
		text = getItem(object, "yorum");
		owner = getItem(object, "kuladi");
		time = getItem(object, "timestamp");
	}

	public String genelid;
	public String text;
	public String owner;
	public String time;

}
