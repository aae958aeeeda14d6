/*
 * Robolectric tests for the ad entry points of NativeSupport, with ShadowNativeSupport standing in
 * for its native callbacks. Each test first builds an AppActivity so that AppActivity.adView and
 * the activity's record of started activities exist. The tests then count log lines tagged
 * GameFeat or read the next started intent.
 */
package jp.zallera.library;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNativeSupport.class)
public class AdTest {
	private AppActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	/**
	 * Counts the GameFeat log lines whose message equals call exactly. Robolectric resets
	 * ShadowLog between tests, so counts start from zero in each test.
	 */
	private static int gameFeatCalls(String call) {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameFeat")) {
			if (item.msg.equals(call)) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void gameFeatIsActivatedOnceAndShownOnEachOpen() {
		NativeSupport.initGameFeat();
		NativeSupport.openAd1();
		assertEquals(1, gameFeatCalls("activateGF"));
		assertEquals(1, gameFeatCalls("show"));
		// A second open must show again without activating again: activateGF stays at 1 while show
		// reaches 2.
		NativeSupport.openAd1();
		assertEquals(1, gameFeatCalls("activateGF"));
		assertEquals(2, gameFeatCalls("show"));
	}

	@Test
	public void amoadOpensItsWallWithTheAppKey() {
		NativeSupport.openAdAmoad();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(AMoAdSdkWallActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("YOUR_AMOAD_APP_KEY", intent.getStringExtra("appKey"));
	}

	@Test
	public void bannerIsHiddenAndShownAgain() {
		NativeSupport.hiddenBanner();
		assertEquals(View.INVISIBLE, AppActivity.adView.getVisibility());
		NativeSupport.visibleBanner();
		assertEquals(View.VISIBLE, AppActivity.adView.getVisibility());
	}
}
