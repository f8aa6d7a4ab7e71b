// Stand-in for the DataEye analytics SDK (the service is not rebuilt): logs what it is given.
package com.dataeye;

import android.util.Log;

import java.util.Map;

public class DCEvent {
	public static void onEvent(String eventId, Map<String, String> map) {
		Log.i("DataEye", "event " + eventId + " " + map);
	}

	public static void onEvent(String eventId, String label) {
		Log.i("DataEye", "event " + eventId + " " + label);
	}
}
