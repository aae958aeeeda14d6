/*
 * Robolectric tests of the rating entry points. openReview must open the app's store page, and
 * openAppirater must show its prompt only on the fifth call. Each test starts from a fresh
 * activity and fresh preferences, so the launch count begins at zero.
 */
package jp.zallera.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNativeSupport.class)
public class AppiraterTest {
	private AppActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	@Test
	public void reviewOpensTheStorePage() {
		NativeSupport.openReview();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The id in the store URI is the package name.
		assertEquals("market://details?id=org.cocos2dx.cpp", intent.getDataString());
	}

	@Test
	public void appiraterPromptsAtTheFifthLaunch() {
		// Four calls show no dialog.
		for (int i = 1; i < 5; i++) {
			NativeSupport.openAppirater();
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		}
		NativeSupport.openAppirater();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
	}
}
