/*
 * Identifies the device's vendor ROM once and caches the result in static fields. check reads
 * system properties through the getprop command in a fixed order, and the first non-empty one sets
 * romName and romVersion. If none is set, Build.DISPLAY is searched for FLYME; failing that, the
 * upper-cased manufacturer becomes the name and Build.UNKNOWN the version. The is methods, getName
 * and getVersion all go through check, so only the first call runs any commands.
 */
package com.telrovex.app.util;

import android.os.Build;
import android.text.TextUtils;

import h.k.c.log.Logger2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomUtils {

	public static final String ROM_MIUI = "MIUI";
	public static final String ROM_EMUI = "EMUI";
	public static final String ROM_OPPO = "OPPO";
	public static final String ROM_VIVO = "VIVO";
	public static final String ROM_QIKU = "QIKU";
	public static final String ROM_FLYME = "FLYME";
	public static final String ROM_SMARTISAN = "SMARTISAN";

	private static String romName;
	private static String romVersion;

	public static boolean check(String rom) {
		// Once romName is set it is reused, and detection does not run again in this process.
		if (null != romName) {
			return romName.equals(rom);
		}
		if (!TextUtils.isEmpty(romVersion = getProp("ro.miui.ui.version.name"))) {
			romName = ROM_MIUI;
		} else if (!TextUtils.isEmpty(romVersion = getProp("ro.build.version.emui"))) {
			romName = ROM_EMUI;
		} else if (!TextUtils.isEmpty(romVersion = getProp("ro.build.version.opporom"))) {
			romName = ROM_OPPO;
		} else if (!TextUtils.isEmpty(romVersion = getProp("ro.vivo.os.version"))) {
			romName = ROM_VIVO;
		} else if (!TextUtils.isEmpty(romVersion = getProp("ro.smartisan.version"))) {
			romName = ROM_SMARTISAN;
		} else {
			romVersion = Build.DISPLAY;
			if (romVersion.toUpperCase().contains(ROM_FLYME)) {
				romName = ROM_FLYME;
			} else {
				romVersion = Build.UNKNOWN;
				// This fallback is the only route by which QIKU or "360" can match in is360: the
				// manufacturer must upper-case to one of them.
				romName = Build.MANUFACTURER.toUpperCase();
			}
		}
		return romName.equals(rom);
	}

	public static String getName() {
		if (null == romName) {
			// An empty string only triggers detection; the boolean result is discarded.
			check("");
		}
		return romName;
	}

	public static String getProp(String name) {
		String line = null;
		BufferedReader input = null;
		try {
			// Starts one process per lookup and keeps only the first output line; readLine gives
			// null when the command prints nothing.
			Process p = Runtime.getRuntime().exec("getprop " + name);
			input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
			line = input.readLine();
			input.close();
		} catch (IOException ex) {
			Logger2.error("Rom","Unable to read prop " + name + ":ex:" + ex);
			// Callers test the result with TextUtils.isEmpty, so null on failure works like an
			// empty value and detection moves on to the next property.
			return null;
		} finally {
			if (null != input) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return line;
	}

	public static String getVersion() {
		if (null == romVersion) {
			check("");
		}
		return romVersion;
	}

	public static boolean is360() {
		return check(ROM_QIKU) || check("360");
	}

	public static boolean isEmui() {
		return check(ROM_EMUI);
	}

	public static boolean isFlyme() {
		return check(ROM_FLYME);
	}

	public static boolean isMiui() {
		return check(ROM_MIUI);
	}

	public static boolean isOppo() {
		return check(ROM_OPPO);
	}

	public static boolean isSmartisan() {
		return check(ROM_SMARTISAN);
	}

	public static boolean isVivo() {
		return check(ROM_VIVO);
	}
}
