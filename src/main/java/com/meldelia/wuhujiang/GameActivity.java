/*
 * Game activity on the Cocos2d-x base that forwards each lifecycle step to whichever SDKAbstract
 * SDKGameManager holds, always after the base class has handled it. setSDK must run before
 * onStart, or getSDK() gives null and the forwarded call throws.
 */
package com.meldelia.wuhujiang;

import com.meldelia.wuhujiang.platform.SDKGameManager;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GameActivity extends Cocos2dxActivity {

	@Override
	protected void onStart() {
		super.onStart();
		SDKGameManager.getSDK().start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SDKGameManager.getSDK().resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SDKGameManager.getSDK().pause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		SDKGameManager.getSDK().stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SDKGameManager.getSDK().destroy();
	}

	// 结束游戏
	public void deallocInstance() {
		finish();
	}
}
