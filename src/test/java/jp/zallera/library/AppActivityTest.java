/*
 * Robolectric tests of AppActivity's startup and of NativeSupport's other helpers: opening fixed
 * web pages, reading connectivity, the foreground callback and the debug log. Intents are read
 * from the activity's record of started activities. Work that is handed to the GL view runs only
 * when the main looper is idled.
 */
package jp.zallera.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Log;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.MyApplication;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNativeSupport.class)
public class AppActivityTest {
	private AppActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	@Test
	public void startsInsideMyApplicationAndShowsTheGameAndTheBanner() {
		assertTrue(activity.getApplication() instanceof MyApplication);
		assertSame(activity, Cocos2dxActivity.getContext());
		// The GL view and the banner layered over it by addContentView must both be visible.
		assertTrue(activity.mGLView.isShown());
		assertTrue(AppActivity.adView.isShown());
	}

	@Test
	public void fixedPagesOpenInTheBrowser() {
		NativeSupport.openBrowser();
		NativeSupport.openZallera();
		NativeSupport.openKanbanTwitter();
		// The latest started activity comes first.
		String[] uris = {"https://twitter.com/sampledev_info", "http://cross.sampledev.example/pr/", "http://cross.sampledev.example/pr/"};
		// openZallera and openBrowser open the same page, so the last two expected entries are
		// equal.
		for (String uri : uris) {
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(uri, intent.getDataString());
		}
	}

	@Test
	public void networkStatusIsMinusOneWhenConnectedAndZeroWithoutNetwork() {
		// With the default active network the status must be -1. Setting the active network info
		// to null must turn it into 0.
		assertEquals(-1, NativeSupport.getNetworkStatus());
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals(0, NativeSupport.getNetworkStatus());
	}

	@Test
	public void enterForegroundCallsBackOnceTheGlQueueRuns() {
		// The count is read first rather than assumed to be zero, because the shadow's static
		// counter has no reset.
		int before = ShadowNativeSupport.enterForegroundBack;
		NativeSupport.onEnterForeground();
		// The callback must not run synchronously. It runs only when the main looper, where the GL
		// view posts its queued events, is idled.
		assertEquals(before, ShadowNativeSupport.enterForegroundBack);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before + 1, ShadowNativeSupport.enterForegroundBack);
	}

	@Test
	public void debugLogWritesItsLineAtErrorLevel() {
		NativeSupport.debug_log_out();
		ShadowLog.LogItem item = ShadowLog.getLogsForTag("KOKO").get(0);
		assertEquals(Log.ERROR, item.type);
		assertEquals("KITERUYO!!", item.msg);
	}
}
