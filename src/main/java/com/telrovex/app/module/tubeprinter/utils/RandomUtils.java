/*
 * Drops the four hyphens from a random UUID's string, leaving 32 lowercase hex characters.
 */
package com.telrovex.app.module.tubeprinter.utils;

import java.util.UUID;

public class RandomUtils {

    /** A new unique id for labels and elements: 32 hex characters. */
    public static String randomId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
