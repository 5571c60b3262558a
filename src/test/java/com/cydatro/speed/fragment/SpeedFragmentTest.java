/*
 * Taps start on the speed page and follows a whole run on screen, with a stub speed server on
 * 18081 and a stub socket server on 18082. The socket server records one line for each update that
 * SocketService relays. Robolectric only records a started service, so tapStart builds that
 * service itself from the recorded intent. The static helpers are shared with other tests: waitFor
 * pumps the main looper for a bounded time, and field reads a private field by reflection.
 */
package com.cydatro.speed.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cydatro.app.MainActivity;
import com.cydatro.speed.R;
import com.cydatro.speed.service.SocketService;
import com.cydatro.speed.widget.PointView;
import com.cydatro.stubs.SocketServer;
import com.cydatro.stubs.SpeedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SpeedFragmentTest {
    private SocketServer socketServer;
    private ActivityController<MainActivity> app;
    private Activity activity;

    /** Runs the paused main looper until done or ms pass. */
    public static void waitFor(BooleanSupplier done, long ms) throws InterruptedException {
        // Unlike HomeFragmentTest.waitFor, this one asserts nothing and returns quietly on
        // time-out; callers check the outcome themselves.
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /**
     * Looks only in the object's own class, not its superclasses, and returns primitive values
     * boxed.
     */
    public static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Before
    public void setUp() throws Exception {
        // The socket server is up before the app starts, and tearDown stops it after destroying
        // the activity.
        socketServer = SocketServer.start(18082);
        // The speed page is the home screen's first tab.
        activity = (app = Robolectric.buildActivity(MainActivity.class).setup()).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tapStart() {
        View start = activity.findViewById(R.id.startLayout);
        assertEquals("开始", text(R.id.startText));
        // The click flips the text from 开始 to 测速中 and leaves the button unclickable while the run
        // lasts.
        start.performClick();
        assertEquals("测速中", text(R.id.startText));
        assertFalse(start.isClickable());
        // The host's part: create the service the fragment started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SocketService.class.getName(), intent.getComponent().getClassName());
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(SocketService.class, intent).create().startCommand(0, 1);
    }

    @After
    public void tearDown() throws Exception {
        app.destroy();
        socketServer.stop();
    }

    /** Waits for the end, keeping each download text shown on the way. */
    private Set<String> waitForEnd() throws InterruptedException {
        Set<String> shown = new HashSet<>();
        // Each pump records the current download text, so the set gathers every distinct value
        // shown; the run ends when the button reads 重新开始, within 10 s.
        waitFor(() -> {
            shown.add(text(R.id.downloadSpeedText));
            return "重新开始".equals(text(R.id.startText));
        }, 10000);
        assertEquals("重新开始", text(R.id.startText));
        assertTrue(activity.findViewById(R.id.startLayout).isClickable());
        return shown;
    }

    @Test
    public void testShowsSamplesAndRelaysEachUpdate() throws Exception {
        SpeedServer speedServer = SpeedServer.start(18081);
        try {
            tapStart();
            // More than three distinct values means the display went through samples rather than
            // jumping straight to the result.
            assertTrue(waitForEnd().size() > 3);
            assertTrue(text(R.id.delayText).matches("\\d+"));
            assertEquals("Mbps Mbps", text(R.id.downloadUnitText) + " " + text(R.id.uploadUnitText));
            double down = Double.parseDouble(text(R.id.downloadSpeedText));
            assertTrue(down > 1 && down < 20); // 8 served
            // Upload shows a quarter of download, within two-decimal rounding: 8.00 down gives
            // 2.00 up.
            assertEquals(down / 4, Double.parseDouble(text(R.id.uploadSpeedText)), 0.006);
            PointView dial = activity.findViewById(R.id.speedometer);
            assertEquals(text(R.id.downloadSpeedText), field(dial, "speed"));
            // The dial turns 1.35 degrees per unit from 135 up to 100, so 8.00 gives 145.8.
            assertEquals(135 + down * 1.35, (float) field(dial, "degrees"), 0.01);
            List<?> samples = (List<?>) field(activity.findViewById(R.id.speedDownloadView), "datas");
            assertTrue(samples.size() > 3);
            // The download and upload charts hold the same number of samples.
            assertEquals(samples.size(), ((List<?>) field(activity.findViewById(R.id.speedUploadView), "datas")).size());

            // One line per update, the last one the result on screen.
            waitFor(() -> socketServer.lines().size() >= samples.size(), 5000);
            List<String> lines = socketServer.lines();
            assertEquals(samples.size(), lines.size());
            for (String line : lines) {
                assertTrue(line, line.matches("DL=[\\d.]+[KM]bps,UP=[\\d.]+[KM]bps,Ping=\\d+ms"));
            }
            // The last relayed line equals the final screen values in Mbps.
            assertEquals("DL=" + text(R.id.downloadSpeedText) + "Mbps,UP=" + text(R.id.uploadSpeedText)
                    + "Mbps,Ping=" + text(R.id.delayText) + "ms", lines.get(lines.size() - 1));
        } finally {
            speedServer.stop();
        }
    }

    @Test
    public void speedServerDownEndsTheTest() throws Exception {
        tapStart();
        waitForEnd();
        assertEquals("0", text(R.id.delayText));
        waitFor(() -> !socketServer.lines().isEmpty(), 5000);
        assertEquals("[DL=0.00Kbps,UP=0.00Kbps,Ping=0ms]", socketServer.lines().toString());
    }
}
