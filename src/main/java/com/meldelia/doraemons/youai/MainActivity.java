/*
 * Boots the game activity: it creates the platform adapter, registers it with SDKGameManager and
 * initializes it, installs the crash handler, then forwards create, resume, pause and destroy to
 * AOYAgent. The static fields let the static entry points uploadData and exitApp reach the adapter
 * and the activity once onCreate has run.
 */
package com.meldelia.doraemons.youai;

import android.os.Bundle;
import android.util.Log;

import com.aoy.AOYAgent;
import com.meldelia.doraemonqipa.R;
import com.meldelia.doraemons.youai.platform.BasePlatform;
import com.meldelia.wuhujiang.GameActivity;
import com.meldelia.wuhujiang.crashlog.CrashHandler;
import com.meldelia.wuhujiang.platform.SDKGameManager;

public class MainActivity extends GameActivity {
	
	
	/**
	 * Assigned in onCreate; uploadData dereferences it, so uploadData may only be called after
	 * onCreate.
	 */
	public static BasePlatform baseSdk;
	
	public static MainActivity mainActivity;
	
	private String JoloAppKey= "YOUR_JOLO_APP_KEY";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		baseSdk=new BasePlatform();//实例化
		SDKGameManager.setSDK(baseSdk);
		baseSdk.initSDK(this);
		CrashHandler.getInstance().init(getApplicationContext());
        mainActivity=this;
		// Passes the channel name resource and the JoloAppKey field value to AOYAgent.
		AOYAgent.onCreate(this, 0, this.getResources().getString(R.string.channel_name), JoloAppKey);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		AOYAgent.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		AOYAgent.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		AOYAgent.onPause();
	}
	
	public static void uploadData(String strtitle,String key,String value,int nType) {
		// Any empty title, key or value drops the event unlogged; a null argument passes this
		// test, because the empty string is the equals receiver.
		if(!"".equals(strtitle)&&!"".equals(key)&&!"".equals(value)) {
			Log.e("doraemon", 	"title =" + strtitle);
			Log.e("doraemon",	key);
			Log.e("doraemon",value);
			Log.e("doraemon","type =" + nType);
			baseSdk.uploadData(strtitle,key,value,nType);
		}
	}
	
	// 调用MainActivity的deallocInstance方法
	public static void exitApp(int exitCode){
		// Depends on mainActivity having been set in onCreate.
		mainActivity.deallocInstance();
	}
}
