/*
 * Stand-in for the Brightcove video player: content plays in a plain VideoView, and the player
 * talks to the app and the ad component through its EventEmitter.
 */
package com.brightcove.player.event;

import java.util.HashMap;
import java.util.Map;

public class Event {

	private final String type;
	public Map<String, Object> properties = new HashMap<String, Object>();
	EventListener responder;

	public Event(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}
}
