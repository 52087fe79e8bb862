/*
 * Tracks golden chips as amounts per face value and shows only a configured number of the
 * highest-valued chips that have an amount, plus a stub chip carrying the total that stands in for
 * them while the panel is collapsed. updateChips rebuilds everything from a value-to-amount map,
 * while add and withdraw change one value and patch the visible list in place. Each of these saves
 * the selected index and chip first and hands them to restoreSelection after the list changes.
 * allChips holds every known chip sorted ascending by value, and chips holds the visible subset in
 * the same order. The stub is created by the map-based initChips, so that must run before add or
 * withdraw, which update its total.
 */
package com.bralevo.ngm.game.common.table.ui.controller;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.animation.WidgetAnimator;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.parents.PanelWidget;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.event.UpdateEvent;
import com.bralevo.ngm.game.common.core.platformrequests.RemotePlatformMessenger;
import com.bralevo.ngm.game.common.table.ui.view.IBottomPanelView;
import com.bralevo.ngm.game.common.table.ui.widget.Chip;
import com.bralevo.ngm.game.common.table.ui.widget.GoldenChip;
import com.bralevo.ngm.game.common.table.ui.widget.GoldenChipStub;
import com.bralevo.utils.Cmp;
import com.bralevo.utils.binding.listeners.InvalidationListener;
import com.bralevo.utils.binding.properties.IntegerProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoldenChipsPanel extends AbstractChipsPanel {

    public static final String CHIP_SLICE_PREFIX = "golden_chip_";

    /**
     * Every chip known to the panel, including hidden and zero-amount ones, kept ascending by
     * value after each rebuild.
     */
    protected List<GoldenChip> allChips;

    protected GoldenChip stub;

    protected RemotePlatformMessenger cp = GameContext.get(CommonConsts.Key.REMOTE_MESSENGER);

    /**
     * Orders by face value ascending; the ordering of allChips that add and withdraw rely on comes
     * from this.
     */
    protected Comparator<? super Chip> chipsComparator = new Comparator<Chip>() {
        @Override
        public int compare(Chip c1, Chip c2) {
            return Cmp.compareInt(c1.getValue(), c2.getValue());
        }
    };

    public GoldenChipsPanel(IBottomPanelView view) {
        super(view);
        // The panel starts hidden and stays so until chips with an amount arrive.
        hide();
        // Keeps the stub highlighted exactly while some visible chip is selected, that is while
        // the index is not negative.
        getSelectedIndexProperty().addListener(new InvalidationListener<IntegerProperty>() {
            @Override
            public void invalidated(IntegerProperty property) {
                stub.setSelected(property.getValue() >= 0);
            }
        });
    }

    @Override
    public PanelWidget getChipsPanel() {
        return view.goldenChipsPanel();
    }

    @Override
    protected void initChips() {
        // allChips starts empty here; the map-based initChips creates the chips.
        allChips = new ArrayList<GoldenChip>();
        for (Widget w : allChips) {
            container.addChild(w);
        }
    }

    protected void initChips(Map<Integer, Integer> goldenChips) {
        // The stub is made once and reused across later rebuilds.
        if (stub == null) {
            stub = new GoldenChipStub(0);
            container.addChild(stub);
            initStubChip(stub, getChipSlice(1), getChipSlice(0));
        }

        // A null map counts as no chips, so every existing chip is destroyed below.
        if (goldenChips == null) {
            goldenChips = Collections.emptyMap();
        }

        // Walks backward so that remove(i) never shifts an entry not yet visited.
        for (int i = allChips.size() - 1; i>=0; i--) {
            Chip chip = allChips.get(i);
            if (!goldenChips.containsKey(chip.getValue())) {
                destroyChip(chip);
                chip.removeFromParent();
                allChips.remove(i);
            }
        }

        // The stub shows the sum over all values, e.g. {5:2, 25:3} gives 5.
        int totalAmount = 0;
        for (Integer value : goldenChips.keySet()) {
            int amount = goldenChips.get(value);
            totalAmount += amount;

            GoldenChip chip = getChip(value);
            if (chip != null) {
                chip.setAmount(amount);
            } else {
                chip = new GoldenChip(value, amount);
                container.addChild(chip);
                initChip(chip, getChipSlice(value));
                allChips.add(chip);
            }
        }
        stub.setAmount(totalAmount);

        Collections.sort(allChips, chipsComparator);

        // All chips are hidden here; updateChipsPositions later sets visibility for the visible
        // list.
        for (Widget w : allChips) {
            w.setVisible(false);
        }

        // allChips is sorted ascending, so the visible chips are the highest values that have an
        // amount. Example: values [1, 5, 25, 100] with 25 at amount 0 and a visible count of 2
        // give [5, 100].
        chips.clear();
        for (int i = allChips.size() - 1; i >= 0 && chips.size() < config.getChips().getVisibleChipCount(); i--) {
            if (allChips.get(i).getAmount() > 0) {
                chips.add(0, allChips.get(i));
            }
        }
        emptyProperty().setValue(chips.isEmpty());

        if (isEmpty()) {
            hide();
        }
    }

    protected void initStubChip(GoldenChip chip, Slice slice, Slice stubSlice) {
        // Centres the scaled chip vertically, e.g. panel height 100, slice height 80 and scale 0.5
        // give (100 - 40) / 2 = 30.
        int indent = (int) ((getChipsPanel().height() - slice.height() * config.getChips().getDefaultChipScale()) / 2f);

        chip.setVisible(false);

        chip.setSize((int) slice.width(), (int) slice.height());

        chip.setOrigin(chip.width()/2, chip.height()/2);
        // The position refers to the centre origin, so the scaled originY is added to the indent.
        chip.setPosition(0, (int) (chip.originY() * config.getChips().getDefaultChipScale())+indent);

        // The stub is sized from the value-1 chip slice but drawn with the value-0 slice.
        chip.setSlice(stubSlice);

        chip.setScale(config.getChips().getDefaultChipScale(), config.getChips().getDefaultChipScale());
        chip.setMask(chipMaskSlice);
        chip.setHighlightSlice(((WidgetFactory) GameContext.get("gameWidgetFactory")).getSlice("golden_chip_stub_highlight"));

        chip.setSelected(getSelectedIndex().intValue() >= 0);

        // Clicking the stub expands the panel and, when nothing is selected, selects the last
        // visible chip, which is the highest value.
        handlers.add(chip.addClickHandler(new ClickHandler() {
            @Override
            public void onClick() {
                expand();
                if (getSelectedIndex().intValue() < 0) {
                    setSelectedIndex(chips.size()-1);
                }
            }
        }));
    }

    public void updateChips(Map<Integer, Integer> goldenChips) {
        int selectedIndex = getSelectedIndex();
        GoldenChip selectedChip = getChip();

        // Selection is captured before this call because the rebuild clears and refills chips.
        initChips(goldenChips);

        restoreSelection(selectedIndex, selectedChip);

        updateDimensions();
    }

    /**
     * Returns false for a non-positive amount or a value with no chip, so add never creates a
     * value; only updateChips does. Returns true even when the chip stays hidden.
     */
    public boolean add(int value, int amount) {
        if (amount <= 0) {
            return false;
        }
        GoldenChip chip = getChip(value);
        if (chip == null) {
            return false;
        }

        chip.setAmount(chip.getAmount() + amount);
        stub.setAmount(stub.getAmount() + amount);

        if (!chips.contains(chip)) {

            // An unlisted chip becomes visible only if there is room or its value beats the lowest
            // visible one at index 0.
            if (chips.isEmpty() || chips.size() < config.getChips().getVisibleChipCount() || chips.get(0).getValue() < value) {

                int selectedIndex = getSelectedIndex();
                GoldenChip selectedChip = getChip();

                int index = 0;
                // Finds the ascending insertion point. Example: chips [5, 25], visible count 2,
                // adding 10 gives index 1 and [5, 10, 25], then 5 is dropped, leaving [10, 25].
                while (index < chips.size() && chips.get(index).getValue() < value) {
                    index++;
                }
                chips.add(index, chip);

                if (chips.size() > config.getChips().getVisibleChipCount()) {
                    Chip removed = chips.remove(0);
                    removed.setVisible(false);
                }

                restoreSelection(selectedIndex, selectedChip);

                // While animating, the new chip is hidden instead of laying out the panel.
                if (!isAnimating()) {
                    updateDimensions();
                } else {
                    chip.setVisible(false);
                }
                // The first visible chip makes the panel shown.
                if (chips.size() == 1) {
                    show();
                }

                emptyProperty().setValue(chips.isEmpty());
            }
        }

        return true;
    }

    public void add(Map<Integer, Integer> goldenChips) {
        for (Integer chip : goldenChips.keySet()) {
            add(chip, goldenChips.get(chip));
        }
    }

    /**
     * Returns false without changing anything when the amount is non-positive, the value is
     * unknown or fewer chips are held.
     */
    public boolean withdraw(int value, int amount) {
        if (amount <= 0) {
            return false;
        }
        GoldenChip chip = getChip(value);
        if (chip == null || chip.getAmount() < amount) {
            return false;
        }

        chip.setAmount(chip.getAmount() - amount);
        stub.setAmount(stub.getAmount() - amount);

        if (chip.getAmount() == 0 && chips.contains(chip)) {
            int selectedIndex = getSelectedIndex();
            GoldenChip selectedChip = getChip();

            chip.setVisible(false);
            chips.remove(chip);

            // Refills from the hidden chips just below the lowest visible one, or from the top of
            // allChips when none stay visible. Example: allChips [1, 5, 25, 100], chips [25, 100],
            // withdrawing all 25s leaves [100]; the scan starts at index 3, skips 25 now at 0 and
            // adds 5, giving [5, 100].
            int index = chips.isEmpty() ? allChips.size() : allChips.indexOf(chips.get(0));
            while (--index >= 0 && allChips.get(index).getAmount() == 0) {}

            // An index of -1 means no lower chip has an amount, so the list just shrinks.
            if (index >= 0) {
                chips.add(0, allChips.get(index));
            }
            restoreSelection(selectedIndex, selectedChip);

            emptyProperty().setValue(chips.isEmpty());
            if (isEmpty()) {
                hide();
            } else {
                if (!isAnimating()) {
                    updateDimensions();
                }
            }
        }

        return true;
    }

    public boolean withdraw(int value) {
        return withdraw(value, 1);
    }

    /**
     * Throws on the first entry that fails; entries already withdrawn stay withdrawn.
     */
    public void withdraw(Map<Integer, Integer> goldenChips) {
        for (Integer chip : goldenChips.keySet()) {
            if (!withdraw(chip, goldenChips.get(chip))) {
                throw new IllegalStateException("[GoldenChipsPanel] Cannot withdraw golden chips: [" + chip + "x" + goldenChips.get(chip) + "]");
            }
        }
    }

    @Override
    public GoldenChip getChip() {
        return (GoldenChip) super.getChip();
    }

    @Override
    public GoldenChip getChip(int value) {
        for (GoldenChip chip : allChips) {
            if (chip.getValue() == value) {
                return chip;
            }
        }
        return null;
    }

    public Map<Integer, Integer> getGoldenChips() {
        // Otherwise counts every chip with an amount, hidden ones included.
        if (isEmpty()) {
            return Collections.emptyMap();
        }
        Map<Integer, Integer> goldenChips = new HashMap<Integer, Integer>();
        for (GoldenChip chip : allChips) {
            if (chip.getAmount() > 0) {
                goldenChips.put(chip.getValue(), chip.getAmount());
            }
        }
        return goldenChips;
    }

    /**
     * Reselects the saved chip at its new position; if it left the list, picks a fallback: 0 when
     * it still has an amount, as it was pushed out at the low end, else the neighbour. Example:
     * [5, 25, 100] full with 25 selected at 1; withdrawing all 25s refills 1 at the front, giving
     * [1, 5, 100], and index + 1 = 2 lands on 100, the chip that followed 25. A null chip leaves
     * the selection alone.
     */
    protected void restoreSelection(int index, GoldenChip chip) {
        if (chip != null) {
            int newIndex = chips.indexOf(chip);
            if (newIndex >= 0) {
                setSelectedIndex(newIndex);
            } else {
                chip.setSelected(false);
                setSelectedIndex(-1);
                if (!isEmpty()) {
                    int fallbackIndex = chip.getAmount() > 0 ? 0
                            : (chips.size() == config.getChips().getVisibleChipCount() ?
                            Math.min(chips.size()-1, index + 1)
                            : Math.min(chips.size()-1, index));
                    setSelectedIndex(fallbackIndex);
                }
            }
        }
    }

    @Override
    protected void updateDimensions() {
        super.updateDimensions();
        // The toggle buttons are shown after every dimension update.
        toggleButtonsPanel.setVisible(true);
    }

    @Override
    protected void updateChipsPositions() {
        // The event fires before the empty check, so a visible empty panel still sends it.
        if (isVisible()) {
            eventBus.fireEvent(new UpdateEvent());
        }
        if (isEmpty()) {
            return;
        }

        boolean expanded = isExpanded();

        if (expanded) {
            // Lays chips left to right: the first at the padding plus its originX, each next one
            // after the previous width plus the interval; y is kept.
            for (int i=0; i<chips.size(); i++) {
                Chip chip = chips.get(i);
                if (i==0) {
                    chip.setPosition(config.getChips().getChipsPaddingLeft() + chip.originX(), chip.y());
                } else {
                    Chip prevChip = chips.get(i-1);
                    chip.setPosition(prevChip.x() + prevChip.width() + config.getChips().getChipsInterval(), chip.y());
                }
            }
        } else {
            // Collapsed, the selected chip and the stub share the left slot, and only the stub
            // stays visible below.
            Chip chip = getChip();
            if (chip != null) {
                chip.setPosition(config.getChips().getChipsPaddingLeft() + chip.originX(), chip.y());
            }
            stub.setPosition(config.getChips().getChipsPaddingLeft() + stub.originX(), stub.y());
        }

        for (Chip chip : chips) {
            chip.setVisible(expanded);
        }
        stub.setVisible(!expanded);
    }

    @Override
    protected void animate(boolean show) {
        // With a single chip, the parent animation is skipped: any running animation is stopped
        // and only an updateDimensions action is queued.
        if (chips.size() == 1) {
            WidgetAnimator animator = getChipsPanel().getAnimator();
            if (animator.isAnimating()) {
                animator.stop();
            }
            animator.addAction(new Runnable() {
                @Override
                public void run() {
                    updateDimensions();
                }
            });
            animator.start();
        } else {
            super.animate(show);
        }
    }

    /**
     * Counts occurrences of each value into target, e.g. [5, 5, 25] gives {5:2, 25:1}; a given
     * target is changed and returned. A null or empty source returns an empty immutable map and
     * leaves target untouched.
     */
    public static Map<Integer, Integer> groupChips(Collection<Integer> source, Map<Integer, Integer> target) {
        if (source == null || source.isEmpty()) {
            return Collections.emptyMap();
        }
        if (target == null) {
            target = new HashMap<Integer, Integer>();
        }
        for (Integer chip : source) {
            Integer oldCount = target.get(chip);
            int count = (oldCount == null ? 0 : oldCount);
            count++;
            target.put(chip, count);
        }
        return target;
    }

    public static Slice getChipSlice(int value) {
        // The slice name is the prefix plus the value, e.g. 25 gives "golden_chip_25".
        return ((WidgetFactory) GameContext.get("gameWidgetFactory")).getSlice(CHIP_SLICE_PREFIX + value);
    }

}
