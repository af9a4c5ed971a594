/*
 * Stand-in for the Facebook sign-in and feed library: a login always succeeds, and a feed
 * published while logged in is kept here and sent nowhere.
 */
package com.sromku.simple.fb;

import android.app.Activity;

import com.sromku.simple.fb.entities.Feed;

import java.util.ArrayList;
import java.util.List;

public class SimpleFacebook {

	public interface OnLoginListener {
		public void onThinking();

		public void onNotAcceptingPermissions();

		public void onLogin();

		public void onFail(String reason);

		public void onException(Throwable throwable);
	}

	public interface OnPublishListener {
		public void onThinking();

		public void onFail(String reason);

		public void onException(Throwable throwable);

		public void onComplete(String id);
	}

	private boolean loggedIn;
	private final List<Feed> published = new ArrayList<Feed>();

	public SimpleFacebook(Activity activity) {
	}

	public boolean isLogin() {
		return loggedIn;
	}

	public void login(OnLoginListener listener) {
		loggedIn = true;
		listener.onLogin();
	}

	public void publish(Feed feed, OnPublishListener listener) {
		if (!loggedIn) {
			listener.onFail("not logged in");
			return;
		}
		published.add(feed);
		listener.onComplete(String.valueOf(published.size()));
	}
}
