/*
 * Saving turns each element's toJson text into a JSONObject, gathers them in a JSONArray and
 * stores the array's text as one string preference. Restoring parses that string, creates each
 * element by reflection from the class name and lets fromJson fill it. Both use the same private
 * preferences file.
 */
package cf.android.jsonserialization;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps lists of JsonSerializable objects under a key in the app's preferences.
 */
public class PersistObject {

	private static final String PREFERENCES = "cf.android.jsonserialization";

	public void saveArray(ArrayList<Object> objects, String key, Context context) throws Exception {
		JSONArray arr = new JSONArray();
		// Each element must implement JsonSerializable and return JSON object text, or the cast or
		// the parse throws.
		for (Object o : objects)
			arr.put(new JSONObject(((JsonSerializable) o).toJson()));
		preferences(context).edit().putString(key, arr.toString()).commit();
	}

	public ArrayList<Object> restoreArray(String key, Context context, String className) throws Exception {
		ArrayList<Object> objects = new ArrayList<Object>();
		// A key never saved reads as "[]", which gives an empty list.
		JSONArray arr = new JSONArray(preferences(context).getString(key, "[]"));
		Class<?> type = Class.forName(className);
		for (int i = 0; i < arr.length(); i++) {
			// newInstance needs a no-argument constructor the caller can reach.
			JsonSerializable o = (JsonSerializable) type.newInstance();
			o.fromJson(arr.getJSONObject(i));
			objects.add(o);
		}
		return objects;
	}

	private SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
