package com.bralevo.ngm.game.common.table.ui.widget;

import com.bralevo.game.canvas.G2D;
import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.table.TableGameConfiguration;
import demo.host.DemoGames;
import demo.host.HostRun;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Collections;

import pythagoras.i.IPoint;
import pythagoras.i.Point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A stack of chips on the example table, drawn into its one image.
 */
public class ChipStackTest {

    @Test
    public void theLowestChipIsDrawnOnTheStacksPositionAndALeaningStackFitsItsImage() {
        new HostRun(DemoGames.TABLE);
        GameContext.<TableGameConfiguration>get(CommonConsts.Key.CONFIGURATION).getChips()
                .setStackedChipOffset(new Point(-3, -4));
        // 1000, 500 and 100: three 80x80 chips, each 3 left and 4 up of the one below.
        ChipStack stack = new ChipStack(1600);
        G2D g2d = new G2D();
        stack.paint(g2d);
        assertEquals(Collections.singletonList("image 86.0x88.0 at -46.0,-48.0"), g2d.getDrawn());
        IPoint top = stack.getTopChipPosition();
        assertEquals(new Point(-6, -8), new Point(top.x() - stack.x(), top.y() - stack.y()));
    }

    @Test
    public void aStackLeaningRightAndDownFitsItsImageToo() throws ReflectiveOperationException {
        new HostRun(DemoGames.TABLE);
        GameContext.<TableGameConfiguration>get(CommonConsts.Key.CONFIGURATION).getChips()
                .setStackedChipOffset(new Point(3, 4));
        ChipStack stack = new ChipStack(1600);
        G2D g2d = new G2D();
        stack.paint(g2d);
        assertEquals(Collections.singletonList("image 86.0x88.0 at -40.0,-40.0"), g2d.getDrawn());
        // The lowest chip at the image's corner, the top one 6 right and 8 down of it.
        Field image = ChipStack.class.getDeclaredField("canvasImage");
        image.setAccessible(true);
        String chips = image.get(stack).toString();
        assertTrue(chips, chips.contains(", 0.0, 0.0]") && chips.contains(", 6.0, 8.0]"));
        IPoint top = stack.getTopChipPosition();
        assertEquals(new Point(6, 8), new Point(top.x() - stack.x(), top.y() - stack.y()));
    }

    @Test
    public void theTopChipOfAnAmountNoCoinCoversHasTheDefaultSlice() {
        new HostRun(DemoGames.TABLE);
        // 1000, 500, 100 and a remainder of 50, which has no slice of its own.
        Chip top = new ChipStack(1650).getTopChip();
        assertEquals(50, top.getValue());
        assertEquals("chip_100", top.getSlice().getUrl());
    }
}
