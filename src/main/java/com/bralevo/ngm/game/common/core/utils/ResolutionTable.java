package com.bralevo.ngm.game.common.core.utils;

import com.bralevo.ui.device.Resolution;

import java.util.HashMap;
import java.util.Map;

/**
 * Groups measured viewport sizes by device and browser, then maps each exact size to an asset
 * folder. Lookups match width and height exactly, so a size one pixel off, such as 898x502, finds
 * nothing. Map keys only match a newly built Resolution if Resolution compares by width and
 * height.
 */
public class ResolutionTable {

    //IPAD
    public static final Resolution[] IPAD = {
            new Resolution(1024, 672), //full screen in portrait mode
            new Resolution(1024, 768), //full screen
            new Resolution(1024, 644), //browsers in portrait mode
            new Resolution(768, 1024),
            new Resolution(768, 928),
            new Resolution(768, 900) //iOS browser bottom bar opened
    };

    //IPHONE4
    public static final Resolution[] IPHONE4_STANDALONE = {
            new Resolution(960, 640), //full screen
            new Resolution(640, 960) //full screen in portrait mode
    };
    /**
     * These browser sizes map to "r960x538/" and the standalone sizes map to "r960x640/", so the
     * same device gets different folders in and out of the browser.
     */
    public static final Resolution[] IPHONE4_BROWSER = {
            new Resolution(960, 536), //even for phones in portrait mode it's horizontal resolution
            new Resolution(640, 832), //address bar / safari bottom bar opened (seems to be device construction feature) in portrait mode
            new Resolution(960, 610), //top bar closed - iphone context + ios7
            new Resolution(640, 852) //address bar / safari bottom bar opened (seems to be device construction feature) in portrait mode in context + ios7
    };

    //IPHONE5
    public static final Resolution[] IPHONE5_STANDALONE = {
            new Resolution(1136, 640), //full screen
            new Resolution(640, 1136) //full screen in portrait mode
    };
    /**
     * These browser sizes map to "r1136x538/" and the standalone sizes map to "r1136x640/".
     */
    public static final Resolution[] IPHONE5_BROWSER = {
            new Resolution(1136,536), //even for phones in portrait mode it's horizontal resolution
            new Resolution(640,1008), //address bar / safari bottom bar opened (seems to be device construction feature) in portrait mode
            new Resolution(1136,610), //top bar closed - iphone context + ios7
            new Resolution(640, 1028), //address bar / safari bottom bar opened (seems to be device construction feature) in portrait mode in iphone context + ios7
            new Resolution(640, 1096), //safari browser + ios8.0 respected layout + top and bottom panels opened (width is ignored for such resolution)
            new Resolution(640, 920) //safari + ios8.0 respected layout + top panel opened history/bookmarks/edit + bottom panel opened - back-forward+bookmarks+tabs+(logo) (width is ignored for such resolution)
    };

    //IPHONE6
    public static final Resolution[] IPHONE6 = {
            new Resolution(1334, 750), //full screen
            new Resolution(1334, 646), //browser address bar shown
            new Resolution(750, 1195), //safari browser + ios8.0 respected layout + top and bottom panels opened (width is ignored for such resolution)
            new Resolution(750, 1294), //safari browser + ios8.0 respected layout + top panel opened history/bookmarks/edit + bottom panel opened - back-forward+bookmarks+tabs+(logo) (width is ignored for such resolution)
            new Resolution(750, 1184), //firefox browser + ios8.0 respected layout + top panel opened
            new Resolution(1334, 710), //chrome browser + ios8.0
            new Resolution(1334, 598) //safari browser + ios8.0 respected layout + top panel opened History/Bookmarks/Edit + bottom panel opened - back-forward+bookmarks+tabs+(logo)
    };

    //IPHONE6_PLUS
    public static final Resolution[] IPHONE6_PLUS = {
            new Resolution(720,1181) //safari browser + ios8.0 respected layout + top and bottom panels opened
    };

    //8886, google-nexus-7, google-pixel-2-xl
    public static final Resolution[] ASUS = {
            new Resolution(1280, 696), //full screen in landscape mode
            new Resolution(800, 1128), //full screen in portrait mode
            new Resolution(1280, 328), //browser in landscape mode
            new Resolution(800, 574) //browser in portrait mode
    };

    //8886, Chrome
    public static final Resolution[] ASUS_CHROME = {
            new Resolution(1280, 665), //landscape mode, after address bar hide
            new Resolution(800, 1145), //portrait mode
    };

    /**
     * Same widths as ASUS_CHROME but 87 px taller in both orientations: 752 - 665 = 87 and 1232 -
     * 1145 = 87.
     */
    public static final Resolution[] ASUS_CHROME_V28 = {
            new Resolution(1280, 752), //landscape mode, after address bar hide
            new Resolution(800, 1232), //portrait mode
    };

