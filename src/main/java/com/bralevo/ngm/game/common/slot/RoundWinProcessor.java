package com.bralevo.ngm.game.common.slot;

import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.platformrequests.RemotePlatformMessenger;
import com.bralevo.ngm.game.common.core.utils.CommonUtils;
import com.bralevo.ngm.game.common.slot.state.IBaseGameState;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.utils.binding.properties.LongProperty;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.game.UserContext;
import com.bralevo.utils.log.Logger;

/**
 * Tracks the current round win against an optional cap. A max win of 0 means no cap.
 */
public class RoundWinProcessor {

    protected LongProperty maxWin  = new LongProperty(0);
    protected LongProperty curWin = new LongProperty(0);

    protected RemotePlatformMessenger messenger;
    protected UserContext userContext;
    protected IBaseGameState gameState;

    public RoundWinProcessor() {
        this.messenger = GameContext.get(CommonConsts.Key.REMOTE_MESSENGER);
        this.userContext = GameContext.get("userContext");
        this.gameState = GameContext.get(CommonConsts.Key.GAME_STATE);
    }

    /**
     * Adds a win, limited by the maximum win if one is set.
     * @param win
     * @return allowed win, may be less than initial
     */
    public long addWin(long win) {
        // For example, cap 1000, current 900 and win 250 allow 100, and the current win becomes
        // 1000.
        if (getMaxWin() > 0) {
            if (getCurWin() + win > getMaxWin()) {
                win = getMaxWin() - getCurWin();
            }
        }
        setCurWin(getCurWin() + win);
        return win;
    }

    public void clearWin() {
        // Clearing also drops the cap, so a cap must be set again after every clear.
        setMaxWin(0);
        setCurWin(0);
    }

    public boolean isMaxWin() {
        return getMaxWin() > 0 && getCurWin() >= getMaxWin();
    }

    /**
     * Process maximum win achieved condition:
     *  - an info message is shown, the handler gets true once it is answered
     *  - gameState.cancelFeatures()
     *  - clearWin() i.e. maxWin and curWin are zeroed
     * Otherwise the handler gets false.
     * @param handler
     */
    public void processMaxWin(final Handler<Boolean> handler) {
        if (isMaxWin()) {
            Logger.info("[RoundWinProcessor] Maximum allowed win has been reached");
            {
                // The cap is read for the message before clearWin zeroes it. Features are
                // cancelled and the win cleared right after the request, and the handler gets true
                // only once the message is answered.
                messenger.sendInfoMessageRequest(CommonUtils.getText(CommonConsts.Text.MAX_WIN_REACHED, userContext.getMoneyFormatter().formatAmount(getMaxWin())),
                        new IMessageCallback<String>() {
                            @Override
                            public void done(String button) {
                                handler.handle(true);
                            }
                        });
            }

            gameState.cancelFeatures();
            clearWin();
        } else {
            handler.handle(false);
        }
    }

    public LongProperty getMaxWinProperty() {
        return maxWin;
    }

    public long getMaxWin() {
        return getMaxWinProperty().getValue();
    }

    public void setMaxWin(long maxWin) {
        getMaxWinProperty().setValue(maxWin);
    }

    /**
     *
     * @param sMaxWin max win value in x.xx format
     * @return true if the value was parsed and set
     */
    public boolean setMaxWin(String sMaxWin) {
        if (sMaxWin != null) {
            try {
                // The x.xx value is stored in hundredths, for example "12.50" becomes 1250, and
                // rounded, as "0.29" times 100 falls just below 29. A parse failure leaves the cap
                // unchanged and returns false.
                setMaxWin(Math.round(Double.parseDouble(sMaxWin) * 100));
                return true;
            } catch (Throwable t) {
                Logger.warn("[RoundWinProcessor] Cannot parse max win value");
                // ignore and return false
            }
        }
        return false;
    }

    public LongProperty getCurWinProperty() {
        return curWin;
    }

    public long getCurWin() {
        return getCurWinProperty().getValue();
    }

    public void setCurWin(long curWin) {
        getCurWinProperty().setValue(curWin);
    }
}
