/*
 * Reads the SIM's operator code and ICCID through the system TelephonyManager and reduces them to
 * a carrier number and a two-character province code.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SimCardInfo {
	private TelephonyManager telephonyManager;

	public SimCardInfo(Context context) {
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	// 1 移动, 2 联通, 3 电信, 0 其他或无卡
	public int getProviderType() {
		String operator = telephonyManager.getSimOperator();
		if (operator == null) {
			return 0;
		}
		// The full MCC+MNC string is matched, so "46007" gives 1 and a foreign "31026" falls to 0.
		switch (operator) {
		case "46000": case "46002": case "46004": case "46007": case "46008":
			return 1;
		case "46001": case "46006": case "46009":
			return 2;
		case "46003": case "46005": case "46011":
			return 3;
		default:
			return 0;
		}
	}

	// ICCID的第9、10位是省份编码
	public String getProvinceCode() {
		String serial = telephonyManager.getSimSerialNumber();
		// Takes characters at index 8 and 9, so "89860000120000000000" gives "12". A missing
		// serial, or one under ten characters, gives an empty string.
		return serial == null || serial.length() < 10 ? "" : serial.substring(8, 10);
	}
}
