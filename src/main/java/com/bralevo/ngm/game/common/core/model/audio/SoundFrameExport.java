/*
 * Read-only view of one sound frame, giving its id, start, duration and category.
 */
package com.bralevo.ngm.game.common.core.model.audio;

public interface SoundFrameExport {

    String getID();
    int getStart();
    int getDuration();
    String getCategory();

}
