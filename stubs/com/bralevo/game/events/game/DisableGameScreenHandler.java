// Stand-in for the maker's engine: told to cover or uncover the game screen.
package com.bralevo.game.events.game;

import com.bralevo.game.events.Handler;

public interface DisableGameScreenHandler extends Handler {

    void handle(DisableGameScreenEvent event);
}
