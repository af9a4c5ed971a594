/*
 * Sends web requests through the ApiManager base. reverseGeocode puts the location's coordinates
 * on a GET to the geocoding address with the shared handler, so the parsed answer reaches the
 * manager's JsonListener and the dialog shows the Utility.loading text. get instead fetches any
 * URL and forwards the callbacks to the caller's handler, bypassing the JSON listener.
 */
package cf.android.location;

import android.app.Activity;
import android.location.Location;

import cf.android.utilities.Utility;
import cf.api.ApiManager;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * Requests to the maps services; the geocoding address comes from the setting
 * "cf.location.geocode".
 */
public class LocationWebManager extends ApiManager {

	/**
	 * Read when each instance is built; the system property, when set, replaces the default
	 * address.
	 */
	private final String GEOCODE = System.getProperty("cf.location.geocode",
			"https://maps.googleapis.com/maps/api/geocode/json");

	public LocationWebManager() {
		// With no activity, the base handler shows no loading dialog.
		this(null);
	}

	public LocationWebManager(Activity activity) {
		super(activity);
		message = Utility.loading;
	}

	public void reverseGeocode(Location location) {
		RequestParams params = new RequestParams();
		// Sent as "latitude,longitude", for example 40.9871,29.0262.
		params.put("latlng", location.getLatitude() + "," + location.getLongitude());
		params.put("sensor", "true");
		request = new AsyncHttpClientTag();
		request.get(GEOCODE, params, handler);
	}

	public void get(String url, final AsyncHttpResponseHandler responseHandler) {
		request = new AsyncHttpClientTag();
		// As a KeptResponseHandler, the wrapper delivers the forwarded calls on the main thread;
		// only the four-argument onSuccess and onFailure forms are passed on.
		request.get(url, new KeptResponseHandler() {
			@Override
			public void onStart() {
				responseHandler.onStart();
			}

			@Override
			public void onFinish() {
				responseHandler.onFinish();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] body) {
				responseHandler.onSuccess(statusCode, headers, body);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
				responseHandler.onFailure(statusCode, headers, body, error);
			}
		});
	}
}
