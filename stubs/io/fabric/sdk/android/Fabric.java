/*
 * Stand-in for Fabric (io.fabric.sdk.android), whose service is discontinued and which no
 * registry serves: starting it with its kits does nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {

    private Fabric() {
    }

    public static void with(Context context, Object... kits) {
    }
}
