/*
 * Adds a highlight slice on top of the wheel selector. The slice shows while no drag is in
 * progress: moving an interaction clears the flag, ending it sets the flag again, and paint draws
 * the slice over the wheel only while the flag is set.
 */
package com.bralevo.ngm.game.common.slot.ui.customwidget;

import com.bralevo.game.canvas.G2D;
import com.bralevo.game.events.manager.InteractionEvent;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.slot.wheel.WheelSelectorWidget;
import com.bralevo.ngm.game.common.slot.ui.customwidget.model.Autoplay;

public class AutoplayWidget extends WheelSelectorWidget{
	
	private Slice highlightSlice;
	private boolean highlighted;
	
	public AutoplayWidget(Autoplay autoplay) {
		super(WidgetFactory.buildSlice(autoplay.getSlice()), autoplay.getRadius(), autoplay.getAngles(), autoplay.getValues());
		highlightSlice = WidgetFactory.buildSlice(autoplay.getHighlight());
		highlighted = true;
		
		// An index from the model chooses the starting value; without one, the selection the
		// superclass starts with stays.
		if(autoplay.getIndex()!=null)
			setIndex(autoplay.getIndex());
	}

	@Override
	public void onInteractionMove(InteractionEvent event) {
		highlighted = false;
		super.onInteractionMove(event);
	}

	@Override
	public void onInteractionEnd(InteractionEvent event) {
		highlighted = true;
		super.onInteractionEnd(event);
	}

	@Override
	protected void paint(G2D g2d) {
		// The wheel paints between save and restore, so any canvas state it changes is undone
		// before the highlight is drawn at the restored state.
		g2d.save();
		super.paint(g2d);
		g2d.restore();
		if(highlighted){
			g2d.drawSlice(highlightSlice, highlightSlice.width(), highlightSlice.height());
		}
	}
	
	
}
