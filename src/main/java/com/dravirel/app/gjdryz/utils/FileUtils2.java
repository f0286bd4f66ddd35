package com.dravirel.app.gjdryz.utils;

import java.util.Locale;

/**
 * File name checks.
 */
public class FileUtils2 {

    /**
     * True for names ending in .jpg, .jpeg or .png, in any case.
     */
    public static boolean isImage(String fileName) {
        String name = fileName.toLowerCase(Locale.US);
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
    }
}
