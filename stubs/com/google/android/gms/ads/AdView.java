/* Stand-in for AdMob's banner view, not the ad service: a plain view that loads no ads. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}
}
