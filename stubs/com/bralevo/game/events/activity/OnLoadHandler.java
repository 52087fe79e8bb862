// Stand-in for the maker's engine: told when a web view has loaded its page.
package com.bralevo.game.events.activity;

import com.bralevo.game.events.Handler;

public interface OnLoadHandler extends Handler {

    void onLoad();
}
