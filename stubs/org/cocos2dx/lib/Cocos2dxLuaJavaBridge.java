// Stand-in for the Cocos2d-x Lua bridge (no Lua engine here): logs which Lua function got which data.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
	/**
	 * Only logs and always returns 0, unlike Cocos2d-x, whose native call invokes the Lua
	 * function.
	 */
	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.i("Lua", "function " + luaFunctionId + " got " + value);
		return 0;
	}
}
