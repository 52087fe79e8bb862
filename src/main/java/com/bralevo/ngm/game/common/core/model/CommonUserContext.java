/*
 * User context whose balance object keeps the base Balance add behaviour and also reports each
 * positive change to the remote platform messenger stored in GameContext.
 */
package com.bralevo.ngm.game.common.core.model;

import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.platformrequests.RemotePlatformMessenger;
import com.bralevo.utils.game.UserContext;
import com.bralevo.utils.game.model.balance.Balance;

public class CommonUserContext extends UserContext {

    public CommonUserContext() {
        balance = new Balance() {

            @Override
            public void add(long delta, boolean apply) {
                super.add(delta, apply);
                // Only credits above zero are reported; debits and zero deltas stay local.
                if (delta > 0) {
                    RemotePlatformMessenger remotePlatformMessenger = GameContext.get(CommonConsts.Key.REMOTE_MESSENGER);
                    // The messenger may be absent from GameContext; in that case the credit is
                    // still applied locally but not sent.
                    if (remotePlatformMessenger != null) {
                        remotePlatformMessenger.changeBalance(delta, null);
                    }
                }
            }

        };
    }

}
