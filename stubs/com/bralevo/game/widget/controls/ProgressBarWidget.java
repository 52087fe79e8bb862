// Stand-in for the maker's engine: a progress bar showing a percent.
package com.bralevo.game.widget.controls;

import com.bralevo.game.widget.Widget;

public class ProgressBarWidget extends Widget {

    private int progress;

    public void updateProgress(int percent) {
        progress = Math.max(0, Math.min(100, percent));
    }

    public int getProgress() {
        return progress;
    }
}
