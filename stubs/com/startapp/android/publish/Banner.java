/*
 * Stand-in for the StartApp ad SDK's banner: an empty view that shows no ad and calls no server.
 */
package com.startapp.android.publish;

import android.content.Context;
import android.view.View;

public class Banner extends View {

	public Banner(Context context) {
		super(context);
	}

	/** It shows no ad, so it takes no room. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}
}
