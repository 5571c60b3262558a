/*
 * Checks that UIProgressListener, through its ProgressHandler, moves progress reports from any
 * thread to the main looper as start, progress and finish callbacks. It also checks that a handler
 * whose listener has been garbage collected drops its messages. Each callback is recorded in calls
 * with its numbers, marked "off main" if it ran elsewhere.
 */
package com.cydatro.speed.listener.impl.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cydatro.speed.listener.impl.UIProgressListener;
import com.cydatro.speed.listener.impl.model.ProgressModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProgressHandlerTest {
    private final List<String> calls = new ArrayList<>();

    private void record(String what, long c, long l, boolean d) {
        boolean main = Looper.myLooper() == Looper.getMainLooper();
        calls.add(what + " " + c + "/" + l + " " + d + (main ? "" : " off main"));
    }

    private class Recorder extends UIProgressListener {
        @Override
        public void onUIStart(long c, long l, boolean d) {
            record("start", c, l, d);
        }

        @Override
        public void onUIProgress(long c, long l, boolean d) {
            record("progress", c, l, d);
        }

        @Override
        public void onUIFinish(long c, long l, boolean d) {
            record("finish", c, l, d);
        }
    }

    @Test
    public void reportsFromAWorkerReachTheMainThread() throws Exception {
        Recorder recorder = new Recorder();
        Thread worker = new Thread(() -> {
            recorder.onProgress(5, 10, false);
            recorder.onProgress(10, 10, true);
        });
        worker.start();
        worker.join();
        // Nothing runs until the paused main looper is idled, so no callback happens on the
        // worker.
        assertTrue(calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // The first report gives start then progress, and the one with done true gives progress
        // then finish, all on the main thread.
        assertEquals(Arrays.asList("start 5/10 false", "progress 5/10 false", "progress 10/10 true",
                "finish 10/10 true"), calls);
    }

    @Test
    public void messagesForAListenerThatIsGoneAreDropped() throws Exception {
        Field hf = UIProgressListener.class.getDeclaredField("mHandler");
        Field rf = ProgressHandler.class.getDeclaredField("mUIProgressListenerWeakReference");
        hf.setAccessible(true);
        rf.setAccessible(true);
        // The new Recorder is kept nowhere, so only the handler's weak reference points to it.
        ProgressHandler handler = (ProgressHandler) hf.get(new Recorder());
        WeakReference<?> listener = (WeakReference<?>) rf.get(handler);
        // Collection is not guaranteed, so the test tries up to 100 GC rounds with 10 ms pauses
        // before asserting.
        for (int i = 0; i < 100 && listener.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertNull(listener.get());
        for (int what : new int[]{ProgressHandler.START, ProgressHandler.UPDATE, ProgressHandler.FINISH}) {
            // One message of each kind goes out with a model, and with the listener gone none of
            // them may reach calls.
            handler.obtainMessage(what, new ProgressModel(1, 2, false)).sendToTarget();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.toString(), calls.isEmpty());
    }
}
