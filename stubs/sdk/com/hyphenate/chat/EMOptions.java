// Stand-in for Hyphenate/Easemob (com.hyphenate.chat.EMOptions): the client's settings.
package com.hyphenate.chat;

/**
 * EMClient.init here never reads these.
 */
public class EMOptions {
    boolean acceptInvitationAlways = true;
    boolean autoLogin = true;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public void setAutoLogin(boolean value) {
        autoLogin = value;
    }
}
