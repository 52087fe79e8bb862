// Stand-in for the maker's engine: told of the jmm files that failed to load.
package com.bralevo.game.events.activity;

import com.bralevo.game.events.Handler;

public interface JmmParseErrorHandler extends Handler {

    void jmmParseError(JmmParseErrorEvent event);
}
