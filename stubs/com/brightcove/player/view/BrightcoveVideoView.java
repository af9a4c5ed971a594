/*
 * Stand-in for the Brightcove video player: content plays in a plain VideoView, and the player
 * talks to the app and the ad component through its EventEmitter.
 */
package com.brightcove.player.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;

public class BrightcoveVideoView extends FrameLayout {

	private final EventEmitter eventEmitter = new EventEmitter();
	private final VideoView videoView;

	public BrightcoveVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		videoView = new VideoView(context);
		addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				eventEmitter.emit("completed");
			}
		});
	}

	public EventEmitter getEventEmitter() {
		return eventEmitter;
	}

	public void setMediaController(MediaController controller) {
		videoView.setMediaController(controller);
	}

	public void add(Video video) {
		if (video.getUrl() != null)
			videoView.setVideoURI(Uri.parse(video.getUrl()));
		eventEmitter.emit("didSetVideo");
	}

	/**
	 * An ad component that wants to play ads first marks the "play" event with "waitForAds" and
	 * calls playContent once they are done.
	 */
	public void start() {
		Event play = eventEmitter.emit("play");
		if (!Boolean.TRUE.equals(play.properties.get("waitForAds")))
			playContent();
	}

	public void playContent() {
		videoView.start();
		eventEmitter.emit("didPlay");
	}
}
