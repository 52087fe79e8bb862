/*
 * Builds the ordered list of resource names to load for one device, language and brand. Callers
 * set the device, language, brand and name groups through the setters, then call getJmmNames. It
 * appends the base names, then device and OS variants, then Ogg names for devices without MP3
 * support, then localized or branded variants, and finally puts the config names at the front.
 * Device and OS variants are made by inserting a postfix before the last dot of each name. Without
 * a device, only base, localized and config names appear.
 */
package com.bralevo.ngm.game.common.core.utils;

import com.bralevo.ui.device.IDevice;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class JmmNamesBuilder {

    private Log log = Logger.getLogger(JmmNamesBuilder.class);

    private enum DeviceTypes {
        TABLET,
        PHONE,
        SMALL_SCREEN_DEVICE
    }

    private enum OsTypes {
        IOS,
        ANDROID
    }

    /**
     * Thresholds on the shorter screen side, in pixels: a non-phone below 605 may count as small,
     * and a phone above 540 counts as a full phone.
     */
    private static final int SCREEN_HEIGHT_LIMIT = 605;
    private static final int SCREEN_HEIGHT_LIMIT_PHONE = 540;


    /**
     * Postfix text for each device and OS class, filled once in the static block and only read
     * afterwards.
     */
    private static Map<DeviceTypes,String> devicePostfixes = new HashMap<DeviceTypes, String>();
    private static Map<OsTypes,String> osPostfixes = new HashMap<OsTypes, String>();

    static {
        devicePostfixes.put(DeviceTypes.TABLET, "tablet");
        devicePostfixes.put(DeviceTypes.PHONE, "phone");
        devicePostfixes.put(DeviceTypes.SMALL_SCREEN_DEVICE, "small");

        osPostfixes.put(OsTypes.IOS, "ios");
        osPostfixes.put(OsTypes.ANDROID, "android");
    }

    IDevice device;
    String language;
    String brand;

    /**
     * Each group starts empty, so a group whose setter is never called adds nothing to the result.
     */
    List<String> baseJmmNames = Collections.emptyList();
    List<String> configJmmNames = Collections.emptyList();
    List<String> specificDeviceJmmNames = Collections.emptyList();
    List<String> specificOsJmmNames = Collections.emptyList();
    List<String> oggMediaJmmNames = Collections.emptyList();

    List<String> fullJmmNamesList = new LinkedList<String>();

    public void setDevice(IDevice device) {
        this.device = device;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setJmmNames(String[] baseJmmNames) {
        this.baseJmmNames = Arrays.asList(baseJmmNames);
    }

    public void setConfigJmmNames(String[] configJmmNames) {
        this.configJmmNames = Arrays.asList(configJmmNames);
    }

    public void setSpecificDeviceJmmNames(String[] specificDeviceJmmNames) {
        this.specificDeviceJmmNames = Arrays.asList(specificDeviceJmmNames);
    }

    public void setSpecificOsJmmNames(String[] specificOsJmmNames) {
        this.specificOsJmmNames = Arrays.asList(specificOsJmmNames);
    }

    public void setOggMediaJmmNames(String[] specificMediaJmmNames) {
        this.oggMediaJmmNames = Arrays.asList(specificMediaJmmNames);
    }

    /**
     * Order matters here. Localization runs after the device, OS and Ogg names are added, so those
     * names get localized variants too. Config names are inserted last at index 0, so they lead
     * the result without being localized. Example with base a.jmm, config c.jmm, no device and
     * language de: the result is c.jmm, a.jmm, a_de.jmm.
     */
    public String[] getJmmNames() {
        fullJmmNamesList.addAll(baseJmmNames);
        if (device!= null) {
            addSpecificDeviceJmms();
            addSpecificOsJmms();
        }
        addSpecificMediaJmms();
        addLocalizedJmms();
        addConfigJmms();

        return fullJmmNamesList.toArray(new String[fullJmmNamesList.size()]);
    }

    private void addSpecificMediaJmms() {

        // Ogg names are added only when a device is set and reports no MP3 support.
        if (device != null && !device.supportsMP3()) {
            fullJmmNamesList.addAll(oggMediaJmmNames);
        }
    }

    private void addLocalizedJmms() {
        log.info("Localization: ["
                .concat(language==null? "default": language)
                .concat("]; Brand: [")
                .concat(brand==null?"default":brand).concat("]"));
        // Receives the names gathered so far and appends only their variants; the unmodified names
        // stay where they are.
        fullJmmNamesList.addAll(LocalizationUtils.getLocalizedBrandedJmms(fullJmmNamesList, language, brand));
    }

    private void addSpecificDeviceJmms() {
        String devicePostfix;

        // Width and height here are the longer and shorter screen sides, so the choice does not
        // depend on rotation.
        int width = Math.max(device.getResolution().getHeight(), device.getResolution().getWidth());
        int height = Math.min(device.getResolution().getHeight(), device.getResolution().getWidth());
        if (device.isPhone()) {
            // Phones whose shorter side exceeds 540 get the phone postfix, except Windows phones,
            // which, like all smaller phones, get the small postfix. Example: a 720x1280
            // non-Windows phone gives height 720, so phone.
            if(height > SCREEN_HEIGHT_LIMIT_PHONE && !device.isWindowsPhone()) {
                devicePostfix = devicePostfixes.get(DeviceTypes.PHONE);
            } else {
                devicePostfix = devicePostfixes.get(DeviceTypes.SMALL_SCREEN_DEVICE);
            }
        } else {
            // Non-phones are small only when the shorter side is under 605 and the integer ratio
            // of longer to shorter side is below 3. Example: 1024x600 gives 600 and 1024/600 = 1,
            // so small; 1280x800 gives tablet.
            if (height < SCREEN_HEIGHT_LIMIT && width/height < 3) {
                devicePostfix = devicePostfixes.get(DeviceTypes.SMALL_SCREEN_DEVICE);
            } else {
                devicePostfix = devicePostfixes.get(DeviceTypes.TABLET);
            }
        }

        for (String baseJmmName : specificDeviceJmmNames) {
            fullJmmNamesList.add(addSpecificPostfix(baseJmmName, devicePostfix));
        }
    }

    private String addSpecificPostfix(String baseJmmName, String postfix) {
        // The regex matches only the last dot, the one with no dot after it, and puts the postfix
        // before it: res/bg.jmm with tablet becomes res/bg_tablet.jmm. A name with no dot is
        // returned unchanged.
        return baseJmmName.replaceAll("\\.(?=[^\\.]*$)", "_" + postfix + ".");
    }

    private void addConfigJmms() {
        // Inserting at index 0 keeps the config names in their given order, ahead of all other
        // names.
        fullJmmNamesList.addAll(0, configJmmNames);
    }

    private void addSpecificOsJmms() {
        String osPostfix;
        if (device.isIos()) {
            osPostfix = osPostfixes.get(OsTypes.IOS);
        } else {
            osPostfix = osPostfixes.get(OsTypes.ANDROID);
        }
        for (String baseJmmName : specificOsJmmNames) {
            fullJmmNamesList.add(addSpecificPostfix(baseJmmName, osPostfix));
        }
    }
}
