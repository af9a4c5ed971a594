/*
 * Stand-in for the Parse push and analytics service: it keeps what it is given and sends nothing.
 */
package com.parse;

import java.util.LinkedHashSet;
import java.util.Set;

public class ParsePush {

	static final Set<String> channels = new LinkedHashSet<String>();

	public static void subscribeInBackground(String channel) {
		channels.add(channel);
	}
}
