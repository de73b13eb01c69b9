package com.evlaza.library_cocodialog.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlaza.library_cocodialog.dialogs.base.CocoDialogBase;

/**
 * Sheet at the bottom of the screen: a title over a column of items, and a separate cancel
 * button under them. Tapping an item reports its index to the listener and closes the sheet.
 */
public class ActionSheetDialog extends CocoDialogBase<ActionSheetDialog> {

	private LinearLayout mLlContainer;
	private LinearLayout mLlSheet;
	private TextView mTvCancel;

	private String mTitle;
	private float mTitleTextSize = 14f;
	private String[] mItems;
	private DialogInterface.OnClickListener mOnItemClickListener;
	private float mItemTextSize = 17.5f;

	private int mTitleTextColor = Color.parseColor("#8F8F8F");
	private int mItemTextColor = Color.parseColor("#0064ff");
	private int mDividerColor = Color.parseColor("#D7D7D9");
	private int mPressColor = Color.parseColor("#E3E3E3");

	public ActionSheetDialog(Context context) {
		super(context);
	}

	@Override
	protected View onCreateView(Context context, ViewGroup parentRoot) {
		mLlContainer = DialogViews.container(context, getDefaultParams(Gravity.BOTTOM, 8, 8));

		mLlSheet = new LinearLayout(context);
		mLlSheet.setOrientation(LinearLayout.VERTICAL);
		mLlContainer.addView(mLlSheet, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		mTvCancel = new TextView(context);
		mTvCancel.setText("取消");
		mTvCancel.setGravity(Gravity.CENTER);
		mTvCancel.setClickable(true);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp2px(48));
		lp.topMargin = dp2px(8);
		mLlContainer.addView(mTvCancel, lp);
		return mLlContainer;
	}

	@Override
	protected void setupUiView() {
		Context context = mContext;
		float radius = dp2px(mCornerRadius);
		float[] all = {radius, radius, radius, radius, radius, radius, radius, radius};

		mLlSheet.removeAllViews();
		mLlSheet.setBackground(DialogViews.roundDrawable(mDialogBgColor, all));

		boolean hasTitle = mTitle != null;
		if (hasTitle) {
			TextView tvTitle = new TextView(context);
			tvTitle.setText(mTitle);
			tvTitle.setGravity(Gravity.CENTER);
			tvTitle.setTextColor(mTitleTextColor);
			tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
			tvTitle.setPadding(dp2px(16), dp2px(10), dp2px(16), dp2px(10));
			tvTitle.setMinHeight(dp2px(48));
			mLlSheet.addView(tvTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}

		int count = mItems == null ? 0 : mItems.length;
		for (int i = 0; i < count; i++) {
			if (hasTitle || i > 0) {
				View line = new View(context);
				line.setBackgroundColor(mDividerColor);
				mLlSheet.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
			}
			// The pressed shade follows the sheet's corners on the first and last rows.
			float top = (!hasTitle && i == 0) ? radius : 0;
			float bottom = (i == count - 1) ? radius : 0;

			TextView tvItem = new TextView(context);
			tvItem.setText(mItems[i]);
			tvItem.setGravity(Gravity.CENTER);
			tvItem.setTextColor(mItemTextColor);
			tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, mItemTextSize);
			tvItem.setBackground(pressDrawable(new float[]{top, top, top, top, bottom, bottom, bottom, bottom}));
			final int which = i;
			tvItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// which is the index in the array passed to setItems.
					if (mOnItemClickListener != null)
						mOnItemClickListener.onClick(ActionSheetDialog.this, which);
					dismiss();
				}
			});
			mLlSheet.addView(tvItem, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp2px(48)));
		}

		mTvCancel.setTextColor(mItemTextColor);
		mTvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, mItemTextSize);
		mTvCancel.setBackground(pressDrawable(all));
		mTvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * Sets the title shown above the items. Without it only the items are shown.
	 */
	public ActionSheetDialog setTitle(String title) {
		mTitle = title;
		return this;
	}

	/**
	 * Title text size in sp.
	 */
	public ActionSheetDialog setTitleTextSize(float titleTextSize) {
		mTitleTextSize = titleTextSize;
		return this;
	}

	public ActionSheetDialog setItems(String[] items, DialogInterface.OnClickListener listener) {
		mItems = items;
		mOnItemClickListener = listener;
		return this;
	}

	/**
	 * Item text size in sp, also used by the cancel button.
	 */
	public ActionSheetDialog setItemTextSize(float itemTextSize) {
		mItemTextSize = itemTextSize;
		return this;
	}

	private StateListDrawable pressDrawable(float[] radii) {
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[]{android.R.attr.state_pressed}, DialogViews.roundDrawable(mPressColor, radii));
		drawable.addState(new int[]{}, DialogViews.roundDrawable(mDialogBgColor, radii));
		return drawable;
	}
}
