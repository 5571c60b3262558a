// Start host: stands in for the phone. Under Robolectric it keeps the stand-in servers up, launches
// the app's launcher activity, creates the services the app starts, taps the views whose texts are
// given in -Dtap (comma separated), prints the texts on screen and writes a screenshot (-Dshot).
package com.cydatro.stubs;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydatro.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.net.URI;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        SpeedServer speed = SpeedServer.start(URI.create(System.getProperty("cydatro.speed.url")).getPort());
        SocketServer socket = SocketServer.start(Integer.getInteger("cydatro.socket.port"));
        FeedbackServer feedback = FeedbackServer.start(URI.create(System.getProperty("cydatro.feedback.baseUrl")).getPort());
        try {
            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            run(1000);
            for (String text : System.getProperty("tap", "").split(",")) {
                if (!text.isEmpty()) {
                    System.out.println("== tap " + text);
                    find(activity.getWindow().getDecorView(), text).performClick();
                    run(Long.getLong("wait", 3000));
                }
            }
            System.out.println("== screen");
            print(activity.getWindow().getDecorView());
            System.out.println("== socket server lines: " + socket.lines());
            System.out.println("== feedback server: " + feedback.received());
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            String shot = System.getProperty("shot", "target/screen.png");
            try (FileOutputStream out = new FileOutputStream(shot)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot " + shot);
        } finally {
            speed.stop();
            socket.stop();
            feedback.stop();
        }
    }

    /** Runs the main looper for a while, creating each service the app starts as the host would. */
    @SuppressWarnings("unchecked")
    private static void run(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent;
            // Unlike a phone, Robolectric only records the services the app starts and never
            // creates them. This loop builds each recorded service and calls onCreate and
            // onStartCommand itself. A service started from inside those calls is picked up in the
            // same pass.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            }
            Thread.sleep(20);
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            // The nearest clickable view takes the tap, as a finger on the text would.
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            return target;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
