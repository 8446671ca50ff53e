// Stand-in for a helper of the AppBrain SDK, written from its caller com.appbrain.a.a.
package com.appbrain.c;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class ai {
    /** The Activity that the context is, or wraps through ContextWrappers, else null. */
    public static Activity a(Context context) {
        while (!(context instanceof Activity)) {
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
