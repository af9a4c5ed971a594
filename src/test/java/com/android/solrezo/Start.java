package com.android.solrezo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import org.junit.Test;

/**
 * The start: the app under Robolectric, pointed at the API stand-in server. It opens the screen
 * named by -Dscreen (HomeActivity by default) with the extras in -Dextras ("type=coming&a=b"),
 * shows the side menu with -Dmenu=true, lets the requests finish and prints the visible texts.
 * Run it through the README's start command; it is not one of the tests.
 */
public class Start extends AppTest {

	@Test
	public void run() throws Exception {
		Intent intent = new Intent();
		for (String pair : System.getProperty("extras", "").split("&"))
			if (pair.contains("="))
				intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
		Class<? extends Activity> screen = Class.forName("com.android.solrezo." + System.getProperty("screen", "HomeActivity"))
				.asSubclass(Activity.class);
		Activity activity = start(screen, intent);
		if (Boolean.getBoolean("menu"))
			shadowOf(activity).clickMenuItem(android.R.id.home);
		List<String> shown = texts(activity.getWindow().getDecorView());
		long stableSince = System.currentTimeMillis(), end = stableSince + 15000;
		while (System.currentTimeMillis() - stableSince < 1500 && System.currentTimeMillis() < end) {
			await(() -> true);
			Thread.sleep(100);
			List<String> now = texts(activity.getWindow().getDecorView());
			if (!now.equals(shown)) {
				shown = now;
				stableSince = System.currentTimeMillis();
			}
		}
		System.out.println("== " + screen.getSimpleName() + " ==");
		for (String text : shown)
			System.out.println(text);
	}
}
