/*
 * Exposes native billing calls as static methods that return an int and report back through a
 * YMBillingCallback.
 */
package org.wellatro.lib;

import android.app.Activity;
import android.content.Context;

public class YMBillingInterface
{
	static 
	{
		// Runs once when the class is first used, so the native methods are bound before any call.
		System.loadLibrary ("yummy");
	}
	
	public static native int init (Activity activity, String debugTag, int debugLevel, YMBillingCallback callback);	
	public static native int sinit (Context context, String debugTag, int debugLevel, YMBillingCallback callback);	
	public static native int makePayment (Activity activity, String storeid, String publickey, int notificationid, String productcode, int billingFlag, YMBillingCallback callback);	
}
