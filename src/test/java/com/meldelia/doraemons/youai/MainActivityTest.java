/*
 * Robolectric tests that launch MainActivity with a chosen BasePlatform.s_sdkIndex and judge the
 * results mostly from log lines written by the stub SDKs. They cover the switch query,
 * SimCardInfo, lifecycle forwarding, exit, analytics events, payment routing, the Lua callback and
 * the crash log. The helpers idle the main looper so that messages the SDKs post to handlers are
 * delivered before the assertions run.
 */
package com.meldelia.doraemons.youai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.meldelia.doraemons.youai.platform.BasePlatform;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.cocos2dx.lua.SimCardInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephonyManager;

import switchsdk.SwitchServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static ActivityController<MainActivity> launch(int sdkIndex) {
		// The index is written before setup. awaitSdkIndex treats any non-zero value as already
		// decided, so launch(1) needs no wait while launch(0) does.
		BasePlatform.s_sdkIndex = sdkIndex;
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	// the switch thread sets the index or sends the message that defaults it
	static void awaitSdkIndex() throws InterruptedException {
		// Polls up to 100 times at 50 ms, about five seconds in all. Each pass idles the main
		// looper so a message posted from the switch thread can run. The helper gives up silently,
		// so callers assert the value themselves.
		for (int i = 0; i < 100 && BasePlatform.s_sdkIndex == 0; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}

	private static boolean logged(String text) {
		// Matches a substring against every captured message, whatever its tag.
		return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(text));
	}

	private static ShadowTelephonyManager sim() {
		// Shadow of the application's TelephonyManager, the service SimCardInfo looks up, so
		// values set here are what it reads.
		return shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
	}

	/**
	 * Fills a fixed order (user u1, amount "6", good gold) with the given payId and Lua function
	 * id. Idling the looper afterwards lets the SDK's handler reply, such as the stubs' unpaid
	 * answer, run before the caller checks the logs.
	 */
	private static void pay(String payId, int luaFunction) {
		Bundle bundle = new Bundle();
		bundle.putString("userId", "u1");
		bundle.putString("amount", "6");
		bundle.putString("payId", payId);
		bundle.putString("goodName", "gold");
		bundle.putInt("luaCallbackFunction", luaFunction);
		MainActivity.baseSdk.showPayScene(bundle);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void switchServerChoosesPaySdkForChinaMobile() throws Exception {
		// Operator 46000 is provider 1 in SimCardInfo, and the server is told to answer 5 for
		// provider 1, so the app's query should set index 5.
		sim().setSimOperator("46000");
		System.setProperty("switch.server", "127.0.0.1:8080");
		// SwitchServer binds the fixed port 8080 and is never stopped, so only one test per JVM
		// can start it.
		SwitchServer.main(new String[] {"1=5", "2=7"});
		launch(0);
		awaitSdkIndex();
		assertEquals(5, BasePlatform.s_sdkIndex);
	}

	@Test
	public void noSwitchAnswerLeavesIndexOne() throws Exception {
		// Nothing normally listens on port 1 of localhost, so no index comes back and the test
		// expects the value 1.
		System.setProperty("switch.server", "127.0.0.1:1");
		launch(0);
		awaitSdkIndex();
		assertEquals(1, BasePlatform.s_sdkIndex);
	}

	@Test
	public void simCardInfoReadsCarrierAndProvince() {
		SimCardInfo info = new SimCardInfo(RuntimeEnvironment.getApplication());
		// One operator from each carrier group, plus a non-Chinese code that must map to 0.
		String[] operators = {"46007", "46009", "46011", "31026"};
		int[] types = {1, 2, 3, 0};
		for (int i = 0; i < operators.length; i++) {
			sim().setSimOperator(operators[i]);
			assertEquals(operators[i], types[i], info.getProviderType());
		}
		// No serial has been set yet, so the empty-string branch is expected.
		assertEquals("", info.getProvinceCode());
		// Characters 9 and 10 of this ICCID are "12".
		sim().setSimSerialNumber("89860000120000000000");
		assertEquals("12", info.getProvinceCode());
	}

	@Test
	public void lifecycleReachesSdk() {
		launch(1).pause().stop().destroy();
		// The list must match exactly. It expects resume during setup, then pause, then the kill
		// call at destroy; stop logs nothing under this tag, and any extra DataEye line fails the
		// test.
		assertEquals(List.of("onResume", "onPause", "onKillProcessOrExit"),
				ShadowLog.getLogsForTag("DataEye").stream().map(log -> log.msg).toList());
	}

	@Test
	public void exitAppFinishesGame() {
		MainActivity activity = launch(1).get();
		// exitApp takes no activity argument. isFinishing turns true once finish() has been called
		// on this instance.
		MainActivity.exitApp(0);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void uploadDataSendsEvents() {
		launch(1);
		// The last argument picks the level call, as the expected lines show: 2 is begin, 3 is
		// complete, and 4 is fail with the third argument as the reason.
		MainActivity.uploadData("chapterFight", "level3", "boss", 2);
		MainActivity.uploadData("chapterFight", "level3", "boss", 3);
		MainActivity.uploadData("chapterFight", "level3", "boss", 4);
		assertTrue(logged("level begin level3") && logged("level complete level3") && logged("level fail level3 boss"));
		// showGift is expected to log two events: one named after the gift with a map containing
		// giftId=7, and one with the action and the gift name.
		MainActivity.uploadData("showGift", "open", "gift7", 7);
		assertTrue(logged("event gift7 {") && logged("giftId=7") && logged("event open gift7"));
		MainActivity.uploadData("shop", "buy", "sword", 0);
		assertTrue(logged("event buy sword"));
		// An empty action must send nothing, so the DataEye log count may not grow.
		int sent = ShadowLog.getLogsForTag("DataEye").size();
		MainActivity.uploadData("shop", "", "sword", 0);
		assertEquals(sent, ShadowLog.getLogsForTag("DataEye").size());
	}

	@Test
	public void payOrdersThroughSdkOfSwitchIndex() {
		launch(1);
		// Index 1 is expected to send an AOY order: payId 4 becomes charge point 9, amount "6" is
		// logged as 600, and the stub's unpaid result_code=-1 reaches the app's log.
		pay("4", 1);
		assertTrue(logged("charge point 9 gold 600") && logged("JuLe") && logged("result_code=-1"));
		BasePlatform.s_sdkIndex = 5;
		// Index 5 sends the same payId through the DnPay stub, which logs charge point 01AD with
		// channel qipa; its errcode -1 must come back as the logged failure line.
		pay("4", 1);
		assertTrue(logged("pay 01AD qipa") && logged("QiPa") && logged("qipa话费支付：-1"));
		BasePlatform.s_sdkIndex = 7;
		pay("4", 1);
		assertTrue(logged("MiFu"));
		// Index 7 is expected to log "AF" as the first line under the yummy tag.
		assertEquals("AF", ShadowLog.getLogsForTag("yummy").get(0).msg);
		BasePlatform.s_sdkIndex = 1;
		// The log is cleared first so that earlier charge-point lines can't satisfy the check that
		// payId 13 sends no AOY order.
		ShadowLog.clear();
		pay("13", 1);
		assertFalse(logged("charge point"));
	}

	@Test
	public void payCallbackReachesLuaFunction() {
		launch(1);
		pay("1", 42);
		// The stub bridge logs the function id with its JSON, and an empty data map shows as {}.
		assertTrue(logged("function 42 got {}"));
		// Takes the second word of the first paymentSuccess line, the order id, to replay through
		// handlePayCallBack. get() throws if no such line was logged.
		String payment = ShadowLog.getLogsForTag("DataEye").stream().filter(log -> log.msg.startsWith("paymentSuccess")).findFirst().get().msg;
		ShadowLog.clear();
		MainActivity.baseSdk.handlePayCallBack(payment.split(" ")[1]);
		// The replayed callback must reach function 42 again.
		assertTrue(logged("function 42 got {}"));
	}

	@Test
	public void uncaughtExceptionWritesCrashLog() throws Exception {
		MainActivity activity = launch(1).get();
		Thread thread = new Thread(() -> {
			throw new IllegalStateException("crash-test");
		});
		thread.start();
		// The uncaught exception runs the installed default handler on the dying thread, so join
		// also waits for the log file to be written.
		thread.join();
		// listFiles gives null when the directory is missing, so if the handler never ran this
		// fails with an exception rather than an assertion.
		File[] logs = new File(activity.getFilesDir(), "crashlog").listFiles();
		assertTrue(new String(Files.readAllBytes(logs[0].toPath())).contains("crash-test"));
	}
}
