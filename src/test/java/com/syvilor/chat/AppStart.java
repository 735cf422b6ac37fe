package com.syvilor.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syvilor.chat.net.client.RetrofitClient;
import com.syvilor.chat.server.ChatServer;
import com.syvilor.chat.server.Store;
import com.syvilor.chat.utils.Md5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a user does: the server stand-in on 127.0.0.1, the app pointed at it, the
 * launcher screen from the manifest, then each screen it goes on to; at the login screen a user
 * signs in with the password dialog and it goes on to the main screen. Prints each screen it rests
 * on and writes a picture of it to target/screens/. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        ChatServer server = new ChatServer().start();
        System.setProperty("chat.server", server.base());
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity screen = follow(Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get());
            // The first start shows the guide video; its button goes on to the login screen.
            View go = screen.findViewById(R.id.splash_gobt);
            if (go != null) {
                go.performClick();
                screen = follow(screen);
            }
            show(screen);
            // A user with a bound phone and a chosen sex signs in with the password dialog.
            Store.User user = server.store.addUser("demo", Md5Utils.md5Hex("demo123"), "演示用户");
            user.phone = "13800000000";
            user.sex = 2;
            screen.findViewById(R.id.btn_mumayi_login).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.et_username)).setText("demo");
            ((EditText) dialog.findViewById(R.id.et_pwd)).setText("demo123");
            dialog.findViewById(R.id.btn_login).performClick();
            System.out.println("Password login: demo / demo123");
            show(follow(screen));
        } finally {
            server.stop();
            System.clearProperty("chat.server");
        }
    }

    /** Lets the app work, then opens each screen it starts, until it rests on one. */
    static Activity follow(Activity screen) throws Exception {
        for (int i = 0; i < 10; i++) {
            settle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) next = shadowOf(screen).getNextStartedActivity();
            if (next == null || next.getComponent() == null) return screen;
            screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        return screen;
    }

    /** Runs the main looper until the HTTP answers (delivered on it) have come in. */
    static void settle() throws InterruptedException {
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) RetrofitClient.getRetrofit().callFactory()).dispatcher();
        for (int i = 0; i < 300 && (i < 20 || calls.runningCallsCount() > 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void show(Activity screen) throws Exception {
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " (" + screen.getTitle() + ")");
        System.out.println("Texts:" + texts);
        View root = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, screen.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getPath());
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
