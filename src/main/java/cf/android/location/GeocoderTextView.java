/*
 * A TextView that fills itself with the reverse-geocoded address of a location, using
 * GeocoderTask's web route.
 */
package cf.android.location;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.util.AttributeSet;
import android.widget.TextView;

import cf.android.utilities.Utility;

public class GeocoderTextView extends TextView {

	public GeocoderTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public GeocoderTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GeocoderTextView(Context context) {
		super(context);
	}

	public void findAddressForLocation(Location location) {
		Context c = getContext();
		GeocoderTask gt = new GeocoderTask(c,
				new GeocoderTask.GeocoderTaskListener() {

					public void startGeocoding() {
						// Shown when the request starts; on failure this text stays, because
						// geocodingFailed changes nothing.
						GeocoderTextView.this.setText(Utility.loading);
					}

					public void geocodingFailed() {
					}

					public void finishGeocoding(Address address) {
						String addressLine = address.getAddressLine(0) + " "
								+ address.getAddressLine(1);
						GeocoderTextView.this.setText(addressLine);
					}
				});
		gt.startReverseGeocode(location);
	}

}
