/*
 * Plays the example slot on the console host with cheated reel stops, and follows the win
 * animation chain by polling widgets between short waits. The animations helper finds animation
 * widgets among the direct children of main-scene-content. The tests use it to tell which section
 * is playing, whether pooled sprites are reused, and whether reel-stop animations are released on
 * a new spin. Some tests first change the configuration held in GameContext, then check that the
 * chain still credits the win and enables the spin button again. The last test runs
 * WinLineAnimation on its own over a dynamic proxy of its data.
 */
package com.bralevo.ngm.game.common.slot;

import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.ParentWidget;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.animation.AnimationWidget;
import com.bralevo.game.widget.animation.SpriteAnimationWidget;
import com.bralevo.game.widget.controls.LabelWidget;
import com.bralevo.game.widget.parents.IPanel;
import com.bralevo.game.widget.slot.reel.IReel;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.slot.animation.IWinAnimatorData;
import com.bralevo.ngm.game.common.slot.animation.ScaleSymbolAnimation;
import com.bralevo.ngm.game.common.slot.animation.SymbolAnimator;
import com.bralevo.ngm.game.common.slot.animation.WinLineAnimation;
import com.bralevo.ngm.game.common.slot.engine.SlotEngine;
import demo.host.DemoGames;
import demo.host.HostRun;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The win animation chain of the example slot, on the console host.
 */
public class WinChainTest {

    private HostRun run;

    @Before
    public void setUp() {
        // Each test starts its own host run of the example slot.
        run = new HostRun(DemoGames.SLOT);
    }


    /** The animations over the reels: the children of the scene's content of the class (and sprite id). */
    private static <W extends Widget> List<W> animations(Class<W> type, String id) {
        // Only direct children are searched; a null id matches any widget of the type, otherwise
        // the widget's id must equal it.
        List<W> found = new ArrayList<>();
        for (Widget child : ((ParentWidget) HostRun.widget("main-scene-content")).getChildren()) {
            if (type.isInstance(child) && (id == null || id.equals(child.getId()))) {
                found.add(type.cast(child));
            }
        }
        return found;
    }

    @Test
    public void fiveSevensPlayFiveOfAKindTheSpecialSevensTheBigWinThenTheLine() {
        run.run("cheat 0 3 2 1 0", "click spinButton");
        List<String> sections = new ArrayList<>();
        for (int i = 0; i < 200 && sections.size() < 5; i++) {
            run.run("wait 100");
            // The checks are ordered, so a poll records only the first section that is showing. A
            // section is added only the first time it appears, so the list keeps the order in
            // which the sections began.
            String section = HostRun.widget("fiveOAKMsg").isVisible() ? "five of a kind"
                    : !animations(SpriteAnimationWidget.class, "seven_special").isEmpty() ? "special"
                    : HostRun.widget("bigWinMsg").isVisible() ? "big win"
                    : HostRun.widget("big_win_animation").isVisible() ? "celebration"
                    : ((LabelWidget) HostRun.widget("winLineMsg")).getValue().startsWith("Line 1") ? "line 1" : null;
            if (section != null && !sections.contains(section)) {
                sections.add(section);
            }
        }
        // Comparing the list's string form checks both which sections were seen and their order.
        assertEquals("[five of a kind, special, big win, celebration, line 1]", sections.toString());
    }

    @Test
    public void theSpecialSpritesGoBackToThePoolForTheNextRound() {
        // A set, because the same sprite widgets turn up on many polls of the first round.
        Set<SpriteAnimationWidget> first = new HashSet<>();
        run.run("cheat 0 3 2 1 0", "click spinButton");
        // The first round is polled for the full 10 s, so its chain has time to run and return its
        // sprites before the second spin.
        for (int i = 0; i < 100; i++) {
            run.run("wait 100");
            first.addAll(animations(SpriteAnimationWidget.class, "seven_special"));
        }
        run.run("cheat 0 3 2 1 0", "click spinButton");
        List<SpriteAnimationWidget> second = new ArrayList<>();
        // The second round stops polling at the first poll that finds any special sprite.
        for (int i = 0; i < 100 && second.isEmpty(); i++) {
            run.run("wait 100");
            second.addAll(animations(SpriteAnimationWidget.class, "seven_special"));
        }
        assertEquals(5, first.size());
        // Every sprite of the second round must be one of the first round's five, which shows they
        // were taken from the pool again rather than created anew.
        assertTrue(first.containsAll(second));
        // Over the sevens of line 1, the reels' middle row.
        for (SpriteAnimationWidget sprite : first) {
            assertEquals(180, sprite.getAbsolutePosition().y());
            // The sprites sit at y 180 over the middle row, with x stepping by 160 from 245: 245,
            // 405, 565 and so on.
            assertEquals(0, (sprite.getAbsolutePosition().x() - 245) % 160);
        }
    }

