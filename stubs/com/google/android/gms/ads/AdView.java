/* Stand-in for an AdMob banner, which no registry serves: a plain grey strip that loads no ads. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
	public AdView(final Context pContext) {
		super(pContext);
		setBackgroundColor(Color.DKGRAY);
	}
}
