/*
 * onCreate creates a SimpleFacebook bound to this screen. Subclasses call facebookLogin and
 * publishFeed, which pass their listeners on to it.
 */
package com.android.solrezo;

import android.os.Bundle;

import cf.android.slidingmenu.SolrezoBaseActivity;

import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.entities.Feed;

/**
 * Base for screens that log in to Facebook and publish to the feed.
 */
public class FacebookAuthView extends SolrezoBaseActivity {

	protected SimpleFacebook mSimpleFacebook;

	public FacebookAuthView(int titleRes) {
		super(titleRes);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created after the base onCreate, so login and publishing work only once onCreate has
		// run.
		mSimpleFacebook = new SimpleFacebook(this);
	}

	protected void facebookLogin(SimpleFacebook.OnLoginListener listener) {
		mSimpleFacebook.login(listener);
	}

	protected void publishFeed(Feed feed, SimpleFacebook.OnPublishListener listener) {
		mSimpleFacebook.publish(feed, listener);
	}
}
