package com.telrovex.app.module.my.bean;

/**
 * One selectable app language: its display name (a string resource), the number stored under
 * "SP_MultiLanguage", and the language and country codes handed to LanguageUtils (both empty for
 * following the system).
 */
public class Language {
    private final int name;
    private final int type;
    private final String language;
    private final String country;

    public Language(int name, int type, String language, String country) {
        this.name = name;
        this.type = type;
        this.language = language;
        this.country = country;
    }

    public int getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getLanguage() {
        return language;
    }

    public String getCountry() {
        return country;
    }
}
