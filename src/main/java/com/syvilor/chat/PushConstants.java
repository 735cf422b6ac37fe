/*
 * Holds one permission name, built from a fixed prefix joined to the app package name.
 */
package com.syvilor.chat;

/**
 * 个推权限常量
 */
public final class PushConstants {
    public static final class PushPermissions {
        public static final String GETUI_PERMISSION = "getui.permission.GetuiService."
                + "com.syvilor.chat";
    }
}
