package cf.api;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A JsonListener that does nothing; screens override what they need.
 */
public class JsonAdapter implements ApiManager.JsonListener {

	public void onSuccess() {
	}

	public void onResponse(JSONArray arr) {
	}

	public void onResponse(JSONObject obj) {
	}

	public void onError(String error) {
	}
}
