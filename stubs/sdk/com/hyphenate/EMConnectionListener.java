// Stand-in for Hyphenate/Easemob (com.hyphenate.EMConnectionListener): told of connection changes.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
