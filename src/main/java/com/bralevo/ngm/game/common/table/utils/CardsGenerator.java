/*
 * Deals random cards one at a time from static state that every caller shares. next reads from the
 * list that getCheatRanks returns. Ranks added to it are dealt in order, one per call, and random
 * ranks come back once it is empty.
 */
package com.bralevo.ngm.game.common.table.utils;

import com.bralevo.ngm.game.common.table.ui.widget.Card;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CardsGenerator {

    private static final Random RANDOM = new Random();
    private static List<Card.Rank> cheatRanks = new ArrayList<Card.Rank>();

    private CardsGenerator() {
    }

    public static Card next() {
        // suit is always random
        final Card.Suit suit = Card.Suit.values()[RANDOM.nextInt(Card.Suit.values().length)];
        final Card.Rank rank;
        // rank is taken from list of cheat single ranks
        if (cheatRanks.isEmpty()) {
            rank = Card.Rank.values()[RANDOM.nextInt(Card.Rank.values().length)];
        } else {
            // remove(0) uses up the rank, so each queued rank is dealt only once.
            rank = cheatRanks.remove(0);
        }
        return new Card(rank, suit);
    }

    public static List<Card.Rank> getCheatRanks() {
        // Returns the live list, not a copy; adding to it queues ranks.
        return cheatRanks;
    }


}
