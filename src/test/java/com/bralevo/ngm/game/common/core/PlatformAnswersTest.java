/*
 * Starts the demo slot with a canned answer to IGetRegulationsRequest, then reads the Regulation
 * and the UserContext back from GameContext to check the play rules and the money formatter they
 * produce. The second test gives only a currency sign, so the other format values come from the
 * configuration, and then re-sends the request to count how many times the regulation handler
 * runs.
 */
package com.bralevo.ngm.game.common.core;

import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.SlotTestContext;
import com.bralevo.ngm.game.common.core.platformrequests.RemotePlatformMessenger;
import com.bralevo.ngm.game.common.core.platformrequests.event.RegulationHandler;
import com.bralevo.ngm.game.common.core.requlation.Regulation;
import com.bralevo.utils.game.UserContext;
import demo.host.DemoGames;
import demo.host.HostRun;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * What the game asks the platform, and the platform's answers reaching the game.
 */
public class PlatformAnswersTest {

    /**
     * The reply: argument sets the host's answer to IGetRegulationsRequest. It gives a comma for
     * decimals, a dot for grouping and the sign after the amount, since signPrefix is false.
     */
    private static final String EURO_REGULATIONS = "reply:IGetRegulationsRequest={\"forbidAutoplayMode\": true, "
            + "\"minSpinDuration\": 3000, \"autoplayValues\": [25, 10], \"currencyCode\": \"EUR\", \"currencySign\": \"€\", "
            + "\"decimalSeparator\": \",\", \"groupSeparator\": \".\", \"signPrefix\": false}";

    private static RemotePlatformMessenger messenger() {
        return GameContext.get(CommonConsts.Key.REMOTE_MESSENGER);
    }

    @Test
    public void theRegulationsAnswerSetsTheRulesAndTheMoneyFormat() {
        new HostRun(DemoGames.SLOT, EURO_REGULATIONS);
        Regulation regulation = GameContext.get(CommonConsts.Key.REGULATIONS);
        assertTrue(regulation.isForbidAutoplayMode());
        assertEquals(3000, regulation.getMinSpinDuration());
        assertEquals(Arrays.asList(25, 10), regulation.getAutoplayValues());
        UserContext userContext = GameContext.get("userContext");
        // With those separators and the sign placed after, the starting balance has to format as
        // "1.000,00 €".
        assertEquals("1.000,00 €", userContext.getMoneyFormatter().formatAmount(userContext.getBalance().getAmount()));
    }

    @Test
    public void eachMoneyFormatValueTheAnswerLacksComesFromTheConfiguration() {
        new HostRun(DemoGames.SLOT, "reply:IGetRegulationsRequest={\"currencySign\": \"£\"}");
        List<Object[]> rebuilt = SlotTestContext.record(RegulationHandler.class);
        UserContext userContext = GameContext.get("userContext");
        // Only the sign came from the answer, so the separators and the sign before the amount
        // come from configuration: 100000 minor units give "£1,000.00".
        assertEquals("£1,000.00", userContext.getMoneyFormatter().formatAmount(100000));
        messenger().sendIGetRegulationsRequest();
        // Recording began after the start, so only the re-sent request counts, and it must rebuild
        // exactly once.
        assertEquals(1, rebuilt.size());
    }
}
