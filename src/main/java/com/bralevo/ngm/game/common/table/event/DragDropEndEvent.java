/*
 * Carries the dropped item and the interaction that ended the drag, and on dispatch hands both to
 * the handler's drop method.
 */
package com.bralevo.ngm.game.common.table.event;

import com.bralevo.game.events.Event;
import com.bralevo.game.events.manager.InteractionEvent;

/**
 * Event occurred when a drop was made.
 */
public class DragDropEndEvent extends Event<DragDropHandler> {
	private Object dragItem;
	private InteractionEvent event;

	public DragDropEndEvent(Object dragItem, InteractionEvent event) {
		this.dragItem = dragItem;
		this.event = event;
	}

	/**
	 * Lets the event framework route this event to DragDropHandler listeners.
	 */
	@Override
	public Class<DragDropHandler> associatedHandler() {
		return DragDropHandler.class;
	}

	@Override
	protected void dispatch(DragDropHandler handler) {
		handler.drop(dragItem, event);
	}
}
