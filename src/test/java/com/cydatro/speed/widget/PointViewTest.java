/*
 * Sets speed strings on a PointView and reads its private degrees field to check the dial angle
 * across its three ranges and its cap above 1000.
 */
package com.cydatro.speed.widget;

import static com.cydatro.speed.fragment.SpeedFragmentTest.field;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PointViewTest {
    @Test
    public void angleFollowsTheThreeRangesAndStopsAbove1000() throws Exception {
        PointView dial = new PointView(RuntimeEnvironment.getApplication());
        String[] speeds = {"0", "50", "100", "300", "500", "750", "1000", "1000.01", "2500"};
        // From 0 to 100 the angle adds 1.35 per unit (50 gives 202.5), from 100 to 500 it adds
        // 0.225 (300 gives 315), from 500 to 1000 it adds 0.09 (750 gives 382.5), and above 1000
        // it stays at 405.
        float[] angles = {135, 202.5f, 270, 315, 360, 382.5f, 405, 405, 405};
        for (int i = 0; i < speeds.length; i++) {
            dial.setCurrentSpeed(speeds[i]);
            assertEquals(speeds[i], angles[i], (float) field(dial, "degrees"), 0.001f);
        }
    }
}
