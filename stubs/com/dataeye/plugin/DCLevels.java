// Stand-in for the DataEye analytics SDK (the service is not rebuilt): logs what it is given.
package com.dataeye.plugin;

import android.util.Log;

public class DCLevels {
	public static void begin(String levelId) {
		Log.i("DataEye", "level begin " + levelId);
	}

	public static void complete(String levelId) {
		Log.i("DataEye", "level complete " + levelId);
	}

	public static void fail(String levelId, String reason) {
		Log.i("DataEye", "level fail " + levelId + " " + reason);
	}
}
