/*
 * Corrects the screen height on iPhone browsers. The constructor subscribes a resize handler on
 * the global event bus. When the device is an iPhone outside standalone mode and the new height is
 * not 600, a timer fires a second ResizeScreenEvent that keeps the width and sets the height to
 * 600. The registration handle is discarded, so the handler stays subscribed for as long as the
 * bus exists.
 */
package com.bralevo.ngm.game.common.core.resize;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.activity.ResizeScreenEvent;
import com.bralevo.game.events.activity.ResizeScreenHandler;
import com.bralevo.ui.device.IDevice;

public class iOS7ResizeWrapper {

    public static final int iOS7_HEIGHT = 600;
    public static final int iOS7_DELTA_HEIGHT = 70;

    public iOS7ResizeWrapper() {
        GameContext.eventBus().addHandler(ResizeScreenHandler.class, new ResizeScreenHandler() {

            @Override
            public void resizeScreen(final int newWidth, final int newHeight) {

                IDevice device = GameContext.device();
                // The re-fired event has height 600, so it fails this test and does not loop. For
                // example, 320x530 leads to a later 320x600 event, which this handler ignores.
                if (device.isIphone() && !device.isStandaloneMode() && newHeight != iOS7_HEIGHT) {
                    // re-fire the resize with the fixed height after a short delay
                    GameContext.createTimer().after(50, new Runnable() {
                        @Override
                        public void run() {
                            GameContext.eventBus().fireEvent(new ResizeScreenEvent(newWidth, iOS7_HEIGHT));
                        }
                    });
                }
            }
        });
    }

}
