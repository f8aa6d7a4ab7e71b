/*
 * Declares an Application subclass that adds no behavior of its own.
 */
package com.meldelia.doraemons.youai;

import android.app.Application;

public class MainApplication extends Application {
}
