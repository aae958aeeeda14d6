/* Stand-in for the GameFeat SDK's controller, not the ad service: each call writes a log line. */
package jp.basicinc.gamefeat.android.sdk.controller;

import android.app.Activity;
import android.util.Log;

public class GameFeatAppController {
	public void activateGF(Activity activity, boolean option1, boolean option2, boolean option3) {
		Log.i("GameFeat", "activateGF");
	}

	public void show(Activity activity) {
		Log.i("GameFeat", "show");
	}
}
