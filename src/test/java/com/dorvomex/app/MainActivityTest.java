/*
 * Robolectric test that starts MainActivity on a forced API level and checks that its Capacitor
 * bridge's WebView loaded the local app URL.
 */
package com.dorvomex.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void bridgeLoadsTheBundledWebApp() {
        // From Android 7 Capacitor asks for a WebView provider, which Robolectric lacks.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        // setupActivity drives the activity through create, start and resume, so the bridge builds
        // its WebView and issues its first load before the assertion.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The shadow records the last URL passed to the WebView's load call.
        assertEquals("https://localhost", shadowOf(activity.getBridge().getWebView()).getLastLoadedUrl());
    }
}
