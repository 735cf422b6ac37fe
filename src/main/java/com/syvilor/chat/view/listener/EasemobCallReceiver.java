/*
 * Turns an incoming video call broadcast into a launch of VideoCallActivity in answering mode,
 * passing on the caller and call type from the intent extras.
 */
package com.syvilor.chat.view.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syvilor.chat.utils.Logger;
import com.syvilor.chat.view.activity.VideoCallActivity;

/**
 * 环信监听视频通话BroadcastReceiver
 */
public class EasemobCallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String from = intent.getStringExtra("from");
        String type = intent.getStringExtra("type");
        Logger.log(" 收到别人打过来的视频 来自："+from+"  type:"+type);

        Intent callintent = new Intent(context, VideoCallActivity.class);
        // false tells the activity the call is incoming rather than placed by this user.
        callintent.putExtra("isCall",false);
        // String concatenation turns a missing "from" extra into the text "null" instead of a null
        // extra.
        callintent.putExtra("username", ""+from);
        callintent.putExtra("type", type);
        // Required because a receiver's context is not an Activity.
        callintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(callintent);
    }

}
