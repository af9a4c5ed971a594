/*
 * Stand-in for the Brightcove IMA plug-in: before the content plays it asks the app for ads with
 * "adsRequestForVideo"; an answer with an ad tag plays the ad ("didStartAd") until it is stopped
 * ("didCompleteAd") and the content is resumed.
 */
package com.brightcove.ima;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.view.BrightcoveVideoView;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.util.List;

public class GoogleIMAComponent {

	private final BrightcoveVideoView videoView;
	private final EventEmitter eventEmitter;
	private boolean adPlaying;
	private boolean adsDone;

	private final VideoAdPlayer videoAdPlayer = new VideoAdPlayer() {
		public void stopAd() {
			if (adPlaying) {
				adPlaying = false;
				eventEmitter.emit("didCompleteAd");
			}
		}
	};

	public GoogleIMAComponent(BrightcoveVideoView view, EventEmitter emitter, boolean useAdRules) {
		videoView = view;
		eventEmitter = emitter;
		eventEmitter.on("play", new EventListener() {
			public void processEvent(Event play) {
				if (adsDone)
					return;
				play.properties.put("waitForAds", Boolean.TRUE);
				eventEmitter.request("adsRequestForVideo", new EventListener() {
					public void processEvent(Event answer) {
						onAdsRequests((List<AdsRequest>) answer.properties.get("adsRequests"));
					}
				});
			}
		});
	}

	private void onAdsRequests(List<AdsRequest> requests) {
		String tag = requests == null || requests.isEmpty() ? null : requests.get(0).getAdTagUrl();
		if (tag == null || tag.length() == 0) {
			onContentResumeRequested();
			return;
		}
		adPlaying = true;
		eventEmitter.emit("didStartAd");
	}

	public VideoAdPlayer getVideoAdPlayer() {
		return videoAdPlayer;
	}

	public void onContentResumeRequested() {
		adsDone = true;
		videoView.playContent();
	}
}
