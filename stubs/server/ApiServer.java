/*
 * Small working replacement, on 127.0.0.1, for the app's web API and the maps services that the
 * location library calls. It serves the listings in data.json the way the app reads them, keeps
 * posted comments in memory, and answers geocoding and place searches from the places in its
 * data. start() points the app's address settings at it.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiServer {

	private static final Locale TR = new Locale("tr");
	private final JSONObject data;
	private final Map<String, JSONObject> listings = new LinkedHashMap<String, JSONObject>();
	private final JSONArray comments;

	private ApiServer(String base) throws Exception {
		data = new JSONObject(text(resource("data.json")).replace("{host}", base));
		JSONArray all = data.getJSONArray("listings");
		for (int i = 0; i < all.length(); i++)
			listings.put(all.getJSONObject(i).getString("genelid"), all.getJSONObject(i));
		comments = data.getJSONArray("comments");
	}

	/**
	 * Starts the server on the given port (0 for a free one), points the app's settings at it and
	 * returns its address.
	 */
	public static String start(int port) throws Exception {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		String base = "http://127.0.0.1:" + http.getAddress().getPort();
		final ApiServer api = new ApiServer(base);
		http.createContext("/", exchange -> api.handle(exchange));
		http.start();
		System.setProperty("solrezo.api", base);
		System.setProperty("cf.location.geocode", base + "/geocode/json");
		System.setProperty("cf.location.maps", base + "/maps");
		return base;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getRawPath();
		Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
		String[] parts = path.split("/");
		String id = parts[parts.length - 1];
		try {
			if (path.startsWith("/posters/") || path.equals("/zones_android.txt")) {
				InputStream in = resource(path.substring(1));
				if (in == null)
					send(exchange, 404, "text/plain", "not found".getBytes());
				else
					send(exchange, 200, path.endsWith(".png") ? "image/png" : "text/plain", bytes(in));
			} else if (path.equals("/listing/guncel")) {
				JSONArray sections = new JSONArray();
				JSONArray ids = data.getJSONObject("lists").getJSONArray("guncel");
				for (String type : new String[] { "dizi", "film", "icerik" }) {
					JSONArray rows = new JSONArray();
					for (int i = 0; i < ids.length(); i++)
						if (listings.get(ids.getString(i)).getString("sayfatur").equals(type))
							rows.put(listing(ids.getString(i)));
					sections.put(new JSONObject().put("title", type).put("data", rows));
				}
				sendData(exchange, sections);
			} else if (path.equals("/listing/vizyon")) {
				JSONArray sections = new JSONArray();
				JSONArray vizyon = data.getJSONArray("vizyon");
				for (int i = 0; i < vizyon.length(); i++)
					sections.put(new JSONObject().put("title", vizyon.getJSONObject(i).getString("title"))
							.put("data", listings(vizyon.getJSONObject(i).getJSONArray("ids"))));
				sendData(exchange, sections);
			} else if (path.startsWith("/listing/search/")) {
				String keyword = URLDecoder.decode(id, "UTF-8").toLowerCase(TR);
				JSONArray found = new JSONArray();
				for (JSONObject l : listings.values())
					if (l.getString("baslikgenel").toLowerCase(TR).contains(keyword))
						found.put(listing(l.getString("genelid")));
				sendData(exchange, found);
			} else if (path.startsWith("/listing/") && data.getJSONObject("lists").has(path.substring(9))) {
				sendData(exchange, listings(data.getJSONObject("lists").getJSONArray(path.substring(9))));
			} else if ((path.startsWith("/listingdetail/") || path.startsWith("/otherdetail/")) && listings.containsKey(id)
					&& path.startsWith("/otherdetail/") == listings.get(id).getString("sayfatur").equals("icerik")) {
				JSONObject l = listings.get(id);
				sendData(exchange, new JSONObject().put("aciklama", l.getString("aciklama"))
						.put("posteryatay", l.getString("posteryatay")).put("vast", l.getString("vast"))
						.put("cnt", l.getInt("cnt")).put("comments", comments(id).length()));
			} else if (path.startsWith("/comment/")) {
				sendData(exchange, comments(id));
			} else if (path.equals("/api/commentar/") && exchange.getRequestMethod().equals("POST")) {
				Map<String, String> fields = form(text(exchange.getRequestBody()));
				JSONObject comment = new JSONObject().put("genelid", fields.get("id")).put("kuladi", fields.get("name"))
						.put("yorum", fields.get("comment"))
						.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
				synchronized (comments) {
					comments.put(comment);
				}
				sendData(exchange, comment);
			} else if (path.equals("/geocode/json")) {
				send(exchange, 200, "application/json", geocode(query.get("latlng")).toString().getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/maps")) {
				send(exchange, 200, "text/javascript", places(query.get("q")).toString().getBytes(StandardCharsets.UTF_8));
			} else {
				send(exchange, 404, "text/plain", "not found".getBytes());
			}
		} catch (JSONException e) {
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes());
		}
	}

	/** A listing as the API gives it, without the detail's fields. */
	private JSONObject listing(String id) throws JSONException {
		JSONObject l = new JSONObject(listings.get(id).toString());
		l.remove("aciklama");
		l.remove("vast");
		return l;
	}

	private JSONArray listings(JSONArray ids) throws JSONException {
		JSONArray rows = new JSONArray();
		for (int i = 0; i < ids.length(); i++)
			rows.put(listing(ids.getString(i)));
		return rows;
	}

	private JSONArray comments(String id) throws JSONException {
		JSONArray found = new JSONArray();
		synchronized (comments) {
			for (int i = 0; i < comments.length(); i++)
				if (comments.getJSONObject(i).getString("genelid").equals(id))
					found.put(comments.getJSONObject(i));
		}
		return found;
	}

	/** The nearest place within 2 km, in the geocoding answer's form. */
	private JSONObject geocode(String latlng) throws JSONException {
		String[] ll = latlng.split(",");
		double lat = Double.parseDouble(ll[0]), lng = Double.parseDouble(ll[1]);
		JSONObject nearest = null;
		double best = 2;
		JSONArray places = data.getJSONArray("places");
		for (int i = 0; i < places.length(); i++) {
			JSONObject c = places.getJSONObject(i).getJSONObject("coordinate");
			double km = kilometres(lat, lng, c.getDouble("lat"), c.getDouble("lng"));
			if (km <= best) {
				best = km;
				nearest = places.getJSONObject(i);
			}
		}
		if (nearest == null)
			return new JSONObject().put("status", "ZERO_RESULTS").put("results", new JSONArray());
		// Google's Geocoding API answers from its full address data and usually gives several
		// results, each with many address components. Here only the places in data.json are
		// searched, at most one result comes back, and its single component is the postal code.
		JSONObject postal = new JSONObject().put("long_name", nearest.getString("postal_code"))
				.put("types", new JSONArray().put("postal_code"));
		JSONObject result = new JSONObject().put("formatted_address", nearest.getString("address"))
				.put("address_components", new JSONArray().put(postal));
		return new JSONObject().put("status", "OK").put("results", new JSONArray().put(result));
	}

	private JSONArray places(String keyword) throws JSONException {
		JSONArray found = new JSONArray();
		JSONArray places = data.getJSONArray("places");
		for (int i = 0; i < places.length(); i++) {
			JSONObject p = new JSONObject(places.getJSONObject(i).toString());
			if (keyword != null && p.getString("poiName").toLowerCase(TR).contains(keyword.toLowerCase(TR))) {
				p.remove("postal_code");
				found.put(p);
			}
		}
		return found;
	}

	private static double kilometres(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 6371 * 2 * Math.asin(Math.sqrt(a));
	}

	private static Map<String, String> form(String encoded) throws IOException {
		Map<String, String> fields = new HashMap<String, String>();
		if (encoded != null && encoded.length() > 0)
			for (String pair : encoded.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		return fields;
	}

	private static void sendData(HttpExchange exchange, Object value) throws IOException, JSONException {
		byte[] body = new JSONObject().put("data", value).toString().getBytes(StandardCharsets.UTF_8);
		send(exchange, 200, "application/json; charset=utf-8", body);
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static InputStream resource(String name) {
		return ApiServer.class.getResourceAsStream(name);
	}

	private static String text(InputStream in) throws IOException {
		return new String(bytes(in), StandardCharsets.UTF_8);
	}

	private static byte[] bytes(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		in.close();
		return out.toByteArray();
	}
}
