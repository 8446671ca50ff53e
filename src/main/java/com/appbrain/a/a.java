/*
 * Keeps a set of listeners for each Activity and passes that Activity's resume, pause and destroy
 * events to them, using one Application callback registered the first time a listener is added.
 * Callers register through the View overload, which climbs the parent chain, or directly with an
 * Activity, and get back the same listener they passed in. The map is keyed weakly by Activity,
 * and a destroy event removes that Activity's entry before calling c on each of its listeners.
 * a(LifecycleListener) takes one listener out of every set. The singleton and its callback are
 * bound to the Application of the first Activity that registers successfully.
 */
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

public final class a {
    /**
     * Created only when registration succeeds on API 14 or later with a non-null Activity, so
     * until then a(LifecycleListener) does nothing.
     */
    private static a instance;
    /**
     * Sets are HashSets, so registering the same listener twice for one Activity keeps a single
     * entry, and it is notified once per event.
     */
    private WeakHashMap<Activity, Set<LifecycleListener>> listeners = new WeakHashMap<>();

    /**
     * Callers below show the mapping: a runs on resume, b on pause and c on destroy.
     */
    public interface LifecycleListener {
        void a();

        void b();

        void c();
    }

    public static LifecycleListener a(View view, LifecycleListener listener) {
        // Walk up the view hierarchy until a view with an Activity context is found
        while (true) {
            Activity activity = com.appbrain.c.ai.a(view.getContext());
            ViewParent parent = view.getParent();
            // Keeps climbing while no Activity is found and the parent is itself a View; once the
            // parent is not a View, the loop ends with whatever was found, possibly null, which
            // the other overload reports and skips.
            if (activity == null && parent instanceof View) {
                view = (View) parent;
                continue;
            }

            return a(activity, listener);
        }
    }

    public static LifecycleListener a(Activity activity, final LifecycleListener listener) {
        // registerActivityLifecycleCallbacks needs API 14. Below that, and when no Activity is
        // found, the listener is returned unregistered.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Log.println(Log.WARN, "AppBrain", "Can't register lifecycle listener on Android " + Build.VERSION.RELEASE + ". Mediated ads may not work optimally.");
            return listener;
        } else if (activity == null) {
            Log.println(Log.WARN, "AppBrain", "Activity not found from Context, couldn't register lifecycle listener. Mediated ads may not work optimally.");
            return listener;
        } else {
            // Only the first successful call creates the instance and registers callbacks, so
            // later registrations never add a second Application callback.
            if (instance == null) {
                instance = new a();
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
                // Removing the entry before notifying means c runs once per listener and the map
                // stops referencing the destroyed Activity.
                Set<LifecycleListener> activityListeners = listeners.remove(activity);
                if (activityListeners != null) {
                    Iterator<LifecycleListener> iterator = activityListeners.iterator();

                    while (iterator.hasNext()) {
                        LifecycleListener listener = iterator.next();
                        listener.c();
                    }
                }

            }

            @Override
            public final void onActivityPaused(Activity activity) {
                Collection<LifecycleListener> activityListeners = listeners.get(activity);
                if (activityListeners == null) {
                    activityListeners = Collections.emptyList();
                } else {
                    // Iterating a copy lets a listener remove itself through a(LifecycleListener),
                    // or add listeners, during b without changing the set being walked.
                    activityListeners = new ArrayList<>(activityListeners);
                }

                Iterator<LifecycleListener> iterator = activityListeners.iterator();

                while (iterator.hasNext()) {
                    LifecycleListener listener = iterator.next();
                    listener.b();
                }

            }

            @Override
            public final void onActivityResumed(Activity activity) {
                Collection<LifecycleListener> activityListeners = listeners.get(activity);
                if (activityListeners == null) {
                    activityListeners = Collections.emptyList();
                } else {
                    // Copied for the same reason as in onActivityPaused, here while a runs.
                    activityListeners = new ArrayList<>(activityListeners);
                }

                Iterator<LifecycleListener> iterator = activityListeners.iterator();

                while (iterator.hasNext()) {
                    LifecycleListener listener = iterator.next();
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

    public static void a(LifecycleListener listener) {
        if (instance != null) {
            // Emptied sets stay in the map until their Activity is destroyed or collected.
            Iterator<Set<LifecycleListener>> iterator = instance.listeners.values().iterator();

            while (iterator.hasNext()) {
                iterator.next().remove(listener);
            }
        }

    }

    private void addListener(Activity activity, LifecycleListener listener) {
        // isDestroyed exists only from API 17. A destroyed Activity gets no later destroy event,
        // so adding it would leave a listener that never receives c. On API 14 to 16 this check is
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return;
        }

        Set<LifecycleListener> activityListeners = listeners.get(activity);
        // Creates the set the first time an Activity gets a listener.
        if (activityListeners == null) {
            activityListeners = new HashSet<>();
            listeners.put(activity, activityListeners);
        }

        activityListeners.add(listener);
    }
}
