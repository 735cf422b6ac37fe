// Stand-in for Hyphenate/Easemob (com.hyphenate.chat.EMClient): no chat server can be had, so the
// accounts made with createAccount live in memory for the app's run (init starts afresh), login
// checks them, and the connection is up while someone is logged in. Tests cut it with
// disconnect(code), which tells the listeners. No call comes in by itself: the incoming-call
// broadcast has to be sent by whoever rings.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final EMClient instance = new EMClient();
    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    private final List<EMConnectionListener> listeners = new CopyOnWriteArrayList<>();
    private final CallManager callManager = new CallManager();
    private volatile String currentUser;
    private volatile boolean connected;

    public static EMClient getInstance() {
        return instance;
    }

    public void init(Context context, EMOptions options) {
        accounts.clear();
        listeners.clear();
        currentUser = null;
        connected = false;
    }

    public void setDebugMode(boolean debug) {
    }

    public void addConnectionListener(EMConnectionListener listener) {
        listeners.add(listener);
    }

    /** Makes the account; throws when the name is taken or a field is empty. */
    public void createAccount(String username, String password) throws Exception {
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            throw new Exception("username or password is empty");
        }
        if (accounts.putIfAbsent(username, password) != null) {
            throw new Exception("user already exist");
        }
    }

    /** Answers at once: 200 while someone is logged in, 204 unknown user, 202 wrong password. */
    public synchronized void login(String username, String password, EMCallBack callback) {
        if (currentUser != null) {
            callback.onError(200, "user already login");
            return;
        }
        String stored = accounts.get(username);
        if (stored == null) {
            callback.onError(204, "user not found");
        } else if (!stored.equals(password)) {
            callback.onError(202, "username or password is wrong");
        } else {
            currentUser = username;
            connected = true;
            for (EMConnectionListener l : listeners) {
                l.onConnected();
            }
            callback.onSuccess();
        }
    }

    public synchronized void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        connected = false;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Cuts the connection with the given code; 206 and 207 also end the login. */
    public void disconnect(int code) {
        connected = false;
        if (code == EMError.USER_LOGIN_ANOTHER_DEVICE || code == EMError.USER_REMOVED) {
            currentUser = null;
        }
        for (EMConnectionListener l : listeners) {
            l.onDisconnected(code);
        }
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** No groups or conversations are kept here, so loading finds none. */
    public GroupManager groupManager() {
        return new GroupManager();
    }

    public ChatManager chatManager() {
        return new ChatManager();
    }

    public CallManager callManager() {
        return callManager;
    }

    public static class GroupManager {
        public void loadAllGroups() {
        }
    }

    public static class ChatManager {
        public void loadAllConversations() {
        }
    }

    public static class CallManager {
        private final CallOptions options = new CallOptions();

        /** The broadcast action of an incoming call; its extras are "from" and "type". */
        public String getIncomingCallBroadcastAction() {
            return "com.hyphenate.chat.action.INCOMING_CALL";
        }

        public CallOptions getCallOptions() {
            return options;
        }

        /** The peer of the call under way; no device video runs here. */
        volatile String peer;

        public void makeVideoCall(String username) {
            peer = username;
        }

        public void answerCall() {
            peer = "";
        }

        public void endCall() {
            peer = null;
        }
    }

    public static class CallOptions {
        int videoKbps;
        int videoWidth;
        int videoHeight;

        public void setVideoKbps(int kbps) {
            videoKbps = kbps;
        }

        public void setVideoResolution(int width, int height) {
            videoWidth = width;
            videoHeight = height;
        }
    }
}
