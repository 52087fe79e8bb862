package com.bralevo.ngm.game.common.slot.state;

/**
 * Base of the game modes. A mode starts inactive, not cancelable and not restored; cancel()
 * leaves it inactive.
 */
public abstract class AbstractMode implements IGameMode {

    private boolean active;
    private boolean cancelable;
    private boolean restored;

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    @Override
    public boolean isCancelable() {
        return cancelable;
    }

    @Override
    public void cancel() {
        setActive(false);
    }

    @Override
    public void setRestored(boolean restored) {
        this.restored = restored;
    }

    @Override
    public boolean isRestored() {
        return restored;
    }
}
