/*
 * Builds drawable payline widgets by turning each configured payline's slots into pixel centres
 * relative to a panel. The reel positions, the symbol width and height from game variables, and
 * the gaps between reels give a grid of column x and row y values. Each payline's slots index that
 * grid, and each line's colour and gradient come from the Jmm line at the same list index.
 */
package com.bralevo.ngm.game.common.slot.utils;

import com.bralevo.game.widget.IWidget;
import com.bralevo.game.widget.slot.SlotWidgetFactory;
import com.bralevo.game.widget.slot.winlines.MultiLine;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.common.Line;
import com.bralevo.ngm.game.common.core.utils.CommonUtils;
import com.bralevo.ngm.game.common.slot.SlotGameConfiguration;
import com.bralevo.ngm.game.common.slot.model.Payline;
import com.bralevo.ngm.game.common.slot.model.Slot;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class LineGenerator {

    private Log log = Logger.getLogger(LineGenerator.class);

    public static final String REELS_SYMBOL_WIDTH = "reels_symbol_width";
    public static final String REELS_SYMBOL_HEIGHT = "reels_symbol_height";

    protected Jmm jmm;
    protected SlotGameConfiguration config;

    private int xSize;
    private int ySize;

    private int slotWidth;
    private int slotHeight;

    public LineGenerator(Jmm jmm, SlotGameConfiguration config) {
        this.jmm = jmm;
        this.config = config;
        xSize = config.getDisplayWidth();
        ySize = config.getDisplayHeight();
        slotWidth = CommonUtils.getIntVariable(REELS_SYMBOL_WIDTH);
        slotHeight = CommonUtils.getIntVariable(REELS_SYMBOL_HEIGHT);

    }

    public List<MultiLine> getLines(IWidget panel, List<? extends IWidget> reels) {
        int reelsX = reels.get(0).x();
        int reelsY = reels.get(0).y();

        int panelX = panel.x();
        int panelY = panel.y();

        // This needs at least two reel widgets, since the horizontal gap reads reels.get(1).
        int intervalX = reels.get(1).x() - (reels.get(0).x() + reels.get(0).width());
        int intervalY = 0;

        // The vertical gap comes from the first neighbouring pair of reel widgets at different
        // heights, minus one symbol height; if all reels share a y, it stays 0.
        if (reels.size() > 1) {
            for (int i = 1; i < reels.size(); i++) {
                if (!(reels.get(i).y() == reels.get(i - 1).y())) {
                    intervalY = (reels.get(i).y() - reels.get(i - 1).y()) - slotHeight;
                    break;
                }
            }
        }

        log.debug("Generating paylines coordinates");
        int[] arrX = new int[xSize];
        for (int i = 0; i < xSize; i++) {
            // Centre of column i: with reelsX 100, panelX 20, slotWidth 80 and intervalX 10,
            // column 0 is at 120 and column 1 at 210.
            int x = reelsX - panelX + slotWidth / 2 + (slotWidth + intervalX) * i;
            log.debug(String.format("x = %s", x));
            arrX[i] = x;
        }

        int[] arrY = new int[ySize];
        for (int i = 0; i < ySize; i++) {
            int y = reelsY - panelY + slotHeight / 2 + (slotHeight + intervalY) * i;
            log.debug(String.format("y = %s", y));
            arrY[i] = y;
        }

        log.debug(String.format("thickness = %s", intervalX));

        int i = 0;
        List<Line> jmmLines = jmm.getLines();
        List<Line> generatedLines = new ArrayList<>(jmmLines.size());
        // Lines pair with jmm.getLines() by position, so that list must hold at least as many
        // entries as there are paylines; the horizontal gap doubles as the line thickness.
        for (Payline p : config.getPaylines()) {
            Integer[][] coords = new Integer[p.getSlots().size()][2];
            int k = 0;
            for (Slot slot : p.getSlots()) {
                coords[k][0] = arrX[slot.getX()];
                coords[k][1] = arrY[slot.getY()];
                k++;
            }
            generatedLines.add(new Line(jmmLines.get(i).getColor(),
                    intervalX, coords, jmmLines.get(i).hasGradient()));
            i++;
        }

        List<MultiLine> lines = new ArrayList<>(generatedLines.size());
        for (Line l : generatedLines) {
            lines.add(SlotWidgetFactory.buildLine(l));
        }
        return lines;
    }
}
