/*
 * Static helpers for common game code that read the game configuration JSON, the JMM variables and
 * the text resources from GameContext. Each source is looked up on first use and cached in a
 * static field until clear() resets it. Lookups fall back to 0, false or null instead of failing.
 * Text lookup fills "{n}" placeholders, and checkCommonSounds logs whether every common sound key
 * exists in the JMM sound resources.
 */
package com.bralevo.ngm.game.common.core.utils;

import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.core.jmm.json.JsonArray;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.Variables;
import com.bralevo.ngm.core.jmm.model.resource.SoundResource;
import com.bralevo.ngm.core.jmm.model.resource.TextResource;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.utils.log.Logger;

import java.util.Map;

public class CommonUtils {

	/**
	 * These caches are shared by all callers; clear() must run whenever GameContext is given new
	 * values, or stale objects stay in use.
	 */
	private static JsonObject config;
	private static Variables vars;
	private static Map <String, TextResource> texts;

	private CommonUtils() {
        /* Hide constructor */
	}

	private static JsonObject getConfig() {
		if (config == null) {
			// Left null if the context holds no "gameConfiguration", so the next call looks it up
			// again.
			config = GameContext.get("gameConfiguration");
		}
		return config;
	}

	private static Variables getVariables() {
		if (vars == null) {
			vars = ((Jmm) GameContext.get("jmm")).getVariables();
		}
		return vars;
	}

	private static Map <String, TextResource> getTexts() {
		if (texts == null) {
			//noinspection unchecked
			texts = GameContext.get("gameTexts");
		}
		return texts;
	}

	/**
	 * Missing keys read as 0, which callers cannot tell apart from a configured 0.
	 */
	public static int getConfigInt(String key) {
		Integer value = getConfig().getInt(key);
		return value != null ? value : 0;
	}

	public static float getConfigFloat(String key) {
		Float value = getConfig().getNumber(key);
		return value != null ? value : 0f;
	}

	public static boolean getConfigBool(String key) {
		// A missing key reads as false.
		Boolean value = getConfig().getBoolean(key);
		return value != null && value;
	}

	/**
	 * Unlike the scalar getters, a missing key gives null rather than an empty array.
	 */
	public static int[] getConfigIntArray(String key) {
		JsonArray jsonArray = getConfig().getArray(key);
		int[] array = null;
		if (jsonArray != null) {
			array = new int[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {
				array[i] = jsonArray.getInt(i);
			}
		}
		return array;
	}

	public static int getIntVariable(String key) {
		Integer value = null;
		// Any failure in the variables lookup, including a missing "jmm" context entry, is
		// swallowed and read as 0.
		try {
			value = getVariables().getInt(key);
		} catch (Throwable t) {
		}
		return value != null ? value : 0;
	}

	/**
	 * A missing key is logged as an error and returns null.
	 */
	public static String getText(String key) {
		TextResource tr = getTexts().get(key);
		if (tr == null) {
			Logger.error("[CommonUtils] Cannot find text with key \"" + key + "\" in game Jmm");
		}
		return tr == null ? null : tr.getValue();
	}

	/**
	 * Placeholder "{i}" gets params[i], replacing every occurrence; e.g. "Win {0} of {1}" with
	 * "5", "10" becomes "Win 5 of 10". A missing key stays null.
	 */
	public static String getText(String key, String... params) {
		String text = getText(key);
		if (text != null) {
			int i = 0;
			for (String p : params) text = text.replace("{" + i++ + "}", p);
		}
		return text;
	}

	/**
	 * Same placeholder rule as getText, applied to a given string; text must not be null.
	 */
	public static String format(String text, String... params) {
		String result = text;
		int i = 0;
		for (String p : params) result = result.replace("{" + i++ + "}", p);
		return result;
	}

	/**
	 * Returns false and logs a warning when the map is null or empty, or when any common sound key
	 * is missing.
	 */
	public static boolean checkCommonSounds(Map<String, SoundResource> jmmSounds) {
		boolean result;
		if (jmmSounds == null || jmmSounds.size() == 0) {
			Logger.warn("[CommonUtils] Cannot check common sounds, JMM Sounds map is null or empty.");
			result = false;
		} else {
			result = true;
			final String NL = "\n";
			final String PREFIX = "[CommonUtils] ";
			StringBuilder sb = new StringBuilder(PREFIX);
			for (CommonConsts.Sound cs : CommonConsts.Sound.values()) {
				// A sound is missing when no sound resource holds it.
				boolean found = false;
				for (SoundResource soundResource : jmmSounds.values()) {
					// Checks every resource, even after a match; a key in any one frames map
					// counts as found.
					found |= soundResource.getFrames().keySet().contains(cs.getKey());
				}
				if (!found) {
					result = false;
					// The buffer still holding only the prefix means this is the first missing
					// key, so the header goes first; later keys are joined with ", ", e.g.
					// "...found:\nA, B".
					if (sb.length() == PREFIX.length()) {
						sb.append("The common sounds with following IDs cannot be found:").append(NL).append(cs.getKey());
					} else {
						sb.append(", ").append(cs.getKey());
					}
				}
			}
			if (!result) {
				sb.append(NL).append("The common module may work incorrectly since one of common sounds is not found in the JMM.");
				Logger.warn(sb.toString());
			} else {
				sb.append("All common sounds found in the JMM.");
				Logger.info(sb.toString());
			}
		}
		return result;
	}

	public static void clear() {
		config = null;
		vars = null;
		texts = null;
	}
}
