package com.appbrain.a;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps a set of listeners per Activity, fed by one Application-level callback registered on first
 * use. Activity keys are weak, so an Activity that is garbage collected drops its entry.
 */
public final class a {
    private static a instance;
    private WeakHashMap listeners = new WeakHashMap();

    public interface a_2 {
        void a();

        void b();

        void c();
    }

    /**
     * Climbs parent views until an Activity is found or the parent is no longer a View. If none is
     * found, null is passed on.
     */
    public static a_2 a(View view, a_2 listener) {
        // Walk up the view hierarchy until a view with an Activity context is found
        while (true) {
            Activity activity = com.appbrain.c.ai.a(view.getContext());
            ViewParent parent = view.getParent();
            if (activity == null && parent instanceof View) {
                view = (View) parent;
                continue;
            }

            return a(activity, listener);
        }
    }

    public static a_2 a(Activity activity, final a_2 listener) {
        // registerActivityLifecycleCallbacks needs API 14. Below that, and when no Activity is
        // found, the listener is returned unregistered. Priority 5 is Log.WARN.
        if (Build.VERSION.SDK_INT < 14) {
            Log.println(5, "AppBrain", "Can't register lifecycle listener on Android " + Build.VERSION.RELEASE + ". Mediated ads may not work optimally.");
            return listener;
        } else if (activity == null) {
            Log.println(5, "AppBrain", "Activity not found from Context, couldn't register lifecycle listener. Mediated ads may not work optimally.");
            return listener;
        } else {
            if (instance == null) {
                instance = new a();
                // Registered only once, on the Application of the first Activity seen.
                instance.registerCallbacks(activity.getApplication());
            }

            instance.addListener(activity, listener);
            return listener;
        }
    }

    private void registerCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public final void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public final void onActivityDestroyed(Activity activity) {
                // The entry is removed before notifying, then c() runs once for each listener.
                Set activityListeners = (Set) a.this.listeners.remove(activity);
                if (activityListeners != null) {
                    Iterator iterator = activityListeners.iterator();

                    while (iterator.hasNext()) {
                        a_2 listener = (a_2) iterator.next();
                        listener.c();
                    }
                }

            }

            @Override
            public final void onActivityPaused(Activity activity) {
                Collection activityListeners = (Collection) a.this.listeners.get(activity);
                if (activityListeners == null) {
                    activityListeners = Collections.emptyList();
                } else {
                    // Iterates over a copy, so a listener that unregisters itself inside b()
                    // cannot disturb the live set.
                    activityListeners = new ArrayList(activityListeners);
                }

                Iterator iterator = activityListeners.iterator();

                while (iterator.hasNext()) {
                    a_2 listener = (a_2) iterator.next();
                    listener.b();
                }

            }

            @Override
            public final void onActivityResumed(Activity activity) {
                Collection activityListeners = (Collection) a.this.listeners.get(activity);
                if (activityListeners == null) {
                    activityListeners = Collections.emptyList();
                } else {
                    activityListeners = new ArrayList(activityListeners);
                }

                Iterator iterator = activityListeners.iterator();

                while (iterator.hasNext()) {
                    a_2 listener = (a_2) iterator.next();
                    listener.a();
                }

            }

            @Override
            public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public final void onActivityStarted(Activity activity) {
            }

            @Override
            public final void onActivityStopped(Activity activity) {
            }
        });
    }

    /**
     * Removes the listener from every Activity's set. Emptied sets stay in the map. Does nothing
     * before the first registration.
     */
    public static void a(a_2 listener) {
        if (instance != null) {
            Iterator iterator = instance.listeners.values().iterator();

            while (iterator.hasNext()) {
                ((Set) iterator.next()).remove(listener);
            }
        }

    }

    private void addListener(Activity activity, a_2 listener) {
        // isDestroyed exists only from API 17. A destroyed Activity's destroy callback has already
        // run, so the listener would never receive c().
        if (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) {
            return;
        }

        Object activityListeners = (Collection) this.listeners.get(activity);
        if (activityListeners == null) {
            // A HashSet, so registering the same listener twice keeps one entry.
            activityListeners = new HashSet();
            this.listeners.put(activity, activityListeners);
        }

        ((Collection) activityListeners).add(listener);
    }
}
