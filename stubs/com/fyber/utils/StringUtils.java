// Stand-in for the Fyber SDK, which no registry here serves.
package com.fyber.utils;

public class StringUtils {
    public static boolean nullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean notNullNorEmpty(String s) {
        return !nullOrEmpty(s);
    }

    public static String trim(String s) {
        return s == null ? null : s.trim();
    }
}