    //GT-P5210, galaxy-tab-pro-12-2, google-nexus7-2013
    public static final Resolution[] GALAXY_TAB2_70 = {
            new Resolution(1024, 413), //full screen
            new Resolution(600, 837) //full screen in portrait mode
    };

    //GT-P5210, Chrome
    public static final Resolution[] GALAXY_TAB2_70_CHROME = {
            new Resolution(1024, 440), //landscape mode, after address bar hide
            new Resolution(600, 864) //portrait mode
    };

    /**
     * Again 87 px taller than the non-V28 set (527 - 440, 951 - 864). These sizes go to
     * "r1024x522/", while GALAXY_TAB2_70_CHROME goes to "r1024x480/".
     */
    public static final Resolution[] GALAXY_TAB2_70_CHROME_V28 = {
            new Resolution(1024, 527), //landscape mode, after address bar hide
            new Resolution(600, 951) //portrait mode
    };

    //GT-P5210
    public static final Resolution[] GALAXY_TAB3_7 = {
            new Resolution(1024, 461), //full screen
            new Resolution(600, 885) , //full screen in portrait mode
            new Resolution(1024, 488), //[with Opera] full screen
            new Resolution(600, 912) //[with Opera] full screen in portrait mode
    };

    //GT-P5210, Chrome v28
    public static final Resolution[] GALAXY_TAB3_7_CHROME_V28 = {
            new Resolution(1024, 575), //landscape mode, after address bar hide
            new Resolution(600, 999) //portrait mode
    };

    //SAMSUNG GT-N7100
    public static final Resolution[] GALAXY_NOTE_2 = {
            new Resolution(1280, 670), //full screen
            new Resolution(720, 1230) //full screen in portrait mode
    };

    //asus_t1005p, gt-p5110, galaxy-tab-s-10-5, galaxy-tab-pro-8-4
    public static final Resolution[] GALAXY_TAB10_1 = {
            new Resolution(1280, 696), //full screen in landscape mode
            new Resolution(800, 1176), //full screen in portrait mode
            new Resolution(800, 806), //browser in portrait mode
            new Resolution(1280, 326) //browser in landscape mode
    };

    //GT-P5100, GT-P5200, SM-T300, SM-T315, windows-surface
    public static final Resolution[] GALAXY_TAB10_3 = {
            new Resolution(1280, 775), //full screen
            new Resolution(800, 1255), //full screen in portrait mode
            new Resolution(1280, 688), //[with Opera] full screen
            new Resolution(800, 1168) //[with Opera] full screen in portrait mode
    };

    //HTC
    public static final Resolution[] HTC_ONE_X = {
            new Resolution(1280, 720), //full screen in landscape mode
            new Resolution(720, 1174) //full screen in portrait mode
    };

    //LG-E960
    public static final Resolution[] LG_NEXUS_4 = {
            new Resolution(1196, 622), //full screen in landscape mode
            new Resolution(768, 1038), //full screen in portrait mode
    };

    /**
     * 96 px taller than LG_NEXUS_4 (718 - 622, 1134 - 1038). These sizes go to "r1196x720/"
     * instead of "r1196x622/".
     */
    public static final Resolution[] LG_NEXUS_4_CHROME_V28 = {
            new Resolution(1196, 718), //full screen in landscape mode
            new Resolution(768, 1134) //full screen in portrait mode
    };

    //LG-F180K
    public static final Resolution[] LG_G2 = {
            new Resolution(1196, 574), //full screen in landscape mode
            //portrait mode is unknown
    };

    //LG-G470
    public static final Resolution[] LG_G4 = {
            new Resolution(720, 1148), //full screen in landscape mode
            new Resolution(720, 1146), //full screen in portrait mode
            new Resolution(1196, 672) //full screen in landscape mode with expolar
    };

    //nexus-7
    public static final Resolution[] NEXUS7 = {
            new Resolution(1280, 588), //browser in landscape mode
            new Resolution(800, 1056) //browser in portrait mode
    };

    //nexus-7
    public static final Resolution[] NEXUS7_CHROME_V28 = {
            new Resolution(1280, 704), //browser in landscape mode
            new Resolution(800, 1174) //browser in portrait mode
    };

    //SAMSUNG GT-I9100
    public static final Resolution[] S2 = {
            new Resolution(800, 442),
            new Resolution(442, 800)
    };

    //smg-sii, smg-sp, sgh-m979, gt-i9300i
    //SAMSUNG GT-I9300
    public static final Resolution[] S3 = {
            new Resolution(1280, 670), //full screen
            new Resolution(800, 1145), //full screen in portrait mode
            new Resolution(720, 1134), //full screen (gt-i9300i)
            new Resolution(720, 1022)
    };

