/*
 * Robolectric tests of the share flows. The picker forms open a four-item dialog and each item is
 * clicked in turn. Twitter, Facebook (once an activity for the type is registered) and LINE each
 * start an intent and call back once after the main looper runs. Cancel, and Facebook with no
 * registered activity, start nothing and call nothing back. When storage is mounted, pictures are
 * copied to Pictures/screenshot.jpg; otherwise they are sent from their own path. The direct forms
 * skip the dialog.
 */
package jp.zallera.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BiConsumer;
import java.util.function.IntSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNativeSupport.class)
public class ShareTest {
	/**
	 * The Facebook share activity that registerFacebook adds, so that Facebook choices resolve to
	 * it.
	 */
	private static final ComponentName FACEBOOK = new ComponentName("com.facebook.katana", "com.facebook.katana.ShareActivity");
	private static final String OSSAN = "おっさんきたでー #sampledev #おっさん酒場 \n\n\n＿人人人人人人人人＿\n＞ わりとどうでもいい ＜\n￣Y^Y^Y^Y^Y^Y^Y￣\nhttp://cross.sampledev.example/pr/ossan.php";
	private static final String KANBAN = "看板ムスメきたでーー #sampledev #おっさん酒場 \n\n\n＿人人人人人人人人＿\n＞ 続きが気になる！ ＜\n￣Y^Y^Y^Y^Y^Y^Y￣\nhttp://cross.sampledev.example/pr/ossan.php";
	private static final String POWER = "みんな！オラに力を分けてくれ！\n#sampledev #おっさん酒場 \n\n\n＿人人人人人人人人＿\n＞ わりとどうでもいい！ ＜\n￣Y^Y^Y^Y^Y^Y^Y￣\n";
	/**
	 * These read the shadow's static counters on each call, so every read sees the current count.
	 */
	private static final IntSupplier SNS_RESULT = () -> ShadowNativeSupport.snsResult;
	private static final IntSupplier SNS_RESULT_TXT = () -> ShadowNativeSupport.snsResultTxt;

	private AppActivity activity;
	private String picture;

	@Before
	public void start() throws Exception {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		// The file must be named share.png: openTwitter and openFacebook take no path and still
		// send its bytes.
		picture = write("share.png", "share.png bytes");
	}

	private String write(String name, String content) throws Exception {
		File file = new File(activity.getFilesDir(), name);
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return file.getPath();
	}

