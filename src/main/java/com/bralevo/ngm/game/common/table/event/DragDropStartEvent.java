/*
 * Opens a drag. It carries only the dragged item, with no interaction, and dispatch calls the
 * handler's startDrag.
 */
package com.bralevo.ngm.game.common.table.event;

import com.bralevo.game.events.Event;

public class DragDropStartEvent extends Event<DragDropHandler> {

	private Object dragItem;

	public DragDropStartEvent(Object dragItem) {
		this.dragItem = dragItem;
	}

	@Override
	public Class<DragDropHandler> associatedHandler() {
		return DragDropHandler.class;
	}

	@Override
	protected void dispatch(DragDropHandler handler) {
		handler.startDrag(dragItem);
	}
}
