/*
 * Immutable; name is a string resource id passed to getString, and type is the stored language
 * value that LanguageManagementActivity uses to index CODES.
 */
package com.telrovex.app.module.my.bean;

/**
 * A language the app offers: its name (a string resource) and its stored type.
 */
public class Language {
    private final int name;
    private final int type;

    public Language(int name, int type) {
        this.name = name;
        this.type = type;
    }

    public int getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
