// Stand-in for the DataEye analytics SDK (the service is not rebuilt): logs what it is given.
package com.dataeye;

import android.util.Log;

public class DCVirtualCurrency {
	public static void paymentSuccess(String orderId, String iapId, double amount, String currencyType, String paymentType) {
		Log.i("DataEye", "paymentSuccess " + orderId + " " + iapId + " " + amount + " " + currencyType + " " + paymentType);
	}
}
