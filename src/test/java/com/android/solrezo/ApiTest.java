/*
 * Checks that ApiManager's shared handler turns each kind of server answer into the right listener
 * calls. A JSON object or array is followed by onSuccess; a body that is not JSON, or a failed
 * request, gives only onError.
 */
package com.android.solrezo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import cf.api.ApiManager;
import cf.api.JsonAdapter;

import com.android.solrezo.api.WebManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ApiTest extends AppTest {

	/** Writes down what reaches the listener. */
	static class Answers extends JsonAdapter {
		/**
		 * Calls are recorded in arrival order, with an array reduced to its length.
		 */
		final List<String> seen = new ArrayList<String>();

		@Override
		public void onResponse(JSONObject obj) {
			seen.add("object " + obj);
		}

		@Override
		public void onResponse(JSONArray arr) {
			seen.add("array " + arr.length());
		}

		@Override
		public void onSuccess() {
			seen.add("success");
		}

		@Override
		public void onError(String error) {
			seen.add("error");
		}
	}

	static Activity activity() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void zoneFileReachesTheListener() {
		WebManager api = new WebManager(activity());
		Answers answers = new Answers();
		api.setJsonListener(answers);
		api.getZone();
		await(() -> answers.seen.size() == 2);
		assertEquals(List.of("object {\"zones\":{\"mainpage\":\"solrezo_android_main\",\"subpage\":\"solrezo_android_sub\"}}",
				"success"), answers.seen);
	}

	/**
	 * Sends a plain GET with the base handler, so any path can be tried without a WebManager
	 * method.
	 */
	static class Probe extends ApiManager {
		Probe() {
			super(activity());
		}

		List<String> get(String path) {
			Answers answers = new Answers();
			setJsonListener(answers);
			request = new AsyncHttpClientTag();
			request.get(System.getProperty("solrezo.api") + path, handler);
			// Waits past an array entry, because an array's onResponse comes before its onSuccess.
			await(() -> answers.seen.size() > 0 && !answers.seen.get(answers.seen.size() - 1).startsWith("array"));
			return answers.seen;
		}
	}

	@Test
	public void arraysNonJsonAndFailuresReachTheirCallbacks() {
		assertEquals(List.of("array 3", "success"), new Probe().get("/maps?q=kahve"));
		// An image body is neither a JSON object nor an array, and a 404 goes to onFailure; each
		// gives one error entry.
		assertEquals(List.of("error"), new Probe().get("/posters/dizi.png"));
		assertEquals(List.of("error"), new Probe().get("/listingdetail/404"));
	}
}
