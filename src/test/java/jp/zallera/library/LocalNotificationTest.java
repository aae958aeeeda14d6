/*
 * Robolectric test of the local notification cycle. setLocalNotification must leave one alarm a
 * given number of seconds ahead, and a second call must replace it. Firing the alarm must make
 * LocalNotificationReceriver post the notification, and cancelLocalNotification must leave no
 * alarm.
 */
package jp.zallera.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNativeSupport.class)
public class LocalNotificationTest {
	private AppActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	@Test
	public void scheduledNotificationIsReplacedCancelledAndPostedWhenItFires() throws Exception {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		// now is read before scheduling so that the trigger time can be checked as now plus the
		// delay in milliseconds. For example, 60 seconds gives now + 60000, within 5000 ms of
		// slack.
		long now = System.currentTimeMillis();
		NativeSupport.setLocalNotification(60);
		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertTrue(Math.abs(alarm.getTriggerAtMs() - now - 60000) < 5000);

		NativeSupport.setLocalNotification(120);
		// There is still one alarm: the 120-second call replaced the 60-second one.
		assertEquals(1, alarms.getScheduledAlarms().size());
		alarm = alarms.getNextScheduledAlarm();
		assertTrue(Math.abs(alarm.getTriggerAtMs() - now - 120000) < 5000);

		alarm.operation.send();
		// The broadcast sent by the PendingIntent is delivered on the main looper, so the looper
		// must be idled before the notification exists.
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// 1000 is the id the receiver must find in the notification_id extra, since it posts under
		// that id.
		Notification notification = shadowOf(nm).getNotification(1000);
		assertEquals("お客さんが集まってるよ〜", notification.extras.getString(Notification.EXTRA_TEXT));
		// The title comes from the app_name string resource.
		assertEquals("Game", notification.extras.getString(Notification.EXTRA_TITLE));

		NativeSupport.cancelLocalNotification();
		assertEquals(0, alarms.getScheduledAlarms().size());
	}
}
