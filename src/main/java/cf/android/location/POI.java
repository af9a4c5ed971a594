/*
 * Holds one place of interest built from a parsed map of its fields, with its coordinates kept as
 * a Location when given. getDistanceFrom gives the great-circle distance in kilometres to another
 * location, which the caller stores in the distance field; getDistanceString and POIComparator
 * read that stored value rather than computing a new one.
 */
package cf.android.location;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class POI {
	public String name, address, phone, cid,
			shortAddress, distanceString;
	public double distance;
	public Location location;

	public POI(HashMap<String, Object> data) {
		// cid, address and poiName must be present, since calling toString on a missing entry
		// throws NullPointerException.
		cid = data.get("cid").toString();
		address = data.get("address").toString();
		name = data.get("poiName").toString();
		String[] separated = address.split(",");
		// An address made only of commas splits to an empty array and leaves shortAddress null.
		if (separated.length > 0)
			shortAddress = separated[0];
		if (data.get("phones") != null) {
			ArrayList<HashMap<String, Object>> phones = (ArrayList<HashMap<String, Object>>) data
					.get("phones");
			if (phones.size() > 0)
				phone = phones.get(0).get("number").toString();
		}

		if (data.get("coordinate") != null) {
			HashMap<String, Object> coordinate = (HashMap<String, Object>) data
					.get("coordinate");
			double lat = Double.parseDouble(coordinate.get("lat").toString());
			double lng = Double.parseDouble(coordinate.get("lng").toString());
			location = new Location("POI");
			location.setLatitude(lat);
			location.setLongitude(lng);
		}
	}

	public double getDistanceFrom(Location l) {
		// a place without coordinates is the farthest of all
		if (location == null)
			return Double.POSITIVE_INFINITY;
		return distance(l.getLatitude(), l.getLongitude(),
				location.getLatitude(), location.getLongitude(), 'K');

	}

	public String getDistanceString() {
		// Formats the stored distance to two decimals, so 3.14159 becomes "3.14 km", using the
		// default locale's decimal separator.
		return String.format(Locale.getDefault(), "%.02f km", distance);
	}

	/**
	 * Calls the POI by opening the default call activity
	 * 
	 * @param context
	 *            The context of the activity
	 */
	public void call(Context context) {
		Intent intent = new Intent(Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:" + phone));
		context.startActivity(intent);
	}

	private double distance(double lat1, double lon1, double lat2, double lon2,
			char unit) {
		double theta = lon1 - lon2;
		double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2))
				+ Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2))
				* Math.cos(deg2rad(theta));
		// Rounding can push the cosine just above 1, where acos would return NaN; clamping to 1
		// avoids that.
		dist = Math.acos(Math.min(dist, 1));
		dist = rad2deg(dist);
		// Degrees times 60 gives nautical miles, times 1.1515 statute miles; 'K' then converts to
		// kilometres, so points one degree of latitude apart give about 69.09 miles, or 111.19 km.
		dist = dist * 60 * 1.1515;
		if (unit == 'K') {
			dist = dist * 1.609344;
		} else if (unit == 'N') {
			dist = dist * 0.8684;
		}
		return (dist);
	}

	/* :: This function converts decimal degrees to radians : */
	private double deg2rad(double deg) {
		return (deg * Math.PI / 180.0);
	}

	/* :: This function converts radians to decimal degrees : */
	private double rad2deg(double rad) {
		return (rad * 180.0 / Math.PI);
	}

	@Override
	public String toString() {
		return "<" + name + ">";
	}

}
