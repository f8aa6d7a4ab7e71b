// Stand-in for the DataEye analytics SDK (the service is not rebuilt): logs what it is given.
package com.dataeye;

import android.content.Context;
import android.util.Log;

public class DCAgent {
	public static void onPause(Context context) {
		Log.i("DataEye", "onPause");
	}

	public static void onResume(Context context) {
		Log.i("DataEye", "onResume");
	}

	public static void onKillProcessOrExit() {
		Log.i("DataEye", "onKillProcessOrExit");
	}
}
