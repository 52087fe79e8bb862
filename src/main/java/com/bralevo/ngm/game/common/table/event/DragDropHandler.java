/*
 * Listener for the three drag phases, each called by its matching event class: startDrag gets only
 * the item, while move and drop also get the interaction.
 */
package com.bralevo.ngm.game.common.table.event;

import com.bralevo.game.events.Handler;
import com.bralevo.game.events.manager.InteractionEvent;

/**
 * Drag and Drop events processing.
 */
public interface DragDropHandler extends Handler {
	void startDrag(Object dragItem);
	void move(Object dragItem, InteractionEvent event);
	void drop(Object dragItem, InteractionEvent event);
}
