/*
 * Gives access to an IObjectPublisher, the string-keyed object store defined beside it.
 */
package com.bralevo.ngm.game.common.core;

public interface IGameEssentials {

    IObjectPublisher getObjectPublisher();
}
