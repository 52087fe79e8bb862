/*
 * Drives a strip of chip widgets that is either expanded, showing every chip side by side, or
 * minimized, showing a single chip. The constructor builds the shared properties and then runs
 * init, which looks up the buttons, calls the subclass's initChips and sizes the panel. Only after
 * that does it wire the plus, minus and toggle buttons, so init must have assigned those widgets
 * first. Changing expandedProperty starts a width animation whose end action re-runs
 * updateDimensions. Changing selectedIndex moves the selected flag between chips. Each layout pass
 * fires an UpdateEvent on a private bus while the panel is visible, and outside code subscribes to
 * it through addEventHandler.
 */
package com.bralevo.ngm.game.common.table.ui.controller;

import com.bralevo.game.animation.Animation;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.EventBus;
import com.bralevo.game.events.Handler;
import com.bralevo.game.events.SimpleEventBus;
import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.events.interaction.SwipeEvent;
import com.bralevo.game.events.interaction.SwipeHandler;
import com.bralevo.game.widget.InteractiveWidget;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.animation.WidgetAnimator;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.parents.PanelWidget;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.event.GameResetEvent;
import com.bralevo.ngm.game.common.core.event.UpdateEvent;
import com.bralevo.ngm.game.common.table.Sound;
import com.bralevo.ngm.game.common.table.TableGameConfiguration;
import com.bralevo.ngm.game.common.table.ui.view.IBottomPanelView;
import com.bralevo.ngm.game.common.table.ui.widget.Chip;
import com.bralevo.ui.Direction;
import com.bralevo.utils.binding.properties.BooleanProperty;
import com.bralevo.utils.binding.properties.IntegerProperty;
import com.bralevo.utils.binding.properties.ObjectProperty;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.game.UserContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pythagoras.i.IPoint;
import pythagoras.i.Point;

public abstract class AbstractChipsPanel implements GameResetEvent.Handler {

	/**
	 * getChipSlice appends the chip value to this prefix, so a chip of value 5 uses the slice
	 * named "chip_5".
	 */
	public static final String CHIP_SLICE_PREFIX = "chip_";
	public static final String CHIP_MASK_SLICE = "chip_mask";
	public static final String CHIP_HIGHLIGHT_SLICE = "chip_highlight";

	protected IBottomPanelView view;
	protected UserContext userContext;
	protected TableGameConfiguration config;

	/**
	 * List order is the on-screen order from left to right, and selectedIndex indexes into this
	 * list.
	 */
	protected List<Chip> chips;
	/**
	 * Holds the button, swipe and reset registrations, which reset removes all at once; per-chip
	 * registrations are kept apart in chipsHandlers.
	 */
	protected List<HandlerRegistration> handlers;
	/**
	 * chips handlers are stored for each chip value.
	 */
	protected Map<Integer, List<HandlerRegistration>> chipsHandlers;
	protected PanelWidget container;
	protected InteractiveWidget toggleButtonsPanel;
	protected InteractiveWidget plusButton;
	protected InteractiveWidget minusButton;

	protected Slice chipHighlightSlice;
	protected Slice chipMaskSlice;

	protected EventBus eventBus;
	/**
	 * The value -1 means no chip is selected, because getChipByIndex returns null for any index
	 * outside the list.
	 */
	protected IntegerProperty selectedIndex;
	protected ObjectProperty<IPoint> sizeProperty;
	protected BooleanProperty emptyProperty;
	protected BooleanProperty visibleProperty;

	/**
	 * Every invalidation calls animate with the current value, so any call to setExpanded starts
	 * the resize animation.
	 */
	protected BooleanProperty expandedProperty = new BooleanProperty() {
		@Override
		protected void invalidate() {
			super.invalidate();
			animate(expandedProperty.getValue());
		}
	};

	/**
	 * Only a right swipe reacts, by expanding; other directions are ignored. The same handler
	 * instance is attached to the panel and to every chip.
	 */
	protected SwipeHandler swipeHandler = new SwipeHandler() {
		public void onSwipe(SwipeEvent swipeEvent) {
			if (swipeEvent.getDirection() == Direction.RIGHT) {
				expand();
			}
		}
	};

