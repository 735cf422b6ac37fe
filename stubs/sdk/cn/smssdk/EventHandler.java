// Stand-in for MobSMS (cn.smssdk.EventHandler): told of each SMS event by SMSSDK.
package cn.smssdk;

public class EventHandler {
    public void onRegister() {
    }

    public void beforeEvent(int event, Object data) {
    }

    public void afterEvent(int event, int result, Object data) {
    }

    public void onUnregister() {
    }
}
