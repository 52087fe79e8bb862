/*
 * Checks that the parser turns the example slot's JMM source into a SlotGameConfiguration, stops
 * on a missing required key, and reads left-out flags as false. Each variant is made by deleting
 * exact text from the raw source read through SlotTestContext, then registering and parsing it
 * again. A replace string that no longer matches the source leaves the document unchanged.
 */
package com.bralevo.ngm.game.common.slot;

import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.game.common.SlotTestContext;
import com.bralevo.ngm.game.common.core.utils.CommonUtils;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class SlotConfigurationParserTest {

    @Test
    public void parsesTheExampleSlot() {
        // The expected values are the example's own: a 5x3 display, five paylines, and five reel
        // strips in each of the general and free_spin sets.
        SlotGameConfiguration config = SlotTestContext.slot();
        assertEquals("demo_slot", config.getGameCode());
        assertEquals(5, (int) config.getDisplayWidth());
        assertEquals(3, (int) config.getDisplayHeight());
        assertEquals(5, config.getPaylines().size());
        assertEquals(5, config.getReels().get("general").size());
        assertEquals(5, config.getReels().get("free_spin").size());
        assertEquals(Integer.valueOf(0), config.getWildSymbolId());
        assertEquals(Integer.valueOf(1), config.getScatterSymbolId());
        assertEquals(Arrays.asList(1, 2, 5, 10), config.getCoinSizes());
        assertEquals(4, config.getTopWinRange());
        assertTrue(config.isFreeSpinsSupported());
    }

    @Test
    public void aMissingRequiredKeyStopsTheParse() {
        // The deleted text includes its trailing comma, so the rest of the document stays well
        // formed and the parse can only fail on the missing key.
        Jmm jmm = SlotTestContext.register(SlotTestContext.read(SlotTestContext.SLOT_JMM)
                .replace("\"display_width\": 5,", ""));
        try {
            SlotTestContext.parse(jmm.getConfiguration());
            fail("parsed without display_width");
        } catch (RuntimeException e) {
            // The exception message is also the assertion text, so a failure shows what the parser
            // reported.
            assertTrue(e.getMessage(), e.getMessage().contains("display_width"));
        }
    }

    @Test
    public void leftOutFlagsReadAsFalse() {
        // Both replace strings take their commas with them, so the document stays well formed with
        // the three flags gone.
        Jmm jmm = SlotTestContext.register(SlotTestContext.read(SlotTestContext.SLOT_JMM)
                .replace("\"jackpot_supported\": false, \"strict_cheats\": false,", "")
                .replace("\"show_marvel_message\": false,", ""));
        SlotGameConfiguration config = SlotTestContext.parse(jmm.getConfiguration());
        // A single assertFalse over all three flags fails if any one reads as true;
        // show_marvel_message is read through CommonUtils rather than the configuration object.
        assertFalse(config.isJackpotSupported() || config.isStrictCheats()
                || CommonUtils.getConfigBool("show_marvel_message"));
    }
}
