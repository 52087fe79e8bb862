// Stand-in for the maker's engine: told how far resource loading has got.
package com.bralevo.game.events.activity;

import com.bralevo.game.events.Handler;

public interface LoadingResourceEventHandler extends Handler {

    void resourceLoaded(LoadingResourceEvent event);
}
