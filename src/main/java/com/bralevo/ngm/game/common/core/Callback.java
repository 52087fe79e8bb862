/*
 * Event-bus Handler type whose single done method receives one result.
 */
package com.bralevo.ngm.game.common.core;

import com.bralevo.game.events.Handler;

public interface Callback<T> extends Handler {
	
	void done(T result);

}
