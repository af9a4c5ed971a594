/*
 * Checks the location features against the server that AppTest starts. It covers reverse geocoding
 * through GeocoderTextView and GeocoderTask, and the execute path that uses the platform geocoder.
 * It also covers PlaceLoader's search, which writes a page, loads it in a WebView and gets the
 * places back through a JavaScript bridge. Answers come asynchronously, so each step waits with
 * await.
 */
package cf.android.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Looper;

import com.android.solrezo.AppTest;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LocationTest extends AppTest {

	/**
	 * A Location with only the given latitude and longitude set.
	 */
	static Location at(double lat, double lng) {
		Location location = new Location("test");
		location.setLatitude(lat);
		location.setLongitude(lng);
		return location;
	}

	/** Writes down how geocoding ended. */
	static class Result implements GeocoderTask.GeocoderTaskListener {
		Address address;
		/**
		 * started is checked after an answer arrives, which shows that startGeocoding came first.
		 */
		boolean started, failed;

		public void startGeocoding() {
			started = true;
		}

		public void finishGeocoding(Address address) {
			this.address = address;
		}

		public void geocodingFailed() {
			failed = true;
		}
	}

	@Test
	public void reverseGeocodingGivesTheNearestAddressOrFails() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		GeocoderTextView view = new GeocoderTextView(activity);
		view.findAddressForLocation(at(40.9871, 29.0262));
		// The view fills its text later, so the test waits until the text is not empty.
		await(() -> view.getText().length() > 0);
		// the last two parts of the formatted address are left out
		assertEquals("Moda Cad. No:10 Kadıköy ", view.getText().toString());

		Result near = new Result();
		new GeocoderTask(activity, near).startReverseGeocode(at(40.9871, 29.0262));
		await(() -> near.address != null);
		assertTrue(near.started);
		assertEquals("34710", near.address.getAddressLine(2));

		Result far = new Result();
		// No address comes back for (0, 0), so only geocodingFailed is awaited.
		new GeocoderTask(activity, far).startReverseGeocode(at(0, 0));
		await(() -> far.failed);
	}

	@Test
	public void executeAsksThePlatformGeocoder() {
		// Robolectric's platform geocoder knows no address
		Result result = new Result();
		// execute goes to the platform geocoder rather than the web request, and still calls
		// startGeocoding before failing.
		new GeocoderTask(Robolectric.buildActivity(Activity.class).setup().get(), result).execute(at(40.9871, 29.0262));
		await(() -> result.failed);
		assertTrue(result.started);
	}

	@Test
	public void placesAroundComeWithTheirDistancesNearestFirst() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PlaceLoader loader = new PlaceLoader(activity);
		List<ArrayList<POI>> found = new ArrayList<ArrayList<POI>>();
		// found collects every list of places delivered during the test; found.get(0) is the first
		// delivery.
		loader.findPlacesAround(at(41.0, 29.0), "kahve", places -> found.add(places));
		await(() -> shadowOf(loader.webview).getLastLoadedUrl() != null);
		File page = new File(activity.getFilesDir(), "html/loc.html");
		assertEquals("file:///" + page, shadowOf(loader.webview).getLastLoadedUrl());

		// the browser: the page loads, and its script hands the body's text to HTMLOUT
		shadowOf(loader.webview).getWebViewClient().onPageFinished(loader.webview, "file:///" + page);
		assertEquals("javascript:window.HTMLOUT.processHTML(document.body.textContent);",
				shadowOf(loader.webview).getLastLoadedUrl());
		// Robolectric runs no script, so the test does the script's work. It takes the text after
		// <body> and undoes five entity escapes, replacing &amp; last so that "&amp;lt;" ends as
		// "&lt;" and not "<".
		String html = new String(Files.readAllBytes(page.toPath()), "UTF-8");
		String text = html.substring(html.indexOf("<body>") + 6).replace("&lt;", "<").replace("&gt;", ">")
				.replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
		// The object registered under HTMLOUT, the name that the loaded javascript: URL calls.
		PlaceLoader.MyJavaScriptInterface bridge = (PlaceLoader.MyJavaScriptInterface) shadowOf(loader.webview)
				.getJavascriptInterface("HTMLOUT");
		// the bridge is called on a thread of the browser's; the listener hears on the main thread
		List<Thread> heardOn = new ArrayList<Thread>();
		loader.setListener(places -> {
			heardOn.add(Thread.currentThread());
			found.add(places);
		});
		// Calling the bridge on a new thread and joining it means the only way the listener can
		// record the main thread is if the loader moved the delivery there.
		Thread browser = new Thread(() -> bridge.processHTML(text));
		browser.start();
		browser.join();
		await(() -> !found.isEmpty());
		// Exactly one delivery, and it happened on the main looper's thread.
		assertEquals(List.of(Looper.getMainLooper().getThread()), heardOn);

		// Distances are measured from the search point (41.0, 29.0), nearest first. The nearest is
		// 2.62 km away, shown with two decimals and the unit.
		ArrayList<POI> places = loader.sortByDistance(found.get(0));
		assertEquals(3, places.size());
		assertEquals("Kahve Durağı Kadıköy", places.get(0).name);
		assertEquals("Kahve Evi Beşiktaş", places.get(1).name);
		assertEquals("Kahve & Tatlı Sarıyer", places.get(2).name);
		assertEquals("2.62 km", places.get(0).getDistanceString());
		assertEquals("Moda Cad. No:10", places.get(0).shortAddress);

		// call starts an ACTION_CALL intent whose data is the place's phone number as a tel: URI.
		places.get(0).call(activity);
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:02160000001", call.getDataString());

		// a place given without coordinates comes last, and a keyword with "&" reaches the search whole
		bridge.processHTML(text.substring(0, text.lastIndexOf(']'))
				+ ", {\"cid\": \"1005\", \"poiName\": \"Kahve Arabası\", \"address\": \"Moda Sahili\"}]");
		await(() -> found.size() == 2);
		// A POI shows as its name in angle brackets, so the list text gives the order.
		assertEquals("[<Kahve Durağı Kadıköy>, <Kahve Evi Beşiktaş>, <Kahve & Tatlı Sarıyer>, <Kahve Arabası>]",
				loader.sortByDistance(found.get(1)).toString());
		// Deleted so that page.exists() becomes true only through the new search's write.
		page.delete();
		// Called without a listener; only the written page is checked. The keyword containing "&"
		// keeps the Sarıyer place and leaves out Beşiktaş.
		loader.findPlacesAround(at(41.0, 29.0), "Kahve & Tatlı");
		await(() -> page.exists());
		assertTrue(new String(Files.readAllBytes(page.toPath()), "UTF-8").contains("Sarıyer"));
		assertFalse(new String(Files.readAllBytes(page.toPath()), "UTF-8").contains("Beşiktaş"));
	}

	@Test
	public void comparatorOrdersByDistance() {
		ArrayList<POI> pois = new ArrayList<POI>();
		// Names come from concatenating the double, so 0.25 gives "P0.25" and "c0.25".
		for (double distance : new double[] { 1.5, 0.25, 0.7 }) {
			HashMap<String, Object> data = new HashMap<String, Object>();
			data.put("cid", "c" + distance);
			data.put("poiName", "P" + distance);
			data.put("address", "Cad. " + distance + ", İstanbul");
			POI poi = new POI(data);
			// distance is set directly, so the comparator is tested without any location.
			poi.distance = distance;
			pois.add(poi);
		}
		// The expected ascending order is 0.25, 0.7, 1.5.
		Collections.sort(pois, new POIComparator());
		assertEquals("[<P0.25>, <P0.7>, <P1.5>]", pois.toString());
		// The part from the comma on is dropped: "Cad. 0.25, İstanbul" becomes "Cad. 0.25".
		assertEquals("Cad. 0.25", pois.get(0).shortAddress);
		// A map with no phone and no coordinates leaves phone and location null.
		assertNull(pois.get(0).phone);
		assertNull(pois.get(0).location);
	}
}
