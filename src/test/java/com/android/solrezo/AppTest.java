/*
 * Base of the Robolectric tests. Before each test class, it calls ApiServer.start(0) unless the
 * solrezo.api property is already set. It offers helpers to start activities, read the next
 * started intent, click a shown view by its text and collect shown texts. Server answers are
 * posted to the main looper, so tests call await to run that looper until a condition holds.
 */
package com.android.solrezo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

/**
 * Runs the app under Robolectric against the API stand-in server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// A set property means a server is already named, so none is started here.
		if (System.getProperty("solrezo.api") == null)
			ApiServer.start(0);
	}

	/** Lets the main looper run, for answers from the server, until done holds (10 s at most). */
	public static void await(BooleanSupplier done) {
		// The deadline is fixed once, at the start of the call.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Runs every task posted to the main looper, so delivered callbacks take effect before
			// the condition is tested.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return;
			// Checked after the condition, so a condition that becomes true on the last pass still
			// passes.
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			try {
				// The pause gives network threads time to post their answers before the next idle.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * setup takes the activity through create, start and resume, so its views exist on return.
	 */
	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	public static <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent());
	}

	/**
	 * Each call takes one intent off the queue of started activities, and gives null when none is
	 * left.
	 */
	public static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Clicks the shown view with this text, as a user taps a button. */
	public static void click(Activity activity, String text) {
		// If no shown view has the text, find returns null and the click throws.
		find(activity.getWindow().getDecorView(), text).performClick();
	}

	public static View find(View view, String text) {
		// Hidden views and everything under them are skipped, so text in a gone menu frame is not
		// found.
		if (view.getVisibility() != View.VISIBLE)
			return null;
		// The whole text must match exactly. Children are searched depth first, and the first
		// match wins.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The texts that a view shows, one a line, with the rows of its lists. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		// Adapter views are read through their adapters: every row is built with a fresh view, so
		// rows not laid out are listed too, and the list's own children are not walked.
		if (view instanceof android.widget.AdapterView) {
			android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view;
			if (list.getAdapter() != null)
				for (int i = 0; i < list.getAdapter().getCount(); i++)
					collect(list.getAdapter().getView(i, null, list), texts);
		} else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}
}
