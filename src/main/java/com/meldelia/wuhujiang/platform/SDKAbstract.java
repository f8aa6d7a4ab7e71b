/*
 * Base class for the platform SDK adapters. It has abstract hooks for init, login, payment and the
 * activity lifecycle, and one shared helper that hands results back to Lua as a JSON string on the
 * engine's GL thread.
 */
package com.meldelia.wuhujiang.platform;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

public abstract class SDKAbstract {
	public abstract int getSDKType();

	public abstract void initSDK(Context activity);

	public abstract void showLoginScene(Bundle bundleInfo);

	public abstract void showPayScene(Bundle bundleInfo);

	public abstract void loginGame(Bundle bundleInfo);

	public abstract void destroy();

	public abstract void pause();

	public abstract void resume();

	public abstract void stop();

	public abstract void start();

	// 在GL线程中把数据以JSON字符串传给Lua函数; 不释放该函数, 支付回调还会再调用它
	public void sendDataToLua(Cocos2dxActivity activity, int luaFunction, HashMap<String, String> data) {
		// The JSON text is built now, on the caller's thread, so Lua receives the map as it was at
		// this call even if it changes later. A map with no entries gives {}.
		String json = new JSONObject(data).toString();
		activity.runOnGLThread(() -> Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunction, json));
	}
}
