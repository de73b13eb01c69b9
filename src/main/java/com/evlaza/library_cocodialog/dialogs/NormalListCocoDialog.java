package com.evlaza.library_cocodialog.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evlaza.library_cocodialog.dialogs.base.CocoDialogBase;

/**
 * Centered dialog with a title over a list of text items. Tapping an item reports its index to
 * the listener and closes the dialog.
 */
public class NormalListCocoDialog extends CocoDialogBase<NormalListCocoDialog> {

	private LinearLayout mLlContainer;
	private TextView mTvTitle;
	private View mVLineTitle;
	private ListView mLv;

	private String mTitle;
	private String[] mItems;
	private DialogInterface.OnClickListener mOnItemClickListener;
	private float mItemTextSize = 15f;
	private int mItemTextColor = Color.parseColor("#303030");
	private int mTitleTextColor = Color.parseColor("#303030");
	private int mDividerColor = Color.parseColor("#DCDCDC");

	public NormalListCocoDialog(Context context) {
		super(context);
	}

	@Override
	protected View onCreateView(Context context, ViewGroup parentRoot) {
		mLlContainer = DialogViews.container(context, getDefaultparams());

		mTvTitle = new TextView(context);
		mTvTitle.setGravity(Gravity.CENTER_VERTICAL);
		mTvTitle.setMinHeight(dp2px(48));
		mTvTitle.setPadding(dp2px(16), dp2px(8), dp2px(16), dp2px(8));
		mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.5f);
		mLlContainer.addView(mTvTitle);

		mVLineTitle = new View(context);
		mLlContainer.addView(mVLineTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

		mLv = new ListView(context);
		mLv.setCacheColorHint(Color.TRANSPARENT);
		mLv.setVerticalScrollBarEnabled(false);
		mLlContainer.addView(mLv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return mLlContainer;
	}

	@Override
	protected void setupUiView() {
		mLlContainer.setBackground(DialogViews.roundDrawable(mDialogBgColor, dp2px(mCornerRadius)));

		if (mTitle != null) {
			mTvTitle.setText(mTitle);
			mTvTitle.setTextColor(mTitleTextColor);
			mTvTitle.setVisibility(View.VISIBLE);
			mVLineTitle.setBackgroundColor(mDividerColor);
			mVLineTitle.setVisibility(View.VISIBLE);
		} else {
			mTvTitle.setVisibility(View.GONE);
			mVLineTitle.setVisibility(View.GONE);
		}

		mLv.setDivider(new ColorDrawable(mDividerColor));
		mLv.setDividerHeight(1);
		mLv.setAdapter(new ArrayAdapter<String>(mContext, 0, mItems) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView tv = (TextView) convertView;
				if (tv == null) {
					tv = new TextView(getContext());
					tv.setGravity(Gravity.CENTER_VERTICAL);
					tv.setMinHeight(dp2px(48));
					tv.setPadding(dp2px(16), dp2px(8), dp2px(16), dp2px(8));
				}
				tv.setText(getItem(position));
				tv.setTextColor(mItemTextColor);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mItemTextSize);
				return tv;
			}
		});
		mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The listener gets the index in the array passed to setItems.
				if (mOnItemClickListener != null)
					mOnItemClickListener.onClick(NormalListCocoDialog.this, position);
				dismiss();
			}
		});
	}

	/**
	 * Sets the title shown above the list. Without it only the list is shown.
	 */
	public NormalListCocoDialog setTitle(String title) {
		mTitle = title;
		return this;
	}

	public NormalListCocoDialog setItems(String[] items, DialogInterface.OnClickListener listener) {
		mItems = items;
		mOnItemClickListener = listener;
		return this;
	}

	/**
	 * Item text size in sp.
	 */
	public NormalListCocoDialog setItemTextSize(float itemTextSize) {
		mItemTextSize = itemTextSize;
		return this;
	}
}
