package com.bralevo.ngm.game.common.slot.state;

import com.bralevo.ngm.game.common.core.event.GameResetEvent;

/**
 * Basic game state.
 */
public interface IBaseGameState extends IFreeSpinsState, IBonusState, IReSpinState,
        IAutoPlayState, IJackpotState, IFSBonusState, GameResetEvent.Handler {

    /**
     * Cancel all game features.
     */
    void cancelFeatures();

}