	public AbstractChipsPanel(IBottomPanelView view) {
		// Both slices are fetched before init runs, because initChip applies them to every chip it
		// prepares.
		chipHighlightSlice = ((WidgetFactory) GameContext.get("gameWidgetFactory")).getSlice(CHIP_HIGHLIGHT_SLICE);
		chipMaskSlice = ((WidgetFactory) GameContext.get("gameWidgetFactory")).getSlice(CHIP_MASK_SLICE);
		eventBus = new SimpleEventBus();
		// Clears the selected flag on the old chip and sets it on the new one; an index outside
		// the list, such as -1, is skipped for that side.
		selectedIndex = new IntegerProperty(-1) {
			@Override
			protected void fireChange(Number vOld, Number vNew) {
				Chip chip = getChipByIndex(vOld.intValue());
				if (chip != null) {
					chip.setSelected(false);
				}
				chip = getChipByIndex(vNew.intValue());
				if (chip != null) {
					chip.setSelected(true);
				}
				// When minimized and idle, only the selected chip (or the first with none) is
				// shown, so the strip is re-laid out to swap in the new chip.
				if (!isExpanded() && !isAnimating()) {
					updateChipsPositions();
				}

				super.fireChange(vOld, vNew);
			}
		};
		sizeProperty = new ObjectProperty<IPoint>(null);
		emptyProperty = new BooleanProperty(true);
		// Pushes the new visibility onto the panel widget before listeners are notified.
		visibleProperty = new BooleanProperty(true) {
			@Override
			protected void invalidate() {
				getChipsPanel().setVisible(visibleProperty.getValue());
				super.invalidate();
			}
		};

		this.view = view;
		userContext = GameContext.get("userContext");
		config = GameContext.get(CommonConsts.Key.CONFIGURATION);
		chips = new ArrayList<Chip>();
		handlers = new ArrayList<HandlerRegistration>();
		chipsHandlers = new HashMap<Integer, List<HandlerRegistration>>();

		// Assigns plusButton, minusButton and toggleButtonsPanel, which the handler wiring below
		// dereferences. A subclass's initChips therefore runs before that subclass's own
		// constructor body.
		init();

		handlers.add(plusButton.addClickHandler(new ClickHandler() {
			@Override
			public void onClick() {
				changePanelState(true);
			}
		}));

		handlers.add(minusButton.addClickHandler(new ClickHandler() {
			@Override
			public void onClick() {
				changePanelState(false);
			}
		}));

		handlers.add(toggleButtonsPanel.addClickHandler(new ClickHandler() {
			@Override
			public void onClick() {
				// Flips the current state, and like the plus and minus buttons it is ignored while
				// an animation runs.
				changePanelState(!isExpanded());
			}
		}));

		// Kept in handlers, so a reset also unsubscribes the panel from later resets.
		handlers.add(GameContext.eventBus().addHandler(GameResetEvent.Handler.class, this));
	}

	public PanelWidget getChipsPanel() {
		return view.chipsPanel();
	}

	protected void init() {
		container = new PanelWidget();
		toggleButtonsPanel = (InteractiveWidget) getChipsPanel().lookup("toggle_buttons_panel");
		plusButton = (InteractiveWidget) getChipsPanel().lookup("plus_button");
		minusButton = (InteractiveWidget) getChipsPanel().lookup("minus_button");
		getChipsPanel().addChild(container);

		// The swipe handler goes on the panel only when the configuration enables swiping; chips
		// still get it in initChip regardless.
		if (config.getChips().isSwipeSupported()) {
			handlers.add(getChipsPanel().addSwipeHandler(swipeHandler));
		}

		initChips();
		// Sizing must follow initChips, because the width is computed from the chips that were
		// just created.
		updateDimensions();
	}
	
	protected abstract void initChips();

	protected void initChip(final Chip chip, Slice slice) {
		// Vertically centres the scaled chip, e.g. panel height 100, slice height 80, scale 0.5
		// gives (100 - 40) / 2 = 30, so the position y is the scaled originY 20 + 30 = 50.
		int y = (int) ((getChipsPanel().height() - (slice.height() * config.getChips().getDefaultChipScale())) / 2);
		// The unscaled slice size becomes the chip size, and the configured default scale is
		// applied afterwards.
		chip.setSize((int) slice.width(), (int) slice.height());
		chip.setOrigin(chip.width() / 2, chip.height() / 2);
		chip.setPosition(0, (int) (chip.originY() * config.getChips().getDefaultChipScale()) + y);
		chip.setSlice(slice);
		chip.setScale(config.getChips().getDefaultChipScale(), config.getChips().getDefaultChipScale());
		chip.setMask(chipMaskSlice);
		chip.setHighlightSlice(chipHighlightSlice);

		// Registrations are grouped by chip value, so two chips with equal values share one list,
		// and destroyChip on either one removes the handlers of both.
		List<HandlerRegistration> chipHandlers = chipsHandlers.get(chip.getValue());
		if (chipHandlers == null) {
			chipHandlers = new ArrayList<HandlerRegistration>();
			chipsHandlers.put(chip.getValue(), chipHandlers);
		}

		chipHandlers.add(chip.addClickHandler(new ClickHandler() {
			public void onClick() {
				selectChip(chip);
			}
		}));

		chipHandlers.add(chip.addSwipeHandler(swipeHandler));
	}

