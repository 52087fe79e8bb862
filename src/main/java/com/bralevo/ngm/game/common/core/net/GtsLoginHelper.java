/*
 * Login helper with empty bodies: login, relogin and logout do nothing and never call the
 * callback, and isFirstLogin always returns false.
 */
package com.bralevo.ngm.game.common.core.net;

import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.ngm.game.common.core.ResultCallback;

/**
 * GTS login care
 */
public class GtsLoginHelper<T extends ResponseMessage> implements ILoginHelper<T> {

    @Override
    public void login(ResultCallback<T> loginCallback) {
    }

    @Override
    public void relogin(ResultCallback<T> loginCallback) {
    }

    @Override
    public boolean isFirstLogin() {
        return false;
    }

    @Override
    public void logout() {
    }

}
