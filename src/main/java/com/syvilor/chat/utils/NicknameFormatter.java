package com.syvilor.chat.utils;

/**
 * Nicknames for display: longer than 8 characters becomes the first 8 and "..."; null becomes "".
 */
public class NicknameFormatter {
    private static final int MAX_LENGTH = 8;

    public static String format(String nickname) {
        if (nickname == null) {
            return "";
        }
        return nickname.length() > MAX_LENGTH ? nickname.substring(0, MAX_LENGTH) + "..." : nickname;
    }
}
