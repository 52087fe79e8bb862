/*
 * Derives localized and branded variants of resource names. A lowercased language code is inserted
 * before the last dot, and a lowercased brand is added as a directory before the file name.
 * getLocalizedBrandedJmms returns only these variants, never the input names, for the caller to
 * append.
 */
package com.bralevo.ngm.game.common.core.utils;

import java.util.LinkedList;
import java.util.List;

public class LocalizationUtils {

    public static final String LANGUAGE_URL_PARAM = "language";
    public static final String BRAND_URL_PARAM = "brand";
    private static final String ENGLISH_LANGUAGE = "en";

    public static List<String> getLocalizedBrandedJmms(List<String> baseJmms, String language, String brand) {

        List<String> fullJmmsList = new LinkedList<String>();
        List<String> localizedJMMsList = null;

        // Lowercasing happens before the English check, so EN and en both skip localization.
        if (language != null) {
            language = language.toLowerCase();
        }

        if (brand != null) {
            brand = brand.toLowerCase();
        }

        // A null, empty or English language adds no localized names; the list then stays null,
        // which also blocks the combined step below.
        if (language != null && !language.isEmpty() && !ENGLISH_LANGUAGE.equals(language)) {
            localizedJMMsList = getLocalizedJmms(baseJmms, language);
            fullJmmsList.addAll(localizedJMMsList);
        }

        if (brand != null && !brand.isEmpty()) {
            fullJmmsList.addAll(getBrandedJmms(baseJmms, brand));
        }

        // Combined variants apply the brand to the localized names. Example: res/bg.jmm with
        // language DE and brand X yields res/bg_de.jmm, res/x/bg.jmm and res/x/bg_de.jmm, in that
        // order.
        if (brand != null && !brand.isEmpty() &&
                language != null && !language.isEmpty() &&
                localizedJMMsList != null && localizedJMMsList.size() > 0) {
            fullJmmsList.addAll(getBrandedJmms(localizedJMMsList, brand));
        }

        return fullJmmsList;
    }

    private static List<String> getLocalizedJmms(List<String> baseJmms, String language) {
        List<String> localizedJmms = new LinkedList<String>();
        for (String baseJmm : baseJmms) {
            localizedJmms.add(getLocalizedJmmName(baseJmm, language));
        }
        return localizedJmms;
    }

    private static List<String> getBrandedJmms(List<String> baseJmms, String brand) {
        List<String> brandedJmms = new LinkedList<String>();
        for (String baseJmm : baseJmms) {
            brandedJmms.add(getBrandedJmmName(baseJmm, brand));
        }
        return brandedJmms;
    }

    private static String getLocalizedJmmName(String baseJmmFile, String language) {
        String localizedName = baseJmmFile;
        int lastDotPosition = baseJmmFile.lastIndexOf(".");
        // A name without a dot is returned as is, so its localized variant equals the base name.
        if (lastDotPosition > -1) {
            localizedName = (baseJmmFile.substring(0, lastDotPosition))
                    .concat("_").concat(language)
                    .concat(baseJmmFile.substring(lastDotPosition));
        }
        return localizedName;
    }

    private static String getBrandedJmmName(String baseJmmFile, String brand) {
        String brandedName;
        int lastSlashPosition = baseJmmFile.lastIndexOf("/");
        // The brand goes between the last slash and the file name; with no slash, the result
        // becomes /brand/name with a leading slash.
        if (lastSlashPosition > -1) {
            brandedName = (baseJmmFile.substring(0, lastSlashPosition+1))
                    .concat(brand).concat(baseJmmFile.substring(lastSlashPosition));
        } else {
            brandedName = "/".concat(brand).concat("/").concat(baseJmmFile);
        }
        return brandedName;
    }
}
