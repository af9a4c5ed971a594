/*
 * Stand-in for the Parse push and analytics service: it keeps what it is given and sends nothing.
 */
package com.parse;

import android.content.Intent;

public class ParseAnalytics {

	static Intent lastOpened;

	public static void trackAppOpened(Intent intent) {
		lastOpened = intent;
	}
}
