/*
 * Adds a no-argument error() to Callback<T>, which carries no result and no cause.
 */
package com.bralevo.ngm.game.common.core;

public interface ResultCallback<T> extends Callback<T> {

	void error();
}