    //SAMSUNG GT-I9300, Chrome
    public static final Resolution[] S3_S4_CHROME = {
            new Resolution(1280, 624), //landscape mode when address bar is closed
            new Resolution(720, 1184), //portrait mode
            new Resolution(1280, 574) //new s3 (Tablet is not supported)
    };

    //LG-D820
    public static final Resolution[] NEXUS_5 = {
            new Resolution(1196, 670)
    };

    //google-nexus-5x, google-nexus-6p
    public static final Resolution[] NEXUS_5X_6P = {
            new Resolution(1197, 581), //landscape mode
            new Resolution(1197, 679), //landscape mode, status bar is expanded
            new Resolution(720, 1056), //portrait mode
            new Resolution(720, 1154), //portrait mode, status bar is expanded
    };

    //lenovo-a850
    public static final Resolution[] LENOVO_A850 = {
            new Resolution(960, 419), //browser in landscape mode on create JS engine
            new Resolution(960, 503), //full screen
            new Resolution(540, 839), //browser in portrait mode on create JS engine
            new Resolution(540, 923), //full screen in portrait mode
            //stock browser
            new Resolution(960, 540), //full screen in landscape mode
            new Resolution(960, 462), //browser in landscape mode
            new Resolution(960, 427), //after address bar shown second time
            new Resolution(540, 960), //full screen in portrait mode
            new Resolution(540, 951), //browser in portrait mode
            new Resolution(540, 847), //after address bar shown second time
            new Resolution(540, 788) //full screen in portrait mode when keyboard called but message are not received yet
    };

    /**
     * The widths 897 and 899 are listed separately because matching is exact. A width of 898 would
     * not match either entry.
     */
    public static final Resolution[] LENOVO_A889 = {
            new Resolution(897, 502),
            new Resolution(899, 502)
    };

    //xiaomi-mi5, xiaomi-mi4lte
    public static final Resolution[] XIAOMI_UC = {
            new Resolution(720, 1144), //landscape mode, footer with address bar is visible
            new Resolution(1280, 680), //full screen in landscape mode
            new Resolution(720, 1063), //portrait mode, after address bar hide
            new Resolution(720, 1155), //top bar is closed
    };

    //xiaomi-mi4w native browser
    public static final Resolution[] XIAOMI_NATIVE = {
            new Resolution(720, 1038), //landscape mode, footer with address bar is visible
            new Resolution(1280, 630), //full screen in landscape mode
            new Resolution(720, 1048) //portrait mode, after address bar hide
    };

    //SAMSUNG SM-G925
    public static final Resolution[] S6EDGE = {
            new Resolution(720, 1136),
            new Resolution(1280, 672)
    };

    //lenovo Lenovo-2A7, MI-PAD-2A8
    public static final Resolution[] LENOVO_2A7 = {
            new Resolution(1024, 431), //full screen
            new Resolution(1024, 527), //full screen in portrait mode
            new Resolution(1024, 600),
            new Resolution(600, 1024),
            new Resolution(600, 951), //full screen in portrait mode
            new Resolution(600, 855) //full screen in portrait mode
    };
    //nokia
    public static final Resolution[] NOKIA_LUMIA = {
            new Resolution(1024, 522),
            new Resolution(1024, 1554)
    };
    // microsoft-surface-rt HTC
    public static final Resolution[] MICROSOFT_SURFACE_RT = {
            new Resolution(1366, 768),
            new Resolution(1024, 1821)
    };





    /**
     * Static fields initialise in textual order, so every array used below must be declared above
     * its map. Otherwise withSpecificFolder receives null and class initialisation fails. Each map
     * is an anonymous HashMap subclass filled by its instance initialiser.
     */
    public final static Map<Resolution, String> r1024x768 = new HashMap<Resolution, String>(){{
        final String path = "r1024x768/";
        putAll(withSpecificFolder(IPAD, path));
    }};

    public final static Map<Resolution, String> r960x640 = new HashMap<Resolution, String>(){{
        final String path = "r960x640/";
        putAll(withSpecificFolder(IPHONE4_STANDALONE, path));
    }};

    public final static Map<Resolution, String> r960x538 = new HashMap<Resolution, String>(){{
        final String path = "r960x538/";
        putAll(withSpecificFolder(IPHONE4_BROWSER, path));
    }};

    public final static Map<Resolution, String> r1136x640 = new HashMap<Resolution, String>(){{
        final String path = "r1136x640/";
        putAll(withSpecificFolder(IPHONE5_STANDALONE, path));
    }};

    public final static Map<Resolution, String> r1136x538 = new HashMap<Resolution, String>(){{
        final String path = "r1136x538/";
        putAll(withSpecificFolder(IPHONE5_BROWSER, path));
    }};

    public final static Map<Resolution, String> r800x442 = new HashMap<Resolution, String>(){{
        final String path = "r800x442/";
        putAll(withSpecificFolder(S2, path));
    }};

