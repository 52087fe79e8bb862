/*
 * Names three easing directions: easing in, easing out, or both.
 */
package com.bralevo.ngm.game.common.core.animation;

public enum  EaseMode {
    IN,
    OUT,
    IN_OUT
}
