package com.evlaza.library_cocodialog.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evlaza.library_cocodialog.dialogs.base.CocoDialogBase;
import com.evlaza.library_cocodialog.entity.DialogMenuItem;

import java.util.ArrayList;

/**
 * Popup menu shown next to an anchor view: a list of icon + text items with a small triangle
 * pointing at the anchor. Tapping an item reports its index to the listener and closes the popup.
 */
public class NormalListCocoPop extends CocoDialogBase<NormalListCocoPop> {

	private FrameLayout mRoot;
	private LinearLayout mLlContainer;
	private TriangleView mTriangle;
	private ListView mLv;

	private ArrayList<DialogMenuItem> mItems = new ArrayList<>();
	private DialogInterface.OnClickListener mOnItemClickListener;
	private int mItemTextColor = Color.parseColor("#303030");
	private float mItemTextSize = 15f;
	/** dp; a height of 0 lets the list wrap its items. */
	private float mLvWidth = 200, mLvHeight = 0;
	/** dp */
	private float mTriangleWidth = 12, mTriangleHeight = 6;
	/** dp */
	private float mDividerHeight = 0.5f;
	private int mDividerColor = Color.parseColor("#DCDCDC");

	private View mAnchorView;
	private int mShowGravity = Gravity.BOTTOM;
	private float mAnchorGap, mShiftX;

	public NormalListCocoPop(Context context) {
		super(context);
	}

	@Override
	protected View onCreateView(Context context, ViewGroup parentRoot) {
		mRoot = (FrameLayout) parentRoot;
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.TOP | Gravity.LEFT;
		mLlContainer = DialogViews.container(context, lp);

		mTriangle = new TriangleView(context);
		mLv = new ListView(context);
		mLv.setCacheColorHint(Color.TRANSPARENT);
		mLv.setVerticalScrollBarEnabled(false);
		return mLlContainer;
	}