	/**
	 * The expected copy target when storage is mounted. A later share overwrites the earlier copy.
	 */
	private static File screenshot() {
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "screenshot.jpg");
	}

	/**
	 * Registers the Facebook activity as a SEND handler for type. The filter carries the DEFAULT
	 * category, which Android requires before a filter can match an implicit intent.
	 */
	private void registerFacebook(String type) throws Exception {
		ShadowPackageManager pm = shadowOf(activity.getPackageManager());
		pm.addActivityIfNotPresent(FACEBOOK);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, type);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		pm.addIntentFilterForActivity(FACEBOOK, filter);
	}

	// Opens the picker, chooses an item and returns what it started, or null.
	private Intent choose(Runnable open, int which) {
		open.run();
		// The picker is the newest alert dialog. Its items fix the indexes used below: 0 Twitter,
		// 1 Facebook, 2 LINE, 3 cancel.
		ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertArrayEquals(new CharSequence[] {"Twitter", "Facebook", "LINE", "キャンセル"}, picker.getItems());
		picker.clickOnItem(which);
		// Null when the chosen item started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	// Asserts that the callback runs once the GL view's queue runs, and not before.
	private static void assertCalledBack(IntSupplier callback, int before) {
		assertEquals(before, callback.getAsInt());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before + 1, callback.getAsInt());
	}

	private static void assertText(Intent intent, String type, String text) {
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals(type, intent.getType());
		assertEquals(text, intent.getStringExtra(Intent.EXTRA_TEXT));
	}

	// Asserts the file:// URI of the copy in Pictures and the bytes it holds.
	private static void assertCopied(Intent intent, String content) throws Exception {
		assertEquals(Uri.parse("file://" + screenshot().getPath()), intent.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals(content, new String(Files.readAllBytes(screenshot().toPath()), StandardCharsets.UTF_8));
	}

	// Twitter with storage mounted, Facebook without and then with its app, LINE and cancel.
	private void assertPicker(Runnable open, String type, String twitter, String facebook, String line, IntSupplier callback) throws Exception {
		// Only the image/png flows carry a picture; text/plain flows must send no stream.
		boolean image = type.equals("image/png");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Twitter, Facebook and LINE each add one to the count, so before is the base for before +
		// 1, + 2 and + 3.
		int before = callback.getAsInt();
		Intent intent = choose(open, 0);
		assertText(intent, type, twitter);
		if (image) {
			assertCopied(intent, "share.png bytes");
		} else {
			assertNull(intent.getParcelableExtra(Intent.EXTRA_STREAM));
		}
		assertCalledBack(callback, before);

		// With no Facebook activity this starts nothing and queues no callback; otherwise the
		// count checked after the next choice would be one higher.
		assertNull(choose(open, 1));
		registerFacebook(type);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		intent = choose(open, 1);
		assertEquals(FACEBOOK, intent.getComponent());
		assertText(intent, type, facebook);
		assertEquals(image ? Uri.parse("file://" + picture) : null, intent.getParcelableExtra(Intent.EXTRA_STREAM));
		assertCalledBack(callback, before + 1);

		intent = choose(open, 2);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("line://msg/text/" + line, intent.getDataString());
		assertCalledBack(callback, before + 2);

		// Cancel starts nothing and calls nothing back, so after idling the count is still before
		// + 3.
		assertNull(choose(open, 3));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before + 3, callback.getAsInt());
	}

	@Test
	public void shareSendsThePictureWithFixedTexts() throws Exception {
		// The fixed form sends the same text to Twitter and Facebook, and LINE gets a shorter line
		// ending in the page URL.
		assertPicker(() -> NativeSupport.openShare(picture), "image/png", KANBAN, KANBAN,
				"看板ムスメきたでーー http://cross.sampledev.example/pr/ossan.php", SNS_RESULT);
	}

	@Test
	public void shareJsonSendsThePictureWithTheCallersTexts() throws Exception {
		// The _json form sends the caller's three texts, one for each service in picker order.
		assertPicker(() -> NativeSupport.openShare_json(picture, "t1", "t2", "t3"), "image/png", "t1", "t2", "t3", SNS_RESULT);
	}

	@Test
	public void shareOnlyTextSendsFixedTextsAlone() throws Exception {
		// Twitter and Facebook share the opening text but end in different URLs. The LINE text
		// joins its words and URL with an ideographic space.
		assertPicker(() -> NativeSupport.openShare_onlytxt(), "text/plain",
				POWER + "http://cross.sampledev.example/pr/ossan.php", POWER + "http://www.sampledev.example/app/ossan/",
				"みんな！オラに力を分けてくれ！\u3000http://cross.sampledev.example/pr/ossan.php", SNS_RESULT_TXT);
	}

	@Test
	public void shareOnlyTextJsonSendsThePictureWithTheCallersTextsAndCallsBackWithText() throws Exception {
		// This form still sends the picture as image/png, but calls back through onSnsResultTxt
		// instead of onSnsResult.
		assertPicker(() -> NativeSupport.openShare_onlytxt_json(picture, "t1", "t2", "t3"), "image/png", "t1", "t2", "t3", SNS_RESULT_TXT);
	}

	// The fixed form sends share.png with its text; the _json form sends the file and text it is given.
	private void assertDirectShare(Runnable open, BiConsumer<String, String> openJson, ComponentName component) throws Exception {
		// Storage is mounted, so each picture is copied to Pictures/screenshot.jpg. The second
		// assertCopied checks by its bytes that the second copy replaced the first.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		open.run();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(component, intent.getComponent());
		assertText(intent, "image/png", OSSAN);
		assertCopied(intent, "share.png bytes");

		// The _json form takes a path and a text: other.png and t1 here.
		openJson.accept(write("other.png", "other bytes"), "t1");
		intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(component, intent.getComponent());
		assertText(intent, "image/png", "t1");
		assertCopied(intent, "other bytes");
	}

	@Test
	public void twitterSendsShareDotPngOrTheFileGiven() throws Exception {
		// The Twitter intent must have no component set, so null is expected.
		assertDirectShare(NativeSupport::openTwitter, NativeSupport::openTwitter_json, null);
	}

	@Test
	public void facebookSendsShareDotPngOrTheFileGivenOnlyWhenItsAppIsThere() throws Exception {
		// Without a registered Facebook activity, nothing starts.
		NativeSupport.openFacebook();
		assertNull(shadowOf(activity).getNextStartedActivity());
		registerFacebook("image/png");
		assertDirectShare(NativeSupport::openFacebook, NativeSupport::openFacebook_json, FACEBOOK);
	}
}
