/*
 * Describes the marvel loading scene, whose only accessor returns its progress bar widget.
 */
package com.bralevo.ngm.game.common.slot.ui.view;

import com.bralevo.game.view.View;
import com.bralevo.game.view.identify.Identifier;
import com.bralevo.game.widget.controls.ProgressBarWidget;

@Identifier("marvelLoading-scene")
public interface MarvelLoadingView extends View {

    @Identifier("loadingProgressBar")
    ProgressBarWidget loadingProgressBar();
}
