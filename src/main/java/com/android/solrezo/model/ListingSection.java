/*
 * Groups listings under a titled section, parsed from a JSON object that holds a "title" string
 * and a "data" array of listing objects. Known type keys are turned into display headings.
 */
package com.android.solrezo.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListingSection {

    public String title = "";
    public ArrayList<Listing> rows = new ArrayList<Listing>();

    public ListingSection(JSONObject jsonObject) {
        try {
            title = jsonObject.getString("title");
            
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            // Each array element becomes a Listing. A non-object element throws and ends parsing,
            // but the rows added so far are kept.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject o = jsonArray.getJSONObject(i);
                Listing l = new Listing(o);
                rows.add(l);
            }
            // The heading is mapped only after all rows are read, so a parse failure leaves the
            // raw key as the title. For example, "film" becomes "Güncel Filmler".
            if(title.equals("dizi")){
            	title = "Güncel Diziler";
            }
            if(title.equals("film")){
            	title = "Güncel Filmler";
            }
            if(title.equals("icerik")){
            	title = "Diğer Videolar";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return title + " -> " + "rows " + rows;
    }
}
