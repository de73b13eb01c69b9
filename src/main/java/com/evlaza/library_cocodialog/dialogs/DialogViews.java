package com.evlaza.library_cocodialog.dialogs;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** View pieces the dialogs of this package build alike. */
final class DialogViews {

	/** Vertical content container; it takes taps itself, as the root treats taps reaching it as outside taps. */
	static LinearLayout container(Context context, ViewGroup.LayoutParams lp) {
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setLayoutParams(lp);
		ll.setClickable(true);
		return ll;
	}

	static GradientDrawable roundDrawable(int color, float[] radii) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		drawable.setCornerRadii(radii);
		return drawable;
	}

	static GradientDrawable roundDrawable(int color, float radius) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		drawable.setCornerRadius(radius);
		return drawable;
	}
}
