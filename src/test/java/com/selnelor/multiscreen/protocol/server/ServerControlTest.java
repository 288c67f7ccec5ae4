/*
 * Checks that an activity-state broadcast naming DeviceInfoActivity leads to exactly one
 * switch-close broadcast, while another class name leads to none.
 */
package com.selnelor.multiscreen.protocol.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerControlTest {
    /**
     * Counts the close broadcasts recorded after one state-change broadcast, which carries the
     * given class name.
     */
    private long closesAfter(String className) {
        Application app = RuntimeEnvironment.getApplication();
        new ServerControl(app).init();
        app.sendBroadcast(new Intent("android.ActivityState.CHANGE")
                .putExtra("currentProcess", "android.tests.devicesetup")
                .putExtra("currentClass", className));
        // Robolectric queues broadcast delivery on the main looper, so idling it runs any receiver
        // before the recorded intents are counted.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "hiandroid.multiscreen.switch.close".equals(i.getAction())).count();
    }

    @Test
    public void deviceInfoActivityStopsServer() {
        assertEquals(1, closesAfter("android.tests.getinfo.DeviceInfoActivity"));
    }

    @Test
    public void otherActivityKeepsServer() {
        // Zero means the close action never appeared.
        assertEquals(0, closesAfter("android.tests.Other"));
    }
}
