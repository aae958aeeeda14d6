/* Stand-in for the AMoAd SDK, not the ad service: sendUUID only writes a log line. */
package com.amoad.amoadsdk;

import android.content.Context;
import android.util.Log;

public class AMoAdSdk {
	public static void sendUUID(Context context) {
		Log.i("AMoAd", "sendUUID " + context.getPackageName());
	}
}
