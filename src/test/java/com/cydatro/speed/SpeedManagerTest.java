/*
 * Runs SpeedManager against a stub file server on port 18081 and records each listener callback as
 * a string in calls. It checks that a run ends on its time-out with callbacks in the expected
 * order, and that finishSpeed stops every later callback. The timed waitFor from SpeedFragmentTest
 * idles the main looper, so callbacks posted there get delivered.
 */
package com.cydatro.speed;

import static com.cydatro.speed.fragment.SpeedFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cydatro.speed.listener.SpeedListener;
import com.cydatro.stubs.SpeedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpeedManagerTest {
    private final List<String> calls = new ArrayList<>();

    /**
     * Builds a manager whose listeners append to calls; calls is cleared after building and before
     * startSpeed, so only this run's callbacks count.
     */
    private SpeedManager start(int count, long timeOut) {
        SpeedManager manager = new SpeedManager.Builder()
                .setNetDelayListener(result -> calls.add("delay"))
                .setSpeedListener(new SpeedListener() {
                    @Override
                    public void onStart() {
                        calls.add("start");
                    }

                    @Override
                    public void speeding(long speed, long total) {
                        calls.add("speeding");
                    }

                    @Override
                    public void finishSpeed(long speed, long total) {
                        calls.add("finish " + total);
                    }
                })
                .setSpeedCount(count)
                .setSpeedTimeOut(timeOut)
                .builder();
        calls.clear();
        manager.startSpeed();
        return manager;
    }

    private long finishedWith() throws InterruptedException {
        waitFor(() -> calls.toString().contains("finish"), 5000);
        // The last entry reads "finish <total>", and dropping the prefix leaves the total as a
        // number.
        return Long.parseLong(calls.get(calls.size() - 1).substring("finish ".length()));
    }

    @Test
    public void countTimeOutAndFinishSpeedEndTheTest() throws Exception {
        SpeedServer server = SpeedServer.start(18081);
        try {
            // The time-out passes at 400 ms of the 1 s file, with at most 5 samples on the way.
            start(5, 400);
            // A total below two thirds of the file shows the download was cut short.
            assertTrue(finishedWith() < SpeedServer.SIZE * 2 / 3);
            // The order must be one delay, one start, two to five speeding, then one finish.
            assertTrue(calls.toString(), calls.toString().matches("\\[delay, start(, speeding){2,5}, finish \\d+]"));

            // finishSpeed() mid-test: no callback after it.
            SpeedManager manager = start(100, 2000);
            waitFor(() -> calls.size() >= 4, 5000);
            manager.finishSpeed();
            List<String> before = new ArrayList<>(calls);
            // A condition that never holds makes waitFor just pump the looper for the full 1500
            // ms, giving any late callback time to show up.
            waitFor(() -> false, 1500);
            assertEquals(before, calls);
            // At least four entries and no finish before the stop show that the stop came mid-run.
            assertTrue(before.size() >= 4 && !before.toString().contains("finish"));
        } finally {
            server.stop();
        }
    }
}
