/*
 * Each test starts a demo host through HostRun, or registers its own Device, and checks a core
 * helper by what it leaves behind: the pause flag, the host's printed output, tracked analytics
 * events, message box visibility and callbacks, autotest replies, generated help files, jmm name
 * lists and resize events. The host output builds up over a run, so a test that needs only later
 * output notes the length first and compares the part after it. The help generator tests write
 * their inputs into a temporary folder and read the results back with the UTF-8 helpers at the
 * end.
 */
package com.bralevo.ngm.game.common.core;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.activity.JmmParseErrorEvent;
import com.bralevo.game.events.activity.LoadingResourceEvent;
import com.bralevo.game.events.activity.ResizeScreenEvent;
import com.bralevo.game.events.activity.ResizeScreenHandler;
import com.bralevo.game.view.FullCycleUIBuilder;
import com.bralevo.game.view.UIBuilder;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.resource.SoundResource;
import com.bralevo.ngm.game.common.core.platformrequests.DeviceSpecificResizeRequest;
import com.bralevo.ngm.game.common.core.ui.CustomMessageBox;
import com.bralevo.ngm.game.common.core.ui.IMessageBox;
import com.bralevo.ngm.game.common.core.utils.CommonUtils;
import com.bralevo.ngm.game.common.core.utils.HelpGenerator;
import com.bralevo.ngm.game.common.core.utils.JmmNamesBuilder;
import com.bralevo.ngm.game.common.core.utils.ResolutionTable;
import com.bralevo.ngm.game.common.core.utils.UrlParams;
import com.bralevo.ngm.game.common.slot.ui.SlotMessageBox;
import com.bralevo.ngm.game.common.slot.ui.view.IBaseMainView;
import com.bralevo.ui.device.Device;
import com.bralevo.ui.device.Resolution;
import demo.host.DemoGames;
import demo.host.HostRun;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The core's helpers for games and launchers: pause, loading, jmm errors, analytics, the message
 * box, autotest, the help generator and the jmm names.
 */
public class CoreUtilitiesTest {