    @Test
    public void aGameWithNoWildAnimatesItsWinsAndGivesTheSpinBack() {
        ((SlotGameConfiguration) GameContext.get(CommonConsts.Key.CONFIGURATION)).setWildSymbolId(null);
        // Three cherries on line 1, three lemons on line 3.
        String printed = run.run("cheat 2 1 0 0 6", "click spinButton", "wait 8000", "show spinButton");
        // Both line wins are credited as 7 in all, and the spin button is enabled again, so the
        // chain ran to its end with no wild symbol set.
        assertTrue(printed, printed.contains("\"amount\": 7}"));
        assertTrue(printed, printed.contains(" enabled"));
    }

    @Test
    public void aSpinReleasesTheReelStopAnimationsStillRunning() {
        // No win; a scatter stops in the middle of the last reel.
        run.run("cheat 0 0 0 0 7", "click spinButton");
        // Polls every 50 ms, for up to 5 s, until the stopped scatter's scale animation appears.
        for (int i = 0; i < 100 && animations(ScaleSymbolAnimation.class, null).isEmpty(); i++) {
            run.run("wait 50");
        }
        assertEquals(1, animations(ScaleSymbolAnimation.class, null).size());
        run.run("click spinButton");
        // Read straight after the click with no wait, so the new spin must remove the running
        // animation at once.
        assertEquals(0, animations(ScaleSymbolAnimation.class, null).size());
    }

    @Test
    public void aGameWithNoSymbolAnimationsStopsItsReelsAndGivesTheSpinBack() {
        ((SlotGameConfiguration) GameContext.get(CommonConsts.Key.CONFIGURATION)).getSymbolAnimations().clear();
        // Three cherries on line 1, and a scatter stops in the middle of the last reel.
        String printed = run.run("cheat 2 1 0 0 7", "click spinButton", "wait 8000", "show spinButton");
        // With the symbol animations cleared, the chain must still credit the 7 and give the spin
        // button back.
        assertTrue(printed, printed.contains("\"amount\": 7}"));
        assertTrue(printed, printed.contains(" enabled"));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aSymbolAnimationAskedForWithNoSlotIsAddedToTheContent() {
        List reels = AutotestApi.getStage().current().getRoot().lookupGroup("reels");
        // The animator is built here over the scene content and the live reels and display, so the
        // animation it returns must appear among that content's children.
        SymbolAnimator animator = new SymbolAnimator((IPanel) HostRun.widget("main-scene-content"), (List<IReel>) reels,
                ((SlotEngine) GameContext.get(CommonConsts.Key.ENGINE)).getDisplay());
        AnimationWidget animation = animator.getSymbolAnimation(2, "scale_animation");
        assertTrue(animations(ScaleSymbolAnimation.class, null).contains(animation));
    }

    @Test
    public void theLinesSectionOfATotalWinWithNoLinesIsPausedAndResumed() {
        // A total win of 100 with no lines, which the section repeats.
        InvocationHandler data = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                // Answers the calls the section makes: empty paylines and round wins, the live
                // game state, a total win of 100, and, for any other call that returns an
                // interface, another proxy using this handler.
                switch (method.getName()) {
                    case "getPaylines": case "getRoundWins": return new ArrayList<>();
                    case "getGameState": return GameContext.get(CommonConsts.Key.GAME_STATE);
                    case "getTotalWin": return 100L;
                    // Any other return type gets null, which a proxy cannot turn into a primitive
                    // return value.
                    default: return method.getReturnType().isInterface() ? Proxy.newProxyInstance(
                            getClass().getClassLoader(), new Class<?>[] {method.getReturnType()}, this) : null;
                }
            }
        };
        WinLineAnimation section = new WinLineAnimation((IWinAnimatorData) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {IWinAnimatorData.class}, data));
        // With no lines to show, the section must still report itself animated after a pause and a
        // resume.
        section.start();
        section.pause();
        section.resume();
        assertTrue(section.isAnimated());
    }
}
