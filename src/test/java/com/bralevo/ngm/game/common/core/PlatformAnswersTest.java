package com.bralevo.ngm.game.common.core;

import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.SlotTestContext;
import com.bralevo.ngm.game.common.core.platformrequests.RemotePlatformMessenger;
import com.bralevo.ngm.game.common.core.platformrequests.event.RegulationHandler;
import com.bralevo.ngm.game.common.core.requlation.Regulation;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.game.UserContext;
import demo.host.DemoGames;
import demo.host.HostRun;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * What the game asks the platform, and the platform's answers reaching the game.
 */
public class PlatformAnswersTest {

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
        assertEquals("1.000,00 €", userContext.getMoneyFormatter().formatAmount(userContext.getBalance().getAmount()));
    }

    @Test
    public void eachMoneyFormatValueTheAnswerLacksComesFromTheConfiguration() {
        new HostRun(DemoGames.SLOT, "reply:IGetRegulationsRequest={\"currencySign\": \"£\"}");
        List<Object[]> rebuilt = SlotTestContext.record(RegulationHandler.class);
        UserContext userContext = GameContext.get("userContext");
        assertEquals("£1,000.00", userContext.getMoneyFormatter().formatAmount(100000));
        messenger().sendIGetRegulationsRequest();
        assertEquals(1, rebuilt.size());
    }

    @Test
    public void answersReachTheirCallbacks() {
        HostRun run = new HostRun(DemoGames.SLOT, "reply:ChangeBalanceRequest={\"success\": false}",
                "reply:GoldenChipRequest={\"goldenChips\": [{\"value\": 100, \"count\": 3}]}");
        final List<Object> answers = new ArrayList<>();
        messenger().changeBalance(-5, new Callback<Boolean>() {
            @Override
            public void done(Boolean allowed) {
                answers.add(allowed);
            }
        });
        messenger().sendInfoMessageRequest("Max win", new IMessageCallback<String>() {
            @Override
            public void done(String reply) {
                answers.add(reply.contains("OK"));
            }
        });
        messenger().getGoldenChips(new Handler<Map<Integer, Integer>>() {
            @Override
            public void handle(Map<Integer, Integer> chips) {
                answers.add(chips);
            }
        });
        Map<Integer, Integer> chips = new HashMap<>();
        chips.put(100, 3);
        assertEquals(Arrays.asList(false, true, chips), answers);
        // A win is only told to the platform, which gives no answer.
        int before = run.printed().length();
        messenger().changeBalance(300, null);
        String told = run.printed().substring(before);
        assertTrue(told, told.contains("\"amount\": 300"));
        assertFalse(told, told.contains("platform:"));
        assertTrue(messenger().sendOpenTutorialRequest().contains("OpenTutorialResponse"));
    }
}
