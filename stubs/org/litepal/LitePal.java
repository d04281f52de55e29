// Stand-in for LitePal (org.litepal), which no registry here serves: the app only initialises it
// (it keeps no tables), so this stores the context and does nothing else.
package org.litepal;

import android.content.Context;

public final class LitePal {
    private static Context context;

    private LitePal() {
    }

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
    }
}