	/**
	 * Only removes the click and swipe registrations; the chip stays in chips and in the
	 * container.
	 */
	protected void destroyChip(Chip chip) {
		List<HandlerRegistration> chipHandlers = chipsHandlers.get(chip.getValue());
		if (chipHandlers != null) {
			for (HandlerRegistration reg : chipHandlers) {
				reg.removeHandler();
			}
			chipsHandlers.remove(chip.getValue());
		}
	}

	public BooleanProperty expandedProperty() {
		return expandedProperty;
	}

	public Boolean isExpanded() {
		return expandedProperty.getValue();
	}

	public void setExpanded(Boolean expanded) {
		expandedProperty.setValue(expanded);
	}

	public IntegerProperty getSelectedIndexProperty() {
		return selectedIndex;
	}

	public Integer getSelectedIndex() {
		return selectedIndex.getValue();
	}

	public void setSelectedIndex(Integer selectedIndex) {
		this.selectedIndex.setValue(selectedIndex);
	}

	protected void selectChip(int index) {
		setSelectedIndex(index);
	}

	/**
	 * Selects specified chip.
	 *
	 * @param chip chip to select.
	 */
	public void selectChip(Chip chip) {
		// indexOf returns -1 for a chip that is not in the list, which deselects the current chip
		// and leaves nothing selected.
		selectChip(chips.indexOf(chip));
	}

	protected Chip getChipByIndex(int index) {
		return (index >= 0 && index < chips.size()) ? chips.get(index) : null;
	}

	public Chip getChip() {
		return getChipByIndex(getSelectedIndex());
	}

	/**
	 * Returns the first chip whose value matches, or null when none does.
	 */
	public Chip getChip(int value) {
		for (Chip chip : chips) {
			if (chip.getValue() == value) {
				return (chip);
			}
		}

		return (null);
	}

	public ObjectProperty<IPoint> sizeProperty() {
		return sizeProperty;
	}

	public BooleanProperty emptyProperty() {
		return emptyProperty;
	}
	
	public boolean isEmpty() {
		return chips.isEmpty();
	}

	public IPoint getChipAbsolutePosition(int value) {
		Chip chip = getChip(value);
		// When no chip has the value, it falls back to the container's absolute position.
		return chip != null ? chip.getAbsolutePosition():
			new Point(container.getAbsolutePosition().x(), container.getAbsolutePosition().y());
	}

	public BooleanProperty visibleProperty() {
		return visibleProperty;
	}

	public Boolean isVisible() {
		return visibleProperty().getValue();
	}

	/**
	 * Hides the panel.
	 */
	public void hide() {
		visibleProperty.setValue(false);
	}

	/**
	 * Shows the panel.
	 */
	public void show() {
		visibleProperty.setValue(true);
	}

	/**
	 * Minimizes the panel.
	 */
	public void minimize() {
		setExpanded(false);
    }

	/**
	 * Expands the panel.
	 */
	public void expand() {
		setExpanded(true);
	}
	
	public void changePanelState(boolean expand) {
		// Clicks that arrive while the panel is animating neither play a sound nor change state.
		if (!getChipsPanel().getAnimator().isAnimating()) {
			if (expand) {
				playExpandSound();
				expand();
			}
			else {
				playMinimizeSound();
				minimize();
			}
		}
	}

	protected void updateDimensions() {
		// An empty panel is left unsized. The toggle is shown only when there are at least two
		// chips, plus only when minimized, and minus only when expanded.
		if (!isEmpty()) {
			getChipsPanel().setSize(getWidth(), getChipsPanel().height());
	    	sizeProperty.setValue(getChipsPanel().size());
	    	container.setSize(getChipsPanel().width(), getChipsPanel().height());
	    	toggleButtonsPanel.setVisible(chips.size() > 1);
	    	plusButton.setVisible(isExpanded() ? false : true);
	    	minusButton.setVisible(isExpanded());
	    	updateChipsPositions();
		}
	}

