/*
 * Checks the two change-code HTTP calls of CustomUnityPlayerActivity.CChttppost against
 * ChangeCodeServer, which answers each POST with the body it received. Each test launches the
 * activity and starts a new server before it runs, then stops the server afterwards, so the Unity
 * messages show the exact form body each call sent.
 */
package com.evtetec.maleficentchina;

import static com.evtetec.maleficentchina.CustomUnityPlayerActivityTest.unityMessages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.sun.net.httpserver.HttpServer;

import gameserver.ChangeCodeServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangeCodeHTTPTest {
	HttpServer server;
	String url;

	@Before
	public void start() throws Exception {
		Robolectric.buildActivity(CustomUnityPlayerActivity.class).setup();
		// Port 0 asks the system for any free port, which the next line reads back to build the
		// URL, so no fixed port has to be free.
		server = ChangeCodeServer.start(0);
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void redeemCodeAndPlatformCheckSendWhatWasPosted() throws Exception {
		// The expected bodies are form-encoded as UTF-8: the space in "role 7&x" becomes +, &
		// becomes %26, the = in "pkg=1" becomes %3D, and the two Chinese characters become six
		// %-escaped bytes.
		CustomUnityPlayerActivity.CChttppost.sendPostRequest(url, "AB12", "role 7&x", "pkg=1");
		CustomUnityPlayerActivity.CChttppost.issupport(url, "android");
		CustomUnityPlayerActivity.CChttppost.sendPostRequest(url, "礼包AB12", "1", "1");
		assertEquals(List.of("Code.Handler_POST_CHANGECODE(keycode=AB12&roleid=role+7%26x&packageid=pkg%3D1)",
				"Code.Handler_Platform_Check(platform=android)",
				"Code.Handler_POST_CHANGECODE(keycode=%E7%A4%BC%E5%8C%85AB12&roleid=1&packageid=1)"), unityMessages());
	}

	@Test
	public void aServerThatDoesNotAnswerMakesTheCallThrow() {
		// Once the server is stopped nothing answers on that port, so both calls are expected to
		// throw instead of reporting to Unity.
		server.stop(0);
		assertThrows(Exception.class, () -> CustomUnityPlayerActivity.CChttppost.sendPostRequest(url, "AB12", "1", "1"));
		assertThrows(Exception.class, () -> CustomUnityPlayerActivity.CChttppost.issupport(url, "android"));
	}
}
