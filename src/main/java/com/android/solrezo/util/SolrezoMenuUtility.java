/*
 * Builds a fixed menu by overriding getHardCodedMenu from MenuUtility. It makes four groups, each
 * a list of entries from menuItem with a key and a second string, then wraps each group with
 * menuHeader under a section key.
 */
package com.android.solrezo.util;

import android.content.Context;

import cf.android.utilities.MenuUtility;

import java.util.ArrayList;
import java.util.HashMap;

public class SolrezoMenuUtility extends MenuUtility {

    /**
     * Only forwards the context to MenuUtility; this class adds no state of its own.
     */
    public SolrezoMenuUtility(Context mContext) {
        super(mContext);
    }

    @Override
    public ArrayList<HashMap<String, Object>> getHardCodedMenu() {

        // The order of the add calls here sets the order of groups in the result: home, series,
        // movies, others.
        ArrayList<HashMap<String, Object>> menu = new ArrayList<HashMap<String, Object>>();

        ArrayList<HashMap<String, Object>> home = new ArrayList<HashMap<String, Object>>();
        home.add(menuItem("menu_homepage", "home"));
        home.add(menuItem("menu_vizyon", "vizyon"));
        home.add(menuItem("menu_others", "others"));
        home.add(menuItem("menu_search", "search"));
        menu.add(menuHeader("menu_homepage", home));

        ArrayList<HashMap<String, Object>> series = new ArrayList<HashMap<String, Object>>();
        // All four series items share the second string "tv", and the three movie items share
        // "movie", so only the first string tells them apart.
        series.add(menuItem("menu_yerli", "tv"));
        series.add(menuItem("menu_yabanci", "tv"));
        series.add(menuItem("menu_today", "tv"));
        series.add(menuItem("menu_coming", "tv"));
        menu.add(menuHeader("menu_section_series", series));

        ArrayList<HashMap<String, Object>> movies = new ArrayList<HashMap<String, Object>>();
        movies.add(menuItem("menu_yerli_film", "movie"));
        movies.add(menuItem("menu_yabanci_film", "movie"));
        movies.add(menuItem("menu_coming_film", "movie"));
        menu.add(menuHeader("menu_section_movies", movies));

        ArrayList<HashMap<String, Object>> others = new ArrayList<HashMap<String, Object>>();
        others.add(menuItem("menu_favourite", "favourites"));

        others.add(menuItem("menu_facebook", "facebook"));
        others.add(menuItem("menu_twitter", "twitter"));

        others.add(menuItem("menu_contact_us", "mail"));

        others.add(menuItem("menu_about", "info"));
        menu.add(menuHeader("menu_section_others", others));

        // A new outer list is built on every call.
        return menu;
    }
}
