package com.android.solrezo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;

import com.brightcove.ima.GoogleIMAComponent;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.model.Video;
import com.brightcove.player.view.BrightcoveVideoView;
import com.solrezo.android.R;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;

import java.util.ArrayList;

/**
 * Plays the video passed in the intent with Google IMA ads from the given ad
 * tag, and lets the user skip a running ad. Finishes when the video completes.
 */

public class BrightcoveActivity extends Activity {

	// Member variables.
	String url;
	AdDisplayContainer container;
	GoogleIMAComponent googleIMAComponent;
	EventEmitter eventEmitter;
	/** The URL of an XML document describing an ad sequence. */
	String tagUrl;


	/** The Google IMA factory used to create the SDK's top level object. */
	protected ImaSdkFactory sdkFactory;
	/** The Brightcove player view. */
	BrightcoveVideoView bcVideoView;

	TextView skipAd, continueSite;
	LinearLayout coverAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brightcove);
		// Hook up the UI with the player view.
		bcVideoView = (BrightcoveVideoView) findViewById(R.id.bc_video_view);
		
		skipAd = (TextView) findViewById(R.id.skipAd);
		coverAd = (LinearLayout) findViewById(R.id.coverAd);
		continueSite = (TextView) findViewById(R.id.continueSite);
		
		// Set click listener on the skip ad button.
		
		skipAd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stopAdAndResumeContent();
			}
		});

		// Hide the skip ad button until needed.
		hideSkipAd();

		MediaController controller = new MediaController(this);
		bcVideoView.setMediaController(controller);
		
		// Both extras may be missing; a null video or tag is passed straight on to the player and
		// the ads request.
		url = getIntent().getStringExtra("video");
		tagUrl = getIntent().getStringExtra("tag");
		
		// Get the player's event emitter.
		eventEmitter = bcVideoView.getEventEmitter();

		// Set the event emitter on the Google IMA component.
		setupGoogleIMA();

		// Create a video from the URL passed in the intent.
		bcVideoView.add(Video.createVideo(url));
		
		// Start the video
		bcVideoView.start();

	}

	private void setupGoogleIMA() {

		sdkFactory = ImaSdkFactory.getInstance();
		
		// didSetVideo
		eventEmitter.on("didSetVideo", new EventListener() {

			@Override
			public void processEvent(Event event) {
				System.out.println("Event " + event.getType());
				
			}
		});
		

		// didStartAd
		eventEmitter.on("didStartAd", new EventListener() {

			@Override
			public void processEvent(Event event) {
				System.out.println("Event " + event.getType());
				// Shown on every ad start and hidden again on ad completion or when the user
				// skips.
				showSkipAd();
				printViewClasses(bcVideoView);
				
			}
		});
		
		// didPlay
		eventEmitter.on("didPlay", new EventListener() {

			@Override
			public void processEvent(Event event) {
				System.out.println("Event " + event.getType());
				// The content plays, so the cover put up on skip comes down.
				coverAd.setVisibility(View.GONE);
			}
		});
		
		// didFailToPlayAd
		eventEmitter.on("didFailToPlayAd", new EventListener() {

			@Override
			public void processEvent(Event event) {
				System.out.println("Event " + event.getType());
			}
		});

		// didCompleteAd
		eventEmitter.on("didCompleteAd", new EventListener() {

			@Override
			public void processEvent(Event event) {
				System.out.println("Event " + event.getType());
				hideSkipAd();
			}
		});
		
		// adsRequestForVideo
		eventEmitter.on("adsRequestForVideo", new EventListener() {

			@Override
			public void processEvent(Event event) {
				System.out.println("Event " + event.getType());
				// Built on each ads request so every video gets a fresh display container bound to
				// the current IMA player.
				container = sdkFactory.createAdDisplayContainer();
				container.setPlayer(googleIMAComponent.getVideoAdPlayer());
				container.setAdContainer(bcVideoView);
				
				AdsRequest adsRequest = sdkFactory.createAdsRequest();
				adsRequest.setAdTagUrl(tagUrl);
				adsRequest.setAdDisplayContainer(container);

				// Respond with the ads request.
				ArrayList<AdsRequest> adsRequests = new ArrayList<AdsRequest>(1);
				adsRequests.add(adsRequest);
				// The player reads the "adsRequests" property, so this key and the list type must
				// stay as they are before respond is called.
				event.properties.put("adsRequests", adsRequests);
				eventEmitter.respond(event);
			}
		});
		
		
		
		// completed
		eventEmitter.on("completed", new EventListener() {

			@Override
			public void processEvent(Event event) {
				// The activity closes as soon as the content finishes playing.
				finish();
			}
		});
		
		

		// Created last, after every listener is registered on the emitter, and before the video is
		// added, so it sees the first ads request.
		googleIMAComponent = new GoogleIMAComponent(bcVideoView, eventEmitter, true);
	}
	
	public void showSkipAd(){
		skipAd.setVisibility(View.VISIBLE);
		continueSite.setVisibility(View.VISIBLE);
		// The cover hides while an ad plays and comes back when the user skips, covering the view
		// until content resumes.
		coverAd.setVisibility(View.GONE);
	}
	
	

	public void hideSkipAd() {
		skipAd.setVisibility(View.GONE);
		continueSite.setVisibility(View.GONE);
	}

	/**
	 * Helper method to stop the currently playing ad and resume the main
	 * content. We hide the skip ad button until the next ad (if any) has
	 * started.
	 */
	private void stopAdAndResumeContent() {
		// Hide the skip ad button.
		hideSkipAd();
		// Stop displaying the ad.
		coverAd.setVisibility(View.VISIBLE);
		// The ad player is stopped first, then the SDK is told to resume content, so the ad is
		// gone before playback restarts.
		googleIMAComponent.getVideoAdPlayer().stopAd();
		// Ask the SDK to resume the content video.
		googleIMAComponent.onContentResumeRequested();
	}
	
	
	/**
	 * Walks the whole view tree recursively and prints each child's class.
	 */
	private void printViewClasses(ViewGroup viewGroup) {
	    int childCount = viewGroup.getChildCount();
	    for (int i = 0; i < childCount; i++) {
	        View view = viewGroup.getChildAt(i);

	        System.out.println("Class of view " + view.getClass());
	        if (view instanceof ViewGroup) {
	            printViewClasses((ViewGroup) view);
	        }
	    }
	}

}
