/*
 * Builds a new list of the offered languages on each call, pairing a display string resource with
 * a numeric code.
 */
package com.telrovex.app.base;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.module.my.bean.Language;

import java.util.ArrayList;
import java.util.List;

/**
 * The languages the app offers; entry 0 follows the system language.
 */
public class LanguageProvider {
    public static List<Language> getLanguageList() {
        // Codes match list positions, so the language with code n is at index n.
        List<Language> list = new ArrayList<>();
        list.add(new Language(R.string.language_follow_system, 0));
        list.add(new Language(R.string.language_simplified_chinese, 1));
        list.add(new Language(R.string.language_english, 2));
        list.add(new Language(R.string.language_korean, 3));
        list.add(new Language(R.string.language_arabic, 4));
        list.add(new Language(R.string.language_russian, 5));
        return list;
    }
}
