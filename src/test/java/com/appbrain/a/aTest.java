/*
 * Robolectric test that drives one activity through pause, resume, pause, stop and destroy.
 * Recorders log each call to their three methods as a letter. The test checks the sequence one
 * listener receives after it is registered twice for a view, and that a recorder removed before
 * the lifecycle runs gets no calls. It then checks that no map entry is left for the destroyed
 * activity. Private fields are reached by reflection.
 */
package com.appbrain.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class aTest {
    private static class Recorder implements a.LifecycleListener {
        final StringBuilder calls = new StringBuilder();

        public void a() {
            calls.append('a');
        }

        public void b() {
            calls.append('b');
        }

        public void c() {
            calls.append('c');
        }
    }

    @Test
    public void listenersFollowTheirActivityUntilDestroyed() throws Exception {
        // The registry is created once, on the first Application: each test has a new one.
        Field instance = a.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Setting the static field to null makes the next registration build a fresh registry for
        // this test's application.
        instance.set(null, null);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        FrameLayout content = new FrameLayout(activity);
        // The view gets the application context, not the activity, so its only link to the
        // activity is its place in the activity's content.
        View view = new View(activity.getApplicationContext());
        content.addView(view);
        activity.setContentView(content);

        Recorder listener = new Recorder();
        Recorder removed = new Recorder();
        a.a(view, listener);
        a.a(view, listener);
        a.a(activity, removed);
        a.a(removed);
        controller.pause().resume().pause().stop().destroy();
        // The two registrations of the same listener for one view must yield exactly this
        // four-letter sequence.
        assertEquals("babc", listener.calls.toString());
        assertEquals("", removed.calls.toString());

        // Registering for an already destroyed activity must not leave that activity as a key in
        // the registry's private map.
        a.a(activity, new Recorder());
        Field listeners = a.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        assertFalse(((Map) listeners.get(instance.get(null))).containsKey(activity));
    }
}