    /**
     * Gives each test a new empty directory, removed after the test, so the help generator never
     * sees files from another test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void anUnsupportedOrientationPausesTheGameUntilTurnedBack() {
        HostRun run = new HostRun(DemoGames.SLOT);
        // Turning the screen to portrait pauses the slot demo, and turning it back to 1280 by 720
        // resumes it.
        run.run("resize 720 1280");
        assertTrue(GameContext.isPaused());
        run.run("resize 1280 720");
        assertFalse(GameContext.isPaused());
    }

    @Test
    public void loadingIsReportedUntilDoneAndJmmErrorsAreListed() {
        HostRun run = new HostRun(DemoGames.SLOT);
        // Passing the whole output as the message shows it when the assertion fails; start-up has
        // to report progress 25 and progress 100.
        assertTrue(run.printed(), run.printed().contains("\"progress\": 25}")
                && run.printed().contains("\"progress\": 100}"));
        // Only output printed after this point is compared below.
        int before = run.printed().length();
        GameContext.eventBus().fireEvent(new LoadingResourceEvent(50));
        GameContext.eventBus().fireEvent(new JmmParseErrorEvent(Arrays.asList("a.jmm", "b.jmm")));
        // The exact match proves that the loading event at 50 prints nothing here and that the two
        // jmm names become one fatal GameErrorNotification listing both.
        assertEquals("game: {\"classifier\": \"GameErrorNotification\", \"fatal\": true, \"message\": "
                + "\"Configuration file(s) error: <br>[a.jmm, b.jmm]\"}\n", run.printed().substring(before));
    }

    @Test
    public void analyticsTracksTheGamesEventsUnderItsCode() {
        new HostRun(DemoGames.SLOT);
        // The tracker records the category, action and game code joined by slashes, with demo_slot
        // as the slot demo's code.
        Analytics.log("Free spin", "Info");
        assertEquals(Collections.singletonList("Free spin/Info/demo_slot"),
                GameContext.services().getTracker("ptAnalytics").getEvents());
    }

    @Test
    public void theMessageBoxHidesTheGameAndClosesOnlyWhenClosable() {
        new HostRun(DemoGames.SLOT);
        UIBuilder builder = new FullCycleUIBuilder();
        builder.setJmm(GameContext.<Jmm>get("jmm"));
        IBaseMainView view = builder.build(IBaseMainView.class);
        CustomMessageBox box = new SlotMessageBox(view, null);
        final List<String> seen = new ArrayList<>();
        box.addHideHandler(new IMessageBox.HideHandler() {
            @Override
            public void onHide() {
                seen.add("hide");
            }
        });
        // Showing the box hides the game's bottom panel.
        box.show(Collections.singletonList(view.logo()));
        assertTrue(box.isVisible());
        assertFalse(view.bottomPanel().isVisible());
        ((com.bralevo.game.widget.InteractiveWidget) view.mbCloseButton()).click();
        assertTrue(box.isVisible());
        box.show(Collections.singletonList(view.logo()), new Runnable() {
            @Override
            public void run() {
                seen.add("closed");
            }
        });
        // Showing the box again while it is open runs the hide handler once, before any new click.
        assertEquals(Collections.singletonList("hide"), seen);
        ((com.bralevo.game.widget.InteractiveWidget) view.mbCloseButton()).click();
        ((com.bralevo.game.widget.InteractiveWidget) view.mbCloseButton()).click();
        // The two clicks add one more hide and run the close callback once, and the bottom panel
        // comes back.
        assertEquals(Arrays.asList("hide", "hide", "closed"), seen);
        assertTrue(view.bottomPanel().isVisible());
    }

    @Test
    public void theCloseSceneAutotestClosesTheOpenPanel() {
        HostRun run = new HostRun(DemoGames.TABLE);
        // The paytable is opened through a host message and must be shown before closeScene runs.
        run.run("msg {\"classifier\": \"IShowPaytableRequest\"}");
        assertTrue(run.run("show paytable").contains(": shown"));
        assertTrue(run.run("autotest closeScene {}").contains("autotest: {\"result\":\"ok\"}"));
        assertTrue(run.run("show paytable").contains(": hidden"));
    }

    @Test
    public void theHelpGeneratorFillsTheTemplateWithEachText() throws Exception {
        File dir = folder.getRoot();
        // With only the folder given, HTML_TEXT is the placeholder that gets replaced by each
        // help_xx.txt to make help_xx.html.
        write(new File(dir, "help_template.html"), "<body>HTML_TEXT</body>");
        write(new File(dir, "help_en.txt"), "Spin to win");
        // The non-ASCII text checks that the output keeps UTF-8 from the input to the page.
        write(new File(dir, "help_de.txt"), "Drehen für Gewinne");
        HelpGenerator.main(new String[] {dir.getPath()});
        assertEquals("<body>Spin to win</body>", read(new File(dir, "help_en.html")));
        assertEquals("<body>Drehen für Gewinne</body>", read(new File(dir, "help_de.html")));
        // After a successful run the template and the texts it used are gone.
        assertFalse(new File(dir, "help_template.html").exists() || new File(dir, "help_en.txt").exists());
    }

    @Test
    public void theHelpGeneratorKeepsTheTemplateAndTextsItDidNotUse() throws Exception {
        File dir = folder.getRoot();
        write(new File(dir, "help_template.html"), "<body>{{TEXT}}</body>");
        write(new File(dir, "help_en.txt"), "Spin to win");
        // The template lacks the default placeholder, so this existing page must stay untouched
        // and the inputs must remain.
        write(new File(dir, "help_en.html"), "<body>Old</body>");
        HelpGenerator.main(new String[] {dir.getPath()});
        assertEquals("<body>Old</body>", read(new File(dir, "help_en.html")));
        // The old page is deleted so that the second run starts with only the template and the
        // text.
        assertTrue(new File(dir, "help_en.txt").exists() && new File(dir, "help_en.html").delete());
        write(new File(dir, "help_template.html"), "<body>{{TEXT}}</body>");
        // The second argument names the placeholder to replace; the test then checks only that the
        // template and the text still exist.
        HelpGenerator.main(new String[] {dir.getPath(), "{{TEXT}}"});
        assertTrue(new File(dir, "help_template.html").exists() && new File(dir, "help_en.txt").exists());
    }

    @Test
    public void launchersNameTheJmmsAssetsAndUrlsForTheDevice() {
        JmmNamesBuilder names = new JmmNamesBuilder();
        // Overriding isPhone is what adds the _phone variants to the names below.
        Device phone = new Device(1280, 720) {
            @Override
            public boolean isPhone() {
                return true;
            }
        };
        names.setDevice(phone);
        names.setLanguage("DE");
        names.setBrand("casino");
        names.setJmmNames(new String[] {"games/slot.jmm"});
        names.setSpecificDeviceJmmNames(new String[] {"games/slot.jmm"});
        names.setConfigJmmNames(new String[] {"config.jmm"});
        // Config jmms come first; then each base name expands to itself, its phone variant, its
        // language variant (DE written as lower case de) and the phone and language variant, and
        // that same set repeats under the brand folder.
        assertEquals(Arrays.asList("config.jmm", "games/slot.jmm", "games/slot_phone.jmm", "games/slot_de.jmm",
                "games/slot_phone_de.jmm", "games/casino/slot.jmm", "games/casino/slot_phone.jmm",
                "games/casino/slot_de.jmm", "games/casino/slot_phone_de.jmm"), Arrays.asList(names.getJmmNames()));
        assertEquals("r1024x768/", ResolutionTable.r1024x768.get(new Resolution(1024, 768)));
        // A screen of 1280 by 752 still gets the r1280x800 prefix, so the lookup does not need an
        // exact size.
        assertEquals("r1280x800/", ResolutionTable.r1280x800.get(new Resolution(1280, 752)));
        new HostRun(DemoGames.TABLE, "domain=example.org", "back_url=lobby");
        // Each part ends with an ampersand, so the two join straight into one query string.
        assertEquals("domain=example.org&back_url=lobby&",
                UrlParams.getInstance().createDomainParam() + UrlParams.getInstance().createBackParam());
    }

    @Test
    public void aCommonSoundIsMissingOnlyWhenNoResourceHoldsIt() {
        StringBuilder allButTick = new StringBuilder();
        for (CommonConsts.Sound sound : CommonConsts.Sound.values()) {
            if (!sound.getKey().equals("tick")) {
                // Builds a JSON body such as "a": 100, "b": 100 for every common sound except
                // tick.
                allButTick.append(allButTick.length() == 0 ? "" : ", ").append('"').append(sound.getKey()).append("\": 100");
            }
        }
        // tick goes into a second resource, extra; the map is copied into a HashMap so that
        // resource can be removed.
        Map<String, SoundResource> sounds = new HashMap<>(Jmm.parse("{\"sounds\": {\"main\": {" + allButTick
                + "}, \"extra\": {\"tick\": 100}}}").getSoundResources());
        assertTrue(CommonUtils.checkCommonSounds(sounds));
        sounds.remove("extra");
        // With extra removed, no resource holds tick and the check fails.
        assertFalse(CommonUtils.checkCommonSounds(sounds));
    }

    @Test
    public void theIos7ResizeFixIsAddedOnce() {
        GameContext.register(new Device(1024, 700) {
            @Override
            public boolean isIphone() {
                return true;
            }
        });
        DeviceSpecificResizeRequest request = new DeviceSpecificResizeRequest(GameContext.eventBus());
        request.execute("{\"classifier\": \"DeviceSpecificResizeRequest\", \"deviceId\": \"IOS7\", \"width\": 1024}", null);
        // Run twice with the same IOS7 request, to show the second call adds nothing.
        request.execute("{\"classifier\": \"DeviceSpecificResizeRequest\", \"deviceId\": \"IOS7\", \"width\": 1024}", null);
        final List<Integer> heights = new ArrayList<>();
        GameContext.eventBus().addHandler(ResizeScreenHandler.class, new ResizeScreenHandler() {
            @Override
            public void resizeScreen(int width, int height) {
                heights.add(height);
            }
        });
        GameContext.eventBus().fireEvent(new ResizeScreenEvent(1024, 700));
        GameContext.advance(50);
        // A resize to 700 arrives as 700, and after 50 ms one more resize arrives with height 600;
        // only one follow-up means the fix was added once.
        assertEquals(Arrays.asList(700, 600), heights);
    }

    private static void write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