	@Override
	protected void setupUiView() {
		mLlContainer.removeAllViews();

		mTriangle.mPointUp = mShowGravity != Gravity.TOP;
		mTriangle.mPaint.setColor(mDialogBgColor);
		LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(dp2px(mTriangleWidth), dp2px(mTriangleHeight));

		mLv.setBackground(DialogViews.roundDrawable(mDialogBgColor, dp2px(mCornerRadius)));
		mLv.setDivider(new ColorDrawable(mDividerColor));
		mLv.setDividerHeight(dp2px(mDividerHeight));
		mLv.setAdapter(new ItemAdapter());
		mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The listener gets the index in the list passed to setItems.
				if (mOnItemClickListener != null)
					mOnItemClickListener.onClick(NormalListCocoPop.this, position);
				dismiss();
			}
		});
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(dp2px(mLvWidth),
				mLvHeight == 0 ? LinearLayout.LayoutParams.WRAP_CONTENT : dp2px(mLvHeight));

		// Gravity.TOP puts the popup above the anchor with the triangle under the list; any other
		// gravity puts it below with the triangle on top.
		if (mShowGravity == Gravity.TOP) {
			mLlContainer.addView(mLv, llp);
			mLlContainer.addView(mTriangle, tlp);
		} else {
			mLlContainer.addView(mTriangle, tlp);
			mLlContainer.addView(mLv, llp);
		}

		// The position needs the root's and the anchor's place on screen and the popup's own
		// height, all known only after the first layout. That first frame is not drawn; the
		// next one draws the popup where it belongs.
		mLlContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				mLlContainer.getViewTreeObserver().removeOnPreDrawListener(this);
				placeNextToAnchor();
				return false;
			}
		});
	}

	private void placeNextToAnchor() {
		int[] rootLoc = new int[2];
		int[] anchorLoc = new int[2];
		mRoot.getLocationOnScreen(rootLoc);
		mAnchorView.getLocationOnScreen(anchorLoc);

		int width = dp2px(mLvWidth);
		int anchorCenterX = anchorLoc[0] - rootLoc[0] + mAnchorView.getWidth() / 2;
		// Centered under the anchor, then kept inside the screen.
		int left = anchorCenterX - width / 2 + (int) mShiftX;
		left = Math.max(0, Math.min(left, mRoot.getWidth() - width));

		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mLlContainer.getLayoutParams();
		lp.leftMargin = left;
		if (mShowGravity == Gravity.TOP) {
			lp.topMargin = anchorLoc[1] - rootLoc[1] - (int) mAnchorGap - mLlContainer.getMeasuredHeight();
		} else {
			lp.topMargin = anchorLoc[1] - rootLoc[1] + mAnchorView.getHeight() + (int) mAnchorGap;
		}
		mLlContainer.setLayoutParams(lp);

		// The triangle points at the anchor's center but stays clear of the rounded corners.
		int triangleWidth = dp2px(mTriangleWidth);
		int corner = dp2px(mCornerRadius);
		int triangleLeft = anchorCenterX - left - triangleWidth / 2;
		triangleLeft = Math.max(corner, Math.min(triangleLeft, width - triangleWidth - corner));
		LinearLayout.LayoutParams tlp = (LinearLayout.LayoutParams) mTriangle.getLayoutParams();
		tlp.leftMargin = triangleLeft;
		mTriangle.setLayoutParams(tlp);
	}

	public NormalListCocoPop setItems(ArrayList<DialogMenuItem> items, DialogInterface.OnClickListener listener) {
		mItems = items;
		mOnItemClickListener = listener;
		return this;
	}

	public NormalListCocoPop setItemTextColor(int itemTextColor) {
		mItemTextColor = itemTextColor;
		return this;
	}

	/**
	 * Item text size in sp.
	 */
	public NormalListCocoPop setItemTextSize(float itemTextSize) {
		mItemTextSize = itemTextSize;
		return this;
	}

	/**
	 * Size of the list in dp. A height of 0 lets the list wrap its items.
	 */
	public NormalListCocoPop setLvWidthAndHeight(float width, float height) {
		mLvWidth = width;
		mLvHeight = height;
		return this;
	}

	/**
	 * Size of the triangle in dp.
	 */
	public NormalListCocoPop setTriangleWidthAndHeight(float width, float height) {
		mTriangleWidth = width;
		mTriangleHeight = height;
		return this;
	}

	/**
	 * Height of the lines between items, in dp.
	 */
	public NormalListCocoPop setDividerHeight(float dividerHeight) {
		mDividerHeight = dividerHeight;
		return this;
	}

	public NormalListCocoPop setDividerColor(int dividerColor) {
		mDividerColor = dividerColor;
		return this;
	}

	/**
	 * Shows the popup below (Gravity.BOTTOM) or above (Gravity.TOP) the anchor.
	 *
	 * @param anchorGap distance in px between the anchor and the triangle's tip
	 * @param shiftX    horizontal shift in px of the list from centered under the anchor
	 */
	public void showAsLocation(View anchorView, int gravity, float anchorGap, float shiftX) {
		mAnchorView = anchorView;
		mShowGravity = gravity;
		mAnchorGap = anchorGap;
		mShiftX = shiftX;
		show();
	}

	private class ItemAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mItems.size();
		}

		@Override
		public Object getItem(int position) {
			return mItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DialogMenuItem item = mItems.get(position);
			LinearLayout ll = new LinearLayout(mContext);
			ll.setOrientation(LinearLayout.HORIZONTAL);
			ll.setGravity(Gravity.CENTER_VERTICAL);
			ll.setMinimumHeight(dp2px(44));
			ll.setPadding(dp2px(12), 0, dp2px(12), 0);

			if (item.resId != 0) {
				ImageView iv = new ImageView(mContext);
				iv.setImageResource(item.resId);
				LinearLayout.LayoutParams ilp = new LinearLayout.LayoutParams(dp2px(20), dp2px(20));
				ilp.rightMargin = dp2px(8);
				ll.addView(iv, ilp);
			}

			TextView tv = new TextView(mContext);
			tv.setText(item.operName);
			tv.setSingleLine(true);
			tv.setTextColor(mItemTextColor);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mItemTextSize);
			ll.addView(tv);
			return ll;
		}
	}

	/**
	 * Filled triangle in the popup's background color, pointing up at the anchor or down at it.
	 */
	private static class TriangleView extends View {
		private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final Path mPath = new Path();
		private boolean mPointUp = true;

		TriangleView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			int w = getWidth();
			int h = getHeight();
			mPath.reset();
			if (mPointUp) {
				mPath.moveTo(w / 2f, 0);
				mPath.lineTo(w, h);
				mPath.lineTo(0, h);
			} else {
				mPath.moveTo(0, 0);
				mPath.lineTo(w, 0);
				mPath.lineTo(w / 2f, h);
			}
			mPath.close();
			canvas.drawPath(mPath, mPaint);
		}
	}
}
