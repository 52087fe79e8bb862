/*
 * Sent while an item is dragged. Dispatch forwards the item and the current interaction to the
 * handler's move method, on the same handler type as the start and drop events.
 */
package com.bralevo.ngm.game.common.table.event;

import com.bralevo.game.events.Event;
import com.bralevo.game.events.manager.InteractionEvent;

public class DragDropMoveEvent extends Event<DragDropHandler> {

	private Object dragItem;
	private InteractionEvent event;

	public DragDropMoveEvent(Object dragItem, InteractionEvent event) {
		this.dragItem = dragItem;
		this.event = event;
	}

	@Override
	public Class<DragDropHandler> associatedHandler() {
		return DragDropHandler.class;
	}

	@Override
	protected void dispatch(DragDropHandler handler) {
		handler.move(dragItem, event);
	}
}
