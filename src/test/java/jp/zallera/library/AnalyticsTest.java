/*
 * Robolectric tests of the analytics hits NativeSupport sends, read back from the log lines tagged
 * GAv4. Each hit is logged as a sorted map, so the expected strings list their keys in
 * alphabetical order.
 */
package jp.zallera.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNativeSupport.class)
public class AnalyticsTest {
	@Before
	public void start() {
		Robolectric.buildActivity(AppActivity.class).setup();
	}

	/**
	 * Returns the newest GAv4 message, or throws IndexOutOfBoundsException if nothing has been
	 * logged yet.
	 */
	private static String lastHit() {
		List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("GAv4");
		return hits.get(hits.size() - 1).msg;
	}

	@Test
	public void screenHitCarriesTheScreenName() {
		NativeSupport.sendAnalyticsScreen("Title");
		assertEquals("{&cd=Title, &t=screenview, &tid=YOUR_TRACKING_ID}", lastHit());
	}

	@Test
	public void eventHitsCarryTheMappedLabelAndTheScreenSetBefore() {
		// Event ids map to labels: 1 gives hanjo1, 9 gives shop6, 4 gives shop1 and 0 gives none.
		// No &cd appears until a screen has been sent.
		NativeSupport.hitAnalyticsEvent(1);
		assertEquals("{&ea=button_press, &ec=ui_action, &el=hanjo1, &t=event, &tid=YOUR_TRACKING_ID}", lastHit());
		NativeSupport.hitAnalyticsEvent(9);
		assertTrue(lastHit().contains("&el=shop6,"));
		NativeSupport.hitAnalyticsEvent(0);
		assertTrue(lastHit().contains("&el=none,"));
		NativeSupport.sendAnalyticsScreen("Shop");
		// The screen sent just before now appears as &cd on this event hit.
		NativeSupport.hitAnalyticsEvent(4);
		assertEquals("{&cd=Shop, &ea=button_press, &ec=ui_action, &el=shop1, &t=event, &tid=YOUR_TRACKING_ID}", lastHit());
	}
}
