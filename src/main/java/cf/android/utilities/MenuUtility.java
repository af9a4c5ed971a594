package cf.android.utilities;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds the side menu: sections with a "title" and "items", each item a "title" and an "icon".
 */
public class MenuUtility {

	protected Context mContext;

	public MenuUtility(Context mContext) {
		this.mContext = mContext;
	}

	public ArrayList<HashMap<String, Object>> getHardCodedMenu() {
		return new ArrayList<HashMap<String, Object>>();
	}

	protected HashMap<String, Object> menuItem(String title, String icon) {
		HashMap<String, Object> item = new HashMap<String, Object>();
		item.put("title", title);
		item.put("icon", icon);
		return item;
	}

	protected HashMap<String, Object> menuHeader(String title, ArrayList<HashMap<String, Object>> items) {
		HashMap<String, Object> header = new HashMap<String, Object>();
		header.put("title", title);
		header.put("items", items);
		return header;
	}
}
