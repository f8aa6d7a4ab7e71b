/*
 * Runs as a JUnit test with no assertions, so it passes whatever index the switch settles on. The
 * wait comes from MainActivityTest.awaitSdkIndex and ends after about five seconds.
 */
package com.meldelia.doraemons.youai;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

// The app's start (not a test): Robolectric plays Android, launches MainActivity, waits for the pay-SDK switch
// and takes the activity through its lifecycle to destroy, printing the app's log.
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void run() throws InterruptedException {
		// Sends android.util.Log output to the console; otherwise Robolectric only keeps it in
		// memory.
		ShadowLog.stream = System.out;
		ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivityTest.awaitSdkIndex();
		game.pause().stop().destroy();
	}
}
