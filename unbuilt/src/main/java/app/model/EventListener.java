/*
 * Declares a callback for a single event with its AdHolder, and one for a batch of items with a
 * data type and last item.
 */
package app.model;

import java.util.ArrayList;

import handlers.AdHolder;

public interface EventListener {

	void onEvent(Object event, AdHolder adHolder);

	void onBatch(Element listenerList, int dataType, ArrayList items,
			Element lastItem);
}
