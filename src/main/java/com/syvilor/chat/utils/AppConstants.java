package com.syvilor.chat.utils;

/**
 * App-wide constants.
 */
public class AppConstants {
    /** The app's folder on external storage (crash log, auth photo); made when first read. */
    public static final String STORAGE_DIR = StorageUtils.getAppDir();
}
