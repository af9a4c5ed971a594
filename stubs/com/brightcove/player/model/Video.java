/*
 * Stand-in for the Brightcove video player: content plays in a plain VideoView, and the player
 * talks to the app and the ad component through its EventEmitter.
 */
package com.brightcove.player.model;

public class Video {

	private final String url;

	private Video(String url) {
		this.url = url;
	}

	public static Video createVideo(String url) {
		return new Video(url);
	}

	public String getUrl() {
		return url;
	}
}
