/*
 * Stand-in for the Brightcove video player: content plays in a plain VideoView, and the player
 * talks to the app and the ad component through its EventEmitter.
 */
package com.brightcove.player.event;

public interface EventListener {
	public void processEvent(Event event);
}
