/*
 * Receives the RegulationEvent itself, which has no fields to read.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Handler;

public interface RegulationHandler extends Handler {
    void handle(RegulationEvent regulationEvent);
}
