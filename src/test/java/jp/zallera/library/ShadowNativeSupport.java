package jp.zallera.library;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The game's C++ side of NativeSupport's native methods: it counts the calls. */
@Implements(NativeSupport.class)
public class ShadowNativeSupport {
	public static int snsResult;
	public static int snsResultTxt;
	public static int enterForegroundBack;

	@Implementation
	protected static void onSnsResult() {
		snsResult++;
	}

	@Implementation
	protected static void onSnsResultTxt() {
		snsResultTxt++;
	}

	@Implementation
	protected static void onEnterForegroundBack() {
		enterForegroundBack++;
	}
}
