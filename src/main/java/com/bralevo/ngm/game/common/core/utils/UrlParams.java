/*
 * Keeps the page's query parameters in one shared instance that init replaces wholesale. Getters
 * read the first value of a key, and the create methods build "key=value&" fragments that callers
 * concatenate into a query string, each giving "" when its value is absent. The domain is held
 * apart from the parameter map and only changes through setDomain.
 */
package com.bralevo.ngm.game.common.core.utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UrlParams {
    public static String DOMAIN = "domain";
    public static String BACK_URL = "back_url";
    public static String BACK_URL2 = "backUrl";
    public static String SOUND = "ns";
    public static String LANGUAGE = "language";

    /**
     * Starts with an empty map, so reads before init return null instead of failing.
     */
    private static UrlParams instance = new UrlParams(new HashMap<>());

    private Map<String, List<String>> params = null;
    private String domain;

    public static UrlParams getInstance() {
        return instance;
    }

    public static void init(Map<String, List<String>> parameters) {
        instance.setParams(parameters);
    }

    private UrlParams(Map<String, List<String>> params) {
        this.params = params;
    }

    private void setParams(Map<String, List<String>> params) {
        this.params = params;
    }

    public String getByKey(String key) {
        List<String> values = params.get(key);
        // A repeated key yields only its first value.
        return values == null ? null : values.get(0);
    }

    public String getBackUrl() {
        String backUrl = getByKey(BACK_URL);
        // Falls back to the "backUrl" spelling when "back_url" is missing.
        if (backUrl == null) {
            backUrl = getByKey(BACK_URL2);
        }
        return backUrl;
    }

    public String getSoundUrl() {
        return getByKey(SOUND);
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String createDomainParam() {
        return domain == null ? "" : DOMAIN + "=" + domain + "&";
    }

    public String createBackParam() {
        // Always writes the "back_url" key, even when the value came from "backUrl".
        return getBackUrl() == null ? "" : BACK_URL + "=" + getBackUrl() + "&";
    }

    public String createSoundParam() {
        // Sound is a bare flag, so it yields "ns&" with no value.
        return params.containsKey(SOUND) ? SOUND + "&" : "";
    }

    public String createUrlParam(String key, String value) {
        return value == null ? "" : key + "=" + value + "&";
    }
}
