/*
 * Holds a calculator's priority, fixed at construction and zero by default, and returns it through
 * getPriority.
 */
package com.bralevo.ngm.game.common.slot.engine.math;

public abstract class AbstractWinCalculator implements IWinCalculator {

	protected float priority;

	public AbstractWinCalculator() {
		this(0f);
	}

	public AbstractWinCalculator(float priority) {
		this.priority = priority;
	}

	public float getPriority() {
		return priority;
	}
}
