/*
 * Gives an offline server a spin handler that builds results locally instead of asking a real
 * backend. Each SpinRequest yields an optional jackpot notification followed by a SpinResponse
 * holding one stop per reel. The stops come from the pending cheat code when it parses to numbers,
 * and otherwise from random positions on the reel set that matches the spin type. The cheat code
 * is state held by the parent class. The jackpot check only reads it, while getReelStops consumes
 * and clears it, so the two must run in that order.
 */
package com.bralevo.ngm.game.common.slot.net;

import com.bralevo.casino.common.types.game.response.MarvelJackpotGameInfo;
import com.bralevo.casino.common.types.game.response.SpinInfo;
import com.bralevo.casino.gateway.game.messages.MarvelJackpotGameNotification;
import com.bralevo.casino.gateway.game.messages.slotgames.SpinRequest;
import com.bralevo.casino.gateway.game.messages.slotgames.SpinResponse;
import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.ngm.game.common.core.net.CasinoOfflineConfigurator;
import com.bralevo.ngm.game.common.core.net.OfflineServer;
import com.bralevo.ngm.game.common.slot.CasinoRoundProcessor;
import com.bralevo.ngm.game.common.slot.SlotGameConfiguration;
import com.bralevo.ngm.game.common.slot.model.Reel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SlotCasinoOfflineConfigurator extends CasinoOfflineConfigurator {


    /**
     * A cheat code ending with this suffix makes the next spin also produce a jackpot
     * notification.
     */
    public static final String MARVEL_CHEAT = "marvel_jackpot";

    /**
     * One generator is shared by all instances and drives the random reel stops.
     */
    protected static final Random random = new Random();
    protected SlotGameConfiguration config;

    public SlotCasinoOfflineConfigurator(SlotGameConfiguration config) {
        super(config);
        this.config = config;
    }

    @Override
    public OfflineServer configureServer(OfflineServer offlineServer) {
        // The parent's handlers are set up first, and then the spin handler is added to the same
        // server.
        super.configureServer(offlineServer);
        addSpinResponseCreator(offlineServer);
        return offlineServer;
    }

    protected void addSpinResponseCreator(OfflineServer offlineServer) {
        offlineServer.addResponseCreator(SpinRequest.class, new OfflineServer.ResponseCreator<SpinRequest, ResponseMessage>() {
            @Override
            public List<ResponseMessage> createResponse(SpinRequest spinRequest) {
                List<ResponseMessage> responses = new ArrayList<>();
                // This must run before getReelStops, which clears the cheat code; if the order
                // were swapped, the jackpot suffix would never be seen.
                MarvelJackpotGameNotification jpStarted = getMarvelJackpotNotification(spinRequest);
                if (jpStarted != null) {
                    responses.add(jpStarted);
                }
                SpinResponse spinResponse = new SpinResponse(new SpinInfo());
                spinResponse.getData().setResults(getReelStops(spinRequest));
                responses.add(spinResponse);
                return responses;
            }
        });
    }

    protected List<Integer> getReelStops(SpinRequest spinRequest) {
        List<Integer> reelStops = null;
        // A cheat code applies to one spin only. It is cleared even when it yields no stops, for
        // example a code made only of letters, which splits to no values.
        if (getCheatCode() != null) {
            reelStops = cheatCodeToReelStops(getCheatCode());
            setCheatCode(null);
        }
        if (reelStops == null) {
            // Each random stop lies in 0 to length minus 1 of its reel, so a reel of length 30
            // gives a stop from 0 to 29.
            List<Reel> reels = getReels(spinRequest);
            reelStops = new ArrayList<>(reels.size());
            for (Reel reel : reels) {
                reelStops.add(random.nextInt(reel.length()));
            }
        }
        return reelStops;
    }

    protected MarvelJackpotGameNotification getMarvelJackpotNotification(SpinRequest spinRequest) {
        MarvelJackpotGameNotification jpStarted = null;
        // A jackpot needs both config support and a pending code ending with the jackpot suffix.
        if (config.isMarvelJackpotSupported() && getCheatCode() != null) {
            if (getCheatCode().endsWith(MARVEL_CHEAT)) {
                MarvelJackpotGameInfo data = new MarvelJackpotGameInfo();
                data.setStartTime(4L);
                // The reel info holds twenty entries: nine 1s, five 2s, three 3s and three 4s, in
                // that order before mixing.
                List<Integer> reelInfo = new ArrayList<>();
                for (int i = 0; i < 9; i++) {
                    reelInfo.add(1);
                }
                for (int i = 0; i < 5; i++) {
                    reelInfo.add(2);
                }
                for (int i = 0; i < 3; i++) {
                    reelInfo.add(3);
                }
                for (int i = 0; i < 3; i++) {
                    reelInfo.add(4);
                }
                // mix the reel info by random pair swaps
                for (int i = 0; i < 25; i++) {
                    // Indices are drawn over all 20 entries.
                    int firstIndex = new Random().nextInt(reelInfo.size());
                    // Both indices can be equal, and then the swap changes nothing; every swap
                    // keeps the count of each value.
                    int secondIndex = new Random().nextInt(reelInfo.size());
                    Integer toMove = reelInfo.get(firstIndex);
                    reelInfo.set(firstIndex, reelInfo.get(secondIndex));
                    reelInfo.set(secondIndex, toMove);
                }
                data.setReelInfo(reelInfo);
                // The total win is drawn from 300000 to 599999.
                long totalWin = new Random().nextInt(300000) + 300000;
                data.setTotalWin(totalWin);
                // The winning level is 1, 2 or 3.
                int winningLevel = new Random().nextInt(3) + 1;
                data.setWinningLevel(winningLevel);
                jpStarted = new MarvelJackpotGameNotification(data);
            }
        }
        return jpStarted;
    }

    protected List<Reel> getReels(SpinRequest spinRequest) {
        // The request's spin type is upper-cased to match the enum constant names.
        CasinoRoundProcessor.SpinType spinType = CasinoRoundProcessor.SpinType.valueOf(spinRequest.getSpinType().toUpperCase());
        if (spinType == null) {
            spinType = CasinoRoundProcessor.SpinType.REGULAR;
        }
        // FREE and RE spins use their own reel sets only if the config has them; every other case,
        // including a missing special set, uses the general reels.
        if (spinType == CasinoRoundProcessor.SpinType.FREE && config.getReels().containsKey("free_spin")) {
            return config.getReels().get("free_spin");
        } else if (spinType == CasinoRoundProcessor.SpinType.RE && config.getReels().containsKey("re_spin")) {
            return config.getReels().get("re_spin");
        } else {
            return config.getReels().get("general");
        }
    }

    protected List<Integer> cheatCodeToReelStops(String code) {
        List<Integer> reelStops = null;
        if (code != null && !code.isEmpty()) {
            // Anything up to and including the prefix is dropped, so "test 3,7,12" leaves
            // "3,7,12".
            String testString = "test ";
            int n = code.indexOf(testString);
            String stopList = n >= 0 ? code.substring(n + testString.length()) : code;
            // Non-digit runs act as separators and trailing empty pieces are dropped: "3,7,12"
            // gives ["3", "7", "12"], which becomes stops 3, 7 and 12.
            String[] values = stopList.split("[^0-9]+\\s*");
            if (values.length != 0) {
                reelStops = new ArrayList<>(values.length);
                for (String value : values) {
                    reelStops.add(Integer.parseInt(value));
                }
            }
        }
        return reelStops;
    }
}
