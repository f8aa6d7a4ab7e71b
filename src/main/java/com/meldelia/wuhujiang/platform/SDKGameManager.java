/*
 * Holds the single active SDK adapter in a static field; getSDK returns null until setSDK runs.
 */
package com.meldelia.wuhujiang.platform;

public class SDKGameManager {
	private static SDKAbstract sdk;

	public static void setSDK(SDKAbstract _sdk) {
		sdk = _sdk;
	}

	public static SDKAbstract getSDK() {
		return sdk;
	}
}
