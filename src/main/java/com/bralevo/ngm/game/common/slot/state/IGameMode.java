package com.bralevo.ngm.game.common.slot.state;

/**
 * Represents game mode that can be cancelable.
 */
public interface IGameMode {

    /**
     * See {@link #isActive()}.
     */
    void setActive(boolean active);

    /**
     * Tests if this mode is active.
     *
     * @return  <code>true</code> if this mode is active;
     *          <code>false</code> otherwise.
     * @see #setActive(boolean)
     */
    boolean isActive();

    /**
     * See {@link #isCancelable()}.
     */
    void setCancelable(boolean cancelable);

    /**
     * Tests if this mode can be canceled.
     *
     * @return  <code>true</code> if this mode can be canceled;
     *          <code>false</code> otherwise.
     * @see #setCancelable(boolean)
     */
    boolean isCancelable();

    /**
     * Cancels this mode.
     */
    void cancel();

    /**
     * See {@link #isRestored()}.
     */
    void setRestored(boolean restored);

    /**
     * Tests if this mode is restored.
     *
     * @return  <code>true</code> if this mode is restored;
     *          <code>false</code> otherwise.
     * @see #setRestored(boolean)
     */
    boolean isRestored();

}
