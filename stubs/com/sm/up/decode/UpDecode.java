/* Stand-in for the UpDecode library: it keeps the context and decodes nothing. */
package com.sm.up.decode;

import android.content.Context;

public class UpDecode {

    private static Context sContext;

    public static void initWithContext(Context context) {
        sContext = context;
    }
}
