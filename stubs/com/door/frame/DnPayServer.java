// Stand-in for the DnPay SDK (billing is not rebuilt): logs its calls; every payment answers unpaid.
package com.door.frame;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class DnPayServer {
	private static final DnPayServer INSTANCE = new DnPayServer();

	private Handler handler;

	public static DnPayServer getInstance() {
		return INSTANCE;
	}

	public void setParams(int appId, int gameId, String channel) {
	}

	public void init(Context context, Handler _handler) {
		handler = _handler;
	}

	public void startPayservice(Activity activity, String chargePoint, String channel) {
		Log.i("DnPay", "pay " + chargePoint + " " + channel);
		Message msg = handler.obtainMessage(100);
		msg.getData().putInt("errcode", -1);
		handler.sendMessage(msg);
	}

	public void exit() {
		Log.i("DnPay", "exit");
	}
}
