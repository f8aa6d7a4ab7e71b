// Stand-in for the AOY pay SDK (billing is not rebuilt): logs its calls; every order answers unpaid.
package com.aoy;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

public class AOYAgent {
	public static void onCreate(Activity activity, int mode, String channel, String appKey) {
		Log.i("AOY", "onCreate " + channel);
	}

	public static void onResume() {
		Log.i("AOY", "onResume");
	}

	public static void onPause() {
		Log.i("AOY", "onPause");
	}

	public static void onDestroy() {
		Log.i("AOY", "onDestroy");
	}

	public static void order(Activity activity, String orderId, String chargePoint, String goodName, int amount,
			String extra1, String extra2, String extra3, Handler handler) {
		Log.i("AOY", "order " + orderId + " charge point " + chargePoint + " " + goodName + " " + amount);
		Bundle result = new Bundle();
		result.putString("app_order_id", orderId);
		result.putString("pay_amount", "0");
		result.putString("result_msg", "unpaid");
		result.putString("result_code", "-1");
		handler.sendMessage(handler.obtainMessage(0, result));
	}
}
