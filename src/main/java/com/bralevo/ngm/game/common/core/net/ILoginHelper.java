package com.bralevo.ngm.game.common.core.net;

import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.ngm.game.common.core.ResultCallback;

/**
 * Login care. Contains core login and relogin functionality and some
 * other server-client operations.
 */
public interface ILoginHelper<T extends ResponseMessage> {

    /**
     * Starts login logic implemented for this specific game type.
     */
    void login(ResultCallback<T> loginCallback);

    /**
     * Re-logins to server.
     */
    void relogin(ResultCallback<T> loginCallback);

    /**
     * Determines if login is first ot not.
     *
     * @return true - first, false - not
     */
    boolean isFirstLogin();

    /**
     * Processes player logout.
     */
    void logout();

}
