package cf.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Base of the web managers: subclasses start requests with request.get/post and the shared
 * handler, which shows the loading dialog and hands the parsed JSON answer to the listener.
 */
public class ApiManager {

	public interface JsonListener {
		public void onSuccess();

		public void onResponse(JSONArray arr);

		public void onResponse(JSONObject obj);

		public void onError(String error);
	}

	public static class AsyncHttpClientTag extends AsyncHttpClient {
	}

	/**
	 * Delivers its callbacks on the main thread through a strong reference: loopj reaches a
	 * handler's callbacks only through a weak one, and an answer whose handler nothing else holds
	 * would be lost to the garbage collector.
	 */
	protected static class KeptResponseHandler extends AsyncHttpResponseHandler {
		private final Handler mainHandler = new Handler(Looper.getMainLooper());

		@Override
		protected void sendMessage(final Message msg) {
			mainHandler.post(new Runnable() {
				public void run() {
					handleMessage(msg);
				}
			});
		}
	}

	protected Activity activity;
	protected String message = "";
	public boolean shouldDialogDisplay = true;
	protected AsyncHttpClientTag request;
	protected AsyncHttpResponseHandler handler;
	private JsonListener listener;
	private ProgressDialog dialog;

	public ApiManager(Activity activity) {
		this.activity = activity;
		handler = new KeptResponseHandler() {
			@Override
			public void onStart() {
				if (shouldDialogDisplay && ApiManager.this.activity != null)
					dialog = ProgressDialog.show(ApiManager.this.activity, "", message);
			}

			@Override
			public void onFinish() {
				if (dialog != null)
					dialog.dismiss();
			}

			@Override
			public void onSuccess(String content) {
				if (listener == null)
					return;
				Object json;
				try {
					json = new JSONTokener(content).nextValue();
				} catch (JSONException e) {
					listener.onError(e.getMessage());
					return;
				}
				if (json instanceof JSONObject)
					listener.onResponse((JSONObject) json);
				else if (json instanceof JSONArray)
					listener.onResponse((JSONArray) json);
				else {
					listener.onError("Not JSON: " + content);
					return;
				}
				listener.onSuccess();
			}

			@Override
			public void onFailure(Throwable error, String content) {
				if (listener != null)
					listener.onError(String.valueOf(error));
			}
		};
	}

	public void setJsonListener(JsonListener listener) {
		this.listener = listener;
	}

	/**
	 * Objects become HashMaps and arrays ArrayLists, at every depth.
	 */
	public static ArrayList<HashMap<String, Object>> convertJsonArrayToArrayListHashMap(JSONArray arr) {
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < arr.length(); i++) {
			JSONObject o = arr.optJSONObject(i);
			if (o != null)
				list.add(toMap(o));
		}
		return list;
	}

	private static HashMap<String, Object> toMap(JSONObject o) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		Iterator<String> keys = o.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			map.put(key, toValue(o.opt(key)));
		}
		return map;
	}

	private static Object toValue(Object value) {
		if (value instanceof JSONObject)
			return toMap((JSONObject) value);
		if (value instanceof JSONArray) {
			JSONArray arr = (JSONArray) value;
			ArrayList<Object> list = new ArrayList<Object>();
			for (int i = 0; i < arr.length(); i++)
				list.add(toValue(arr.opt(i)));
			return list;
		}
		return value;
	}
}
