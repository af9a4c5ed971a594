package cf.android.location;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cf.android.utilities.Utility;
import cf.api.ApiManager;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Class which detects nearby Points Of Interest from google maps
 * 
 * 
 */
public class PlaceLoader {

	/**
	 * Interface to implement so you can get your results in a listener
	 * 
	 * 
	 */
	public interface onPlaceFoundListener {
		public void onPlaceFound(ArrayList<POI> places);
	}

	/**
	 * An optional reference to the activity which uses this class.
	 */
	public Activity loaderActivity = null;

	private Context mContext;

	WebView webview;

	private ArrayList<POI> result;

	private Location currentLocation;

	private onPlaceFoundListener listener;

	WebViewClient webclient = new WebViewClient() {
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			view.loadUrl("javascript:window.HTMLOUT.processHTML(document.body.textContent);");
		}
	};

	protected ProgressDialog dialog;

	public PlaceLoader(Context c) {
		mContext = c;
		webview = new WebView(mContext);
		webview.setWebViewClient(webclient);
		webview.getSettings().setJavaScriptEnabled(true);

		webview.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
	}

	/**
	 * Find places around a location
	 * 
	 * @param location
	 *            The location of the user most cases
	 * @param keyword
	 *            What to search for
	 */
	public void findPlacesAround(Location location, String keyword) {
		currentLocation = location;
		result = new ArrayList<POI>();

		final String latlon = location.getLatitude() + ","
				+ location.getLongitude();

		String target = System.getProperty("cf.location.maps", "https://maps.google.com/maps")
				+ "?q=" + Uri.encode(keyword)
				+ "&f=q&mrt=yp&output=js&start=1&num=10&oe=UTF8&sll=" + latlon
				+ "&sspn=0.10000,0.10000&filter=0&hl=tr";

		LocationWebManager api = new LocationWebManager(this.loaderActivity);
		api.get(target, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String str) {
				String json = stringFromAsset(mContext, "jsonfix.txt");
				// the answer is put in the page as text, so no markup or script in it runs
				json += TextUtils.htmlEncode(str);
				saveStringTofile(json, "loc.html", mContext);
				webview.loadUrl("file:///" + mContext.getFilesDir()
						+ "/html/loc.html");
			}
		});

		showDialog();

	}

	/**
	 * Find places around a location
	 * 
	 * @param location
	 *            The location of the user most cases
	 * @param keyword
	 *            What to search for
	 * @param listener
	 *            The listener which is called when the results are in
	 */
	public void findPlacesAround(Location location, String keyword,
			onPlaceFoundListener listener) {
		setListener(listener);
		findPlacesAround(location, keyword);
	}

	/**
	 * Sort the POIs by distance
	 * 
	 * @return The same list, sorted in place by distance
	 */
	public ArrayList<POI> sortByDistance(ArrayList<POI> pois) {
		System.out.println("POIS "+pois);
		Collections.sort(pois, new POIComparator());
		System.out.println("POIS "+pois);
		return pois;
	}

	private void fireUpdate(JSONArray arr) {
		hideDialog();
		final ArrayList<HashMap<String, Object>> rows = ApiManager
				.convertJsonArrayToArrayListHashMap(arr);
		result = new ArrayList<POI>();
		for (HashMap<String, Object> hashMap : rows) {
			final POI poi = new POI(hashMap);
			poi.distance = poi.getDistanceFrom(currentLocation);
			result.add(poi);
		}
		if (getListener() != null)
			getListener().onPlaceFound(result);
	}

	private String stringFromAsset(Context c, String filename) {
		StringBuffer sb = new StringBuffer();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(c.getAssets().open(
					filename)));
			String temp;
			while ((temp = reader.readLine()) != null)
				sb.append(temp);
		} catch (final IOException e) {
			e.printStackTrace();
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return sb.toString();
	}

	private void saveStringTofile(String data, String fileName, Context context) {
		File dir = new File(context.getFilesDir() + "/html");
		dir.mkdirs();
		final File file = new File(dir, fileName);
		try {

			file.createNewFile();

			FileOutputStream fos = new FileOutputStream(file);
			try {
				fos.write(data.getBytes());
				fos.flush();
			} finally {
				fos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	class MyJavaScriptInterface {

		@JavascriptInterface
		public void processHTML(final String html) {
			// the browser calls this on a thread of its own; the dialog and the listener are the main thread's
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					JSONArray arr;
					try {
						arr = new JSONArray(html);
						fireUpdate(arr);
					} catch (JSONException e) {
						hideDialog();
						e.printStackTrace();
					}
				}
			});
		}
	}

	private void showDialog() {
		if (dialog == null || !dialog.isShowing()) {
			try {
				String message = Utility.loading;
				dialog = ProgressDialog.show(mContext, "", message);
				dialog.setCancelable(true);
			} catch (Exception e) {
			}
		}
	}

	private void hideDialog() {
		try {
			dialog.cancel();
		} catch (Exception e) {
		}
	}

	public onPlaceFoundListener getListener() {
		return listener;
	}

	public void setListener(onPlaceFoundListener listener) {
		this.listener = listener;
	}

}
