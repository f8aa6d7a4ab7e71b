// Stand-in for the Cocos2d-x engine's activity (the engine is not rebuilt): no GL view; GL-thread tasks run on the main thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
	/**
	 * Runs the task on the main thread, unlike Cocos2d-x, which queues it on the GL view's render
	 * thread.
	 */
	public void runOnGLThread(Runnable task) {
		runOnUiThread(task);
	}
}