    /**
     * The folder name is not the literal screen size. LENOVO_A850 sizes such as 960x540 and
     * 540x960 also land here.
     */
    public final static Map<Resolution, String> r1024x480 = new HashMap<Resolution, String>(){{
        final String path = "r1024x480/";
        putAll(withSpecificFolder(GALAXY_TAB2_70, path));
        putAll(withSpecificFolder(GALAXY_TAB2_70_CHROME, path));
        putAll(withSpecificFolder(LENOVO_A850, path));
        putAll(withSpecificFolder(GALAXY_TAB3_7, path));
    }};

    public final static Map<Resolution, String> r1024x522 = new HashMap<Resolution, String>(){{
        final String path = "r1024x522/";
        putAll(withSpecificFolder(NOKIA_LUMIA, path));
        putAll(withSpecificFolder(GALAXY_TAB2_70_CHROME_V28, path));
        putAll(withSpecificFolder(GALAXY_TAB3_7_CHROME_V28, path));
        putAll(withSpecificFolder(LENOVO_2A7, path));
    }};

    /**
     * Some sizes repeat across these arrays: 1280x696 in ASUS and GALAXY_TAB10_1, 1280x670 in S3
     * and GALAXY_NOTE_2, 800x1145 in ASUS_CHROME and S3. Later putAll calls overwrite them with
     * the same path, so the order here does not matter. A size placed in two different maps would
     * resolve to whichever map the caller checks first.
     */
    public final static Map<Resolution, String> r1280x800 = new HashMap<Resolution, String>(){{
        final String path = "r1280x800/";
        putAll(withSpecificFolder(IPHONE6_PLUS, path));
        putAll(withSpecificFolder(HTC_ONE_X, path));
        putAll(withSpecificFolder(ASUS_CHROME, path));
        putAll(withSpecificFolder(ASUS_CHROME_V28, path));
        putAll(withSpecificFolder(GALAXY_TAB10_1, path));
        putAll(withSpecificFolder(GALAXY_TAB10_3, path));
        putAll(withSpecificFolder(ASUS, path));
        putAll(withSpecificFolder(S3, path));
        putAll(withSpecificFolder(GALAXY_NOTE_2, path));
        putAll(withSpecificFolder(NEXUS7_CHROME_V28, path));
        putAll(withSpecificFolder(XIAOMI_UC, path));
        putAll(withSpecificFolder(S6EDGE, path));
    }};

    /**
     * Portrait sizes such as 720x1184 and 720x1048 share this folder with the 1280-wide landscape
     * sizes.
     */
    public final static Map<Resolution, String> r1280x588 = new HashMap<Resolution, String>(){{
        final String path = "r1280x588/";
        putAll(withSpecificFolder(NEXUS7, path));
        putAll(withSpecificFolder(S3_S4_CHROME, path));
        putAll(withSpecificFolder(XIAOMI_NATIVE, path));
    }};

    public final static Map<Resolution, String> r1366x768 = new HashMap<Resolution, String>(){{
        final String path = "r1366x768/";
        putAll(withSpecificFolder(MICROSOFT_SURFACE_RT, path));
    }};

    public final static Map<Resolution, String> r1334x750 = new HashMap<Resolution, String>(){{
        final String path = "r1334x750/";
        putAll(withSpecificFolder(IPHONE6, path));
    }};

    public final static Map<Resolution, String> r1196x720 = new HashMap<Resolution, String>(){{
        final String path = "r1196x720/";
        putAll(withSpecificFolder(LG_NEXUS_4_CHROME_V28, path));
        putAll(withSpecificFolder(NEXUS_5, path));
        putAll(withSpecificFolder(LG_G4, path));
        putAll(withSpecificFolder(NEXUS_5X_6P, path));
    }};

    public final static Map<Resolution, String> r1196x622 = new HashMap<Resolution, String>(){{
        final String path = "r1196x622/";
        putAll(withSpecificFolder(LG_NEXUS_4, path));
        putAll(withSpecificFolder(LG_G2, path));
    }};

    public final static Map<Resolution, String> r897x502 = new HashMap<Resolution, String>(){{
        final String path = "r897x502/";
        putAll(withSpecificFolder(LENOVO_A889, path));
    }};

    /**
     * Maps every resolution in the array to the same path. Repeated resolutions collapse into one
     * entry, an empty array gives an empty map, and a null array throws NullPointerException in
     * the loop.
     */
    public static Map<Resolution, String> withSpecificFolder(Resolution[] resolutions, String path){
        Map<Resolution, String> map = new HashMap<Resolution, String>();
        for (Resolution resolution: resolutions) {
            map.put(resolution, path);
        }
        // A new map is built on each call. Callers copy its entries with putAll, so nothing is
        // shared between the tables.
        return map;
    }
}
