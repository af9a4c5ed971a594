/*
 * Turns a Location into an Address by one of two routes and reports the result through
 * GeocoderTaskListener. Run as an AsyncTask with one Location, it asks the platform Geocoder off
 * the main thread and passes the first match to finishGeocoding, or calls geocodingFailed when
 * there is none. startReverseGeocode instead sends the location through LocationWebManager,
 * records its coordinates, and builds an Address from the JSON reply in fireListener. Each
 * listener call is skipped when no listener was given.
 */
package cf.android.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;

import cf.api.ApiManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeocoderTask extends AsyncTask<Location, Void, Address> {

	public interface GeocoderTaskListener {
		public void finishGeocoding(Address address);

		public void geocodingFailed();

		public void startGeocoding();
	}



	private Context context;
	private GeocoderTaskListener listener;
	/**
	 * Set only by startReverseGeocode; the AsyncTask route leaves them at zero.
	 */
	public double latitude;
	public double longitude;

	public GeocoderTask(Context c) {
		context = c;
	}

	public GeocoderTask(Context c, GeocoderTaskListener l) {
		context = c;
		listener = l;
	}

	@Override
	protected void onPreExecute() {
		if (listener != null)
			listener.startGeocoding();
	}

	@Override
	protected Address doInBackground(Location... params) {
		Geocoder geocoder = new Geocoder(context, Locale.getDefault());
		List<Address> addresses = null;
		try {
			// Only the first Location passed to execute is used, and at most one result is asked
			// for; an I/O failure leaves addresses null, which onPostExecute reports as a failure.
			addresses = geocoder.getFromLocation(params[0].getLatitude(),
					params[0].getLongitude(), 1);
		} catch (IOException e) {
			// Catch network or other I/O problems.
			e.printStackTrace();
		}
		return addresses != null && addresses.size() > 0 ? addresses.get(0)
				: null;
	}

	@Override
	protected void onPostExecute(Address address) {
		if (address != null) {
			if (listener != null)
				listener.finishGeocoding(address);
		} else {
			if (listener != null)
				listener.geocodingFailed();
		}

	}

	public void startReverseGeocode(Location location) {

		final LocationWebManager api = new LocationWebManager();
		api.setJsonListener(new ApiManager.JsonListener() {

			public void onSuccess() {
			}

			public void onResponse(JSONArray arr) {
			}

			public void onResponse(JSONObject jsonObject) {

				try {
					// A reply missing an expected key, or with an empty results array, throws
					// JSONException here and is reported as a failure.
					fireListener(jsonObject);
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener != null)
						listener.geocodingFailed();
				}

			}

			public void onError(String err) {
			}
		});
		api.reverseGeocode(location);
		latitude = location.getLatitude();
		longitude = location.getLongitude();
		if (listener != null)
			listener.startGeocoding();
	}

	private void fireListener(JSONObject jsonObject) throws JSONException {
		if ("OK".equalsIgnoreCase(jsonObject.getString("status"))) {
			JSONObject result = jsonObject.getJSONArray("results")
					.getJSONObject(0);
			String addressLine = result.getString("formatted_address");
			// Drops the last two comma parts and joins the rest with no separator: "A, B, C, D"
			// becomes "A B", since each later part keeps its leading space; two or fewer parts are
			// kept whole.
			String[] separated = addressLine.split(",");
			if (separated.length > 2) {
				addressLine = "";
				for (int i = 0; i < separated.length - 2; i++)
					addressLine += separated[i];
			}

			Address addr = new Address(Locale.getDefault());
			addr.setAddressLine(0, addressLine);
			addr.setAddressLine(1, "");
			JSONArray address_components = result
					.getJSONArray("address_components");
			// Stays empty when no component's first type is postal_code; when several match, the
			// last one wins.
			String postalCode = "";
			for (int i = 0; i < address_components.length(); i++) {
				JSONObject component = address_components.getJSONObject(i);
				if (component.getJSONArray("types").getString(0)
						.equals("postal_code"))
					postalCode = component.getString("long_name");
			}
			addr.setAddressLine(2, postalCode);
			if (listener != null)
				listener.finishGeocoding(addr);
		} else {
			if (listener != null)
				listener.geocodingFailed();
		}
	}

}
