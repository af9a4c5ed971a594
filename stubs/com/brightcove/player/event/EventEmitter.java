/*
 * Stand-in for the Brightcove video player: content plays in a plain VideoView, and the player
 * talks to the app and the ad component through its EventEmitter.
 */
package com.brightcove.player.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventEmitter {

	private final Map<String, List<EventListener>> listeners = new HashMap<String, List<EventListener>>();

	public void on(String type, EventListener listener) {
		if (!listeners.containsKey(type))
			listeners.put(type, new ArrayList<EventListener>());
		listeners.get(type).add(listener);
	}

	public Event emit(String type) {
		return request(type, null);
	}

	/**
	 * Emits an event that its listeners answer with respond(event), which reaches the responder.
	 */
	public Event request(String type, EventListener responder) {
		Event event = new Event(type);
		event.responder = responder;
		if (listeners.containsKey(type))
			for (EventListener listener : new ArrayList<EventListener>(listeners.get(type)))
				listener.processEvent(event);
		return event;
	}

	public void respond(Event event) {
		if (event.responder != null)
			event.responder.processEvent(event);
	}
}
