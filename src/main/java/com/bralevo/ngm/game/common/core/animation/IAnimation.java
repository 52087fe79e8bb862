/*
 * Contract for animations started with or without a duration and stopped.
 */
package com.bralevo.ngm.game.common.core.animation;

public interface IAnimation {

    void start();

    void start(int duration);

    void stop();

}
