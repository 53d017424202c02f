/*
 * Keeps a most-recently-used list of at most ten fonts, in memory and in SharedPreferences, as
 * Font.toString values joined with ';'. initialize must run first: it stores the context that
 * getRecentFonts passes to FontDownloader and loads the saved list. addFont moves a font to the
 * front, drops older entries with the same name, trims the tail and saves at once. getRecentFonts
 * returns, in recency order, only the recent fonts that FontDownloader reports as fully
 * downloaded.
 */
package com.telrovex.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.telrovex.app.module.my.bean.Font;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import org.litepal.LitePalApplication;

public class RecentFontsManager {
    private static LinkedList<Font> recentFonts = new LinkedList<>();
    private static SharedPreferences prefs;
    private static Context context;

    public static void addFont(Font font) {
        // Lets addFont run before initialize by opening the same preference file through LitePal's
        // application context.
        if (null == prefs) {
            prefs = LitePalApplication.getContext().getSharedPreferences("recent_fonts_prefs", Context.MODE_PRIVATE);
        }
        if (null == recentFonts) {
            recentFonts = new LinkedList<>(loadRecentFonts());

        }

        // Remove an existing entry with the same name
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24, any entry with the same name is removed, so a re-added font replaces
            // its older copy. Below API 24, the iterator loop also requires a non-null
            // after-picture URL before it removes an entry.
            recentFonts.removeIf(font1 -> font1.getName().equals(font.getName()));
        }else {
            Iterator<Font> iterator = recentFonts.iterator();
            while (iterator.hasNext()) {
                Font font1 = iterator.next();
                if (font1.getName().equals(font.getName())&& font1.getAfter_picture_url()!=null) {
                    iterator.remove();
                }
            }
        }
        // Add font to front of the list
        recentFonts.addFirst(font);

        // Keep only the most recent 10 fonts
        if (recentFonts.size() > 10) {
            // One removal is enough, because each call adds a single entry to a list that was at
            // most ten long.
            recentFonts.removeLast();
        }

        // Save the updated list of fonts
        saveRecentFonts();
    }

    private static LinkedList<Font> loadRecentFonts() {
        String fontsString = prefs.getString("recent_fonts", "");
        LinkedList<Font> fonts = new LinkedList<>();
        if (!fontsString.isEmpty()) {
            // Any entry for which Font.fromString returns null is skipped, so the remaining
            // entries still load.
            String[] fontNames = fontsString.split(";");
            for (String fontName : fontNames) {
                Font font = Font.fromString(fontName);
                if (font != null) {
                    fonts.add(font);
                }
            }
        }
        return fonts;
    }

    private static void saveRecentFonts() {
        SharedPreferences.Editor editor = prefs.edit();
        StringBuilder fontsBuilder = new StringBuilder();
        for (Font font : recentFonts) {
            if (fontsBuilder.length() > 0) {
                fontsBuilder.append(";");
            }
            fontsBuilder.append(font.toString());
        }
        editor.putString("recent_fonts", fontsBuilder.toString());
        // apply writes in the background; the in-memory list is already current for later calls.
        editor.apply();
    }

    /**
     * A font counts as downloaded when its saved length equals its content length. Below API 24
     * this returns null rather than a list, so callers must check for it.
     */
    public static List<Font> getRecentFonts() {
        // Uses the context stored by initialize.
        List<Font> loadFontList = FontDownloader.loadAllFont(context);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return recentFonts.stream()
                    .filter(font -> loadFontList.stream()
                    .anyMatch(loadFont -> loadFont.getName().equals(font.getName()) 
                    && (loadFont.getSavedLength() == loadFont.getContentLength())))
                    .collect(Collectors.toList());
        }else {
            return null;
        }
    }

    public static void initialize(Context context) {
        RecentFontsManager.context = context;
        prefs = context.getSharedPreferences("recent_fonts_prefs", Context.MODE_PRIVATE);
        recentFonts = new LinkedList<>(loadRecentFonts());
    }

}