	protected void updateChipsPositions() {
		if (isVisible()) {
			// Fires even when there are no chips, as long as the panel is visible.
			eventBus.fireEvent(new UpdateEvent());
		}
		if (!isEmpty()) {
	    	if (isExpanded()) {		//expanded state
	    		Chip chip, prevChip;
	        	for (int index = 0; index < chips.size(); index++) {
	        		chip = chips.get(index);
	        		chip.setVisible(true);
		        	if (index == 0) {
		        		// With left padding 10 and a 60-wide chip whose origin is 30, the first
		        		// chip gets x = 40.
		        		chip.setPosition(config.getChips().getChipsPaddingLeft() + chip.originX(), chip.y());
		        	}
		        	else {
		        		prevChip = chips.get(index - 1);
		        		// Each later chip starts after the previous one's unscaled width plus the
		        		// interval, so prev x 40, width 60 and interval 5 give x = 105.
		        		chip.setPosition(prevChip.x() + prevChip.width() + config.getChips().getChipsInterval(), chip.y());
		        	}
	        	}
	    	}
	    	else {						//minimized state
	        	for (Chip chip : chips) {
	        		chip.setVisible(false);
	        	}
	        	// Minimized shows the selected chip, or the first chip when nothing is selected.
	        	Chip chip = getChip();
	        	if (chip == null) {
	        		chip = chips.get(0);
	        	}
        		chip.setVisible(true);
        		chip.setPosition(config.getChips().getChipsPaddingLeft() + chip.originX(), chip.y());
	    	}
		}
	}

	protected void animate(boolean show) {
		// Any running animation is stopped first. With fewer than two chips nothing is animated or
		// resized here, so the width stays as it is.
		final WidgetAnimator animator = getChipsPanel().getAnimator();

		if (animator.isAnimating()) {
			animator.stop();
		}
        if (chips.size() >= 2) {
    		// Tweens the panel width from its current value to getWidth, which already reflects
    		// the new expanded value. During the tween the container stays narrower than the panel
    		// by the right padding.
    		animator.add(new Animation.One(new Animation.AbstractValue() {

    					public void set(float value) {
    						getChipsPanel().setSize((int) value, getChipsPanel().height());
    						sizeProperty.setValue(getChipsPanel().size());
    						container.setSize((int) value - config.getChips().getChipsPaddingRight(), container.height());
    					}

    				}).from(getChipsPanel().width()).to(getWidth()).
    				in(config.getAnimations().getChipsPanelToggleDuration()).easeInOut());

    		// After the tween the container is unclipped and widened to the panel's final width,
    		// then updateDimensions lays the chips out again.
    		animator.addAction(new Runnable() {

    			public void run() {
    				container.setClipped(false);
    				container.setSize(getChipsPanel().width(), container.height());
    			}

    		});

    		animator.addAction(new Runnable() {

    			public void run() {
    				updateDimensions();
    			}

    		});

        	// When expanding, chips are positioned before the tween so the growing clipped
        	// container reveals them. When minimizing, they are re-laid out only by the end
        	// action.
        	if (show) {
        		updateChipsPositions();
        	}
        	container.setClipped(true);
        	animator.start();
        }
	}

	public boolean isAnimating() {
		return getChipsPanel().getAnimator().isAnimating();
	}

	/**
	 * Expanded example: left and right padding 10, interval 5, three chips 60 wide gives 10 + 10 +
	 * 5 × 2 + 180 = 210. Minimized uses the first chip's width plus both paddings, giving 80, even
	 * when a different chip is the one shown.
	 */
	public int getWidth() {
		int width = 0;

		if (!isEmpty()) {
	    	if (isExpanded()) {
		    	width = config.getChips().getChipsPaddingLeft() + config.getChips().getChipsPaddingRight() + config.getChips().getChipsInterval() * (chips.size() - 1);

		        for (Widget chip : chips) {
		        	width += chip.width();
		        }
	    	}
	    	else {		//minimized
	        	width = chips.get(0).width() + config.getChips().getChipsPaddingLeft() + config.getChips().getChipsPaddingRight();
	    	}
		}

    	return (width);
	}

	public <H extends Handler> HandlerRegistration addEventHandler(Class<H> type, H handler) {
		return eventBus.addHandler(type, handler);
	}

	@Override
	public void reset() {
		// Removes only the registrations in handlers; per-chip handlers in chipsHandlers are left
		// in place.
		for (HandlerRegistration registration : handlers) {
			registration.removeHandler();
		}
		handlers.clear();
	}
	
    public static Slice getChipSlice(int value) {
    	return ((WidgetFactory) GameContext.get("gameWidgetFactory")).getSlice(CHIP_SLICE_PREFIX + value);
    }

	protected void playExpandSound() {
		GameContext.audio().playImmediately(Sound.PLUS_BUTTON.getId());
	}
    
	protected void playMinimizeSound() {
		GameContext.audio().playImmediately(Sound.MINUS_BUTTON.getId());
	}

}
