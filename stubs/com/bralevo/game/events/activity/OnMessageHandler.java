// Stand-in for the maker's engine: gets the messages a web view's page sends.
package com.bralevo.game.events.activity;

import com.bralevo.game.events.Handler;

public interface OnMessageHandler extends Handler {

    void onMessage(String message);
}
