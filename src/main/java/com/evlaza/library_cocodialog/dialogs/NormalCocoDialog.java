package com.evlaza.library_cocodialog.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlaza.library_cocodialog.dialogs.base.CocoAlertDialogBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Alert dialog: title, message, and a row of up to three buttons (negative, neutral, positive
 * from left to right) under a divider. A button whose text was never set is hidden.
 */
public class NormalCocoDialog extends CocoAlertDialogBase<NormalCocoDialog> {

	private View mVLineTitle;
	private View mVLineHorizontal;
	private View mVLineVertical, mVLineVertical2;
	private int mDividerColor = Color.parseColor("#DCDCDC");

	public NormalCocoDialog(Context context) {
		super(context);
		// The base leaves colors at 0 (transparent) and sizes at 0, so set readable defaults.
		mTitleTextColor = Color.parseColor("#383838");
		mTitleTextSize = 17.5f;
		mMessageTextColor = Color.parseColor("#383838");
		mMessageTextSize = 15f;
		mBtnNegativeTextColor = Color.parseColor("#383838");
		mBtnPositiveTextColor = Color.parseColor("#383838");
		mBtnNeutralTextColor = Color.parseColor("#383838");
	}

	@Override
	protected View onCreateView(Context context, ViewGroup parentRoot) {
		mLlContainer.addView(mTvTitle);

		mVLineTitle = new View(context);
		mLlContainer.addView(mVLineTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

		mLlContainer.addView(mTvMessage);

		mVLineHorizontal = new View(context);
		mLlContainer.addView(mVLineHorizontal, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

		mVLineVertical = new View(context);
		mVLineVertical2 = new View(context);
		mLlBtns.addView(mTvBtnNegative, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		mLlBtns.addView(mVLineVertical, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
		mLlBtns.addView(mTvBtnNeutral, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		mLlBtns.addView(mVLineVertical2, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
		mLlBtns.addView(mTvBtnPositive, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		mLlContainer.addView(mLlBtns, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp2px(45)));
		return mLlContainer;
	}

	@Override
	protected void setupUiView() {
		super.setupUiView();
		float radius = dp2px(mCornerRadius);

		mLlContainer.setBackground(DialogViews.roundDrawable(mDialogBgColor, new float[]{radius, radius, radius, radius, radius, radius, radius, radius}));

		mVLineTitle.setBackgroundColor(mDividerColor);
		mVLineTitle.setVisibility(mTitle != null ? View.VISIBLE : View.GONE);
		mVLineHorizontal.setBackgroundColor(mDividerColor);
		mVLineVertical.setBackgroundColor(mDividerColor);
		mVLineVertical2.setBackgroundColor(mDividerColor);

		// Only buttons with text are shown. The first visible one gets the bottom-left corner and
		// the last the bottom-right one, and a vertical line sits before every button but the first.
		TextView[] btns = {mTvBtnNegative, mTvBtnNeutral, mTvBtnPositive};
		CharSequence[] texts = {mBtnNegativeText, mBtnNeutralText, mBtnPositiveText};
		View[] linesBefore = {null, mVLineVertical, mVLineVertical2};
		List<TextView> shown = new ArrayList<>();
		for (int i = 0; i < btns.length; i++) {
			btns[i].setVisibility(texts[i] != null ? View.VISIBLE : View.GONE);
			if (linesBefore[i] != null)
				linesBefore[i].setVisibility(View.GONE);
			if (texts[i] != null) {
				if (!shown.isEmpty() && linesBefore[i] != null)
					linesBefore[i].setVisibility(View.VISIBLE);
				shown.add(btns[i]);
			}
		}
		mVLineHorizontal.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
		for (int i = 0; i < shown.size(); i++) {
			float left = (i == 0) ? radius : 0;
			float right = (i == shown.size() - 1) ? radius : 0;
			shown.get(i).setBackground(btnDrawable(new float[]{0, 0, 0, 0, right, right, left, left}));
		}
	}

	/**
	 * Sets the color of the lines under the title, above the buttons and between the buttons.
	 */
	public NormalCocoDialog setDividerColor(int dividerColor) {
		mDividerColor = dividerColor;
		return this;
	}

	private StateListDrawable btnDrawable(float[] radii) {
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[]{android.R.attr.state_pressed}, DialogViews.roundDrawable(mBtnPressColor, radii));
		drawable.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
		return drawable;
	}
}
