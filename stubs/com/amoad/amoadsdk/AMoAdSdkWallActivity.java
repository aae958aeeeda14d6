/* Stand-in for the AMoAd SDK's ad wall, not the ad service: a plain activity that shows no ads. */
package com.amoad.amoadsdk;

import android.app.Activity;

public class AMoAdSdkWallActivity extends Activity {
}
