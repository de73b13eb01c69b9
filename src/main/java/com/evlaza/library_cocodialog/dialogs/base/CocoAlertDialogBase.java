/*
 * Builds an alert-style dialog with a title, a scrollable message and up to three text buttons on
 * top of CocoDialogBase. The constructors create the views in initView, the fluent setters only
 * store values, and setupUiView copies those values into the views when the base class attaches
 * the window. Button listeners are wrapped in Handler messages. A click either runs the listener
 * at once and then posts a dismiss message, or, when an exit animation exists, starts that
 * animation and runs the listener from the out-animation end callback through mClickBtn.
 */
package com.evlaza.library_cocodialog.dialogs.base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlaza.library_cocodialog.listener.AnimListenerAdapter;

import java.lang.ref.WeakReference;

public abstract class CocoAlertDialogBase<T extends CocoDialogBase> extends CocoDialogBase<T> {

	/**
	 * Template messages built in setButton, with what set to the DialogInterface button constant
	 * and obj set to the listener; each is null when no listener was given.
	 */
	private Message mButtonPositiveMessage;
	private Message mButtonNegativeMessage;
	private Message mButtonNeutralMessage;
	/**
	 * Button clicked while the exit animation runs; the out-animation listener reads and clears it
	 * so the click is handled once the animation ends.
	 */
	private View mClickBtn;
	protected LinearLayout mLlContainer;
	protected LinearLayout mLlBtns;
	protected TextView mTvTitle, mTvMessage;
	protected TextView mTvBtnPositive, mTvBtnNegative, mTvBtnNeutral;
	protected CharSequence mTitle,mMessage;
	protected CharSequence mBtnPositiveText, mBtnNegativeText, mBtnNeutralText;
	protected float mBtnTextSize = 14,mTitleTextSize,mMessageTextSize;

	/**
	 * Button text colors stay 0 unless setButton receives a negative color value; see setButton.
	 */
	protected int mTitleTextColor, mMessageTextColor, mBtnPositiveTextColor, mBtnNegativeTextColor, mBtnNeutralTextColor, mBtnPressColor = Color.parseColor("#E3E3E3");
	protected int mTitleGravity = Gravity.CENTER_VERTICAL,mMessageGravity = Gravity.CENTER_VERTICAL;
	/**
	 * Left, top, right and bottom message padding in dp; the setMessagePadding call in initView
	 * sets each to 16.
	 */
	protected int[] mMessagePadding = {-1,-1,-1,-1};

	public CocoAlertDialogBase(Context context) {
		super(context);
		// Both constructors build the views right after the base Dialog is set up, because
		// setupUiView and the button handling use them.
		initView(context);
	}

	public CocoAlertDialogBase(Context context, int style) {
		super(context, style);
		initView(context);
	}

	private Handler mHandler;
	/**
	 * One listener is shared by all three button views; isHasExitAnim is only current after
	 * onAttachedToWindow has run initOutListener.
	 */
	private final View.OnClickListener mButtonHandler = new View.OnClickListener() {
		public void onClick(View v) {
			mClickBtn = v;
			// With an exit animation, dismiss() only starts it; the listener message is sent later
			// from the out-animation end callback set in initView.
			if (isHasExitAnim()){
				dismiss();
			} else {
				// Without one, the listener message is queued before the dismiss message, so the
				// handler runs the listener before the dialog goes away.
				doHandelButtonMessage(v);
				mHandler.obtainMessage(ButtonHandler.MSG_DISMISS_DIALOG,CocoAlertDialogBase.this).sendToTarget();
			}
		}
	};

	/**
	 * Maps the clicked view to its template; a view whose button has no listener, or a null view,
	 * sends nothing.
	 */
	private void doHandelButtonMessage(View v) {
		Message m = null;
		if ( (v == mTvBtnPositive) && (mButtonPositiveMessage != null)) {
			// Message.obtain copies the template, so the stored message stays reusable for later
			// clicks after the copy is recycled on delivery.
			m = Message.obtain(mButtonPositiveMessage);
		} else if ((v == mTvBtnNegative) && (mButtonNegativeMessage != null)) {
			m = Message.obtain(mButtonNegativeMessage);
		} else if ((v == mTvBtnNeutral) && (mButtonNeutralMessage != null)) {
			m = Message.obtain(mButtonNeutralMessage);
		}
		if (m != null) {
			m.sendToTarget();
		}
	}

	private void initView(Context context) {
		// The no-argument Handler binds to the looper of the thread building the dialog, so
		// listener and dismiss messages run there.
		mHandler = new ButtonHandler(this);
		mLlContainer = new LinearLayout(context);
		mLlContainer.setOrientation(LinearLayout.VERTICAL);
		mLlContainer.setLayoutParams(getDefaultparams());
		// Clickable so taps inside the content are consumed here instead of reaching a parent's
		// click listener, such as the outside-tap handler in CocoDialogBase.
		mLlContainer.setClickable(true);

		mTvTitle = new TextView(context);
		mTvTitle.setMaxLines(2);

		mTvMessage = new TextView(context);
		// Height 0 with weight 1 lets the message take the space left over after the title and
		// buttons.
		mTvMessage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

		mLlBtns = new LinearLayout(context);
		mLlBtns.setOrientation(LinearLayout.HORIZONTAL);

		mTvBtnNegative = new TextView(context);
		mTvBtnNegative.setClickable(true);
		mTvBtnNegative.setGravity(Gravity.CENTER);

		mTvBtnNeutral = new TextView(context);
		mTvBtnNeutral.setClickable(true);
		mTvBtnNeutral.setGravity(Gravity.CENTER);

		mTvBtnPositive = new TextView(context);
		mTvBtnPositive.setClickable(true);
		mTvBtnPositive.setGravity(Gravity.CENTER);

		// -1 on every side selects the 16dp default.
		setMessagePadding(-1,-1,-1,-1);

		// Runs after the exit animation ends, once realDismiss has queued the real dismiss;
		// clearing mClickBtn first means a later animation end without a click sends nothing,
		// since doHandelButtonMessage(null) matches no button.
		setOutAnimListener(new AnimListenerAdapter() {
			@Override
			public void onAnimEnd() {
				View clicked = mClickBtn;
				mClickBtn = null;
				CocoAlertDialogBase.this.doHandelButtonMessage(clicked);
			}
		});
	}


	/**
	 * Called from onAttachedToWindow, so values set after the dialog is shown appear only on the
	 * next attach.
	 */
	@Override
	protected void setupUiView() {
		// A null title hides the title view; any non-null title, even an empty one, is shown with
		// a 48dp minimum height.
		if (mTitle != null) {
			mTvTitle.setMinHeight(dp2px(48));
			mTvTitle.setGravity(mTitleGravity);
			mTvTitle.setText(mTitle);
			mTvTitle.setPadding(dp2px(16), dp2px(8), dp2px(16), dp2px(8));
			mTvTitle.setTextColor(mTitleTextColor);
			mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
			mTvTitle.setVisibility(View.VISIBLE);
		} else {
			mTvTitle.setVisibility(View.GONE);
		}
		mTvMessage.setText(mMessage);
		// Padding values are in dp; at density 2.0 the default 16 becomes 32px.
		mTvMessage.setPadding(dp2px(mMessagePadding[0]), dp2px(mMessagePadding[1]),dp2px(mMessagePadding[2]), dp2px(mMessagePadding[3]));
		mTvMessage.setMinHeight(dp2px(64));
		mTvMessage.setGravity(mMessageGravity);
		mTvMessage.setTextColor(mMessageTextColor);
		// The scrolling movement method lets a long message scroll inside its weighted height.
		mTvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
		mTvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, mMessageTextSize);
		mTvMessage.setLineSpacing(0, 1.3f);

		mTvBtnNegative.setText(mBtnNegativeText);
		mTvBtnPositive.setText(mBtnPositiveText);
		mTvBtnNeutral.setText(mBtnNeutralText);

		mTvBtnNegative.setTextColor(mBtnNegativeTextColor);
		mTvBtnPositive.setTextColor(mBtnPositiveTextColor);
		mTvBtnNeutral.setTextColor(mBtnNeutralTextColor);
		mTvBtnNegative.setTextSize(TypedValue.COMPLEX_UNIT_SP, mBtnTextSize);
		mTvBtnPositive.setTextSize(TypedValue.COMPLEX_UNIT_SP, mBtnTextSize);
		mTvBtnNeutral.setTextSize(TypedValue.COMPLEX_UNIT_SP, mBtnTextSize);

		mTvBtnNegative.setOnClickListener(mButtonHandler);
		mTvBtnPositive.setOnClickListener(mButtonHandler);
		mTvBtnNeutral.setOnClickListener(mButtonHandler);
	}

	/**
	 * Sets the title displayed in the Dialog.
	 */
	@SuppressWarnings("unchecked")
	public T setTitleStr(CharSequence title) {
		mTitle = title;
		return (T) this;
	}

	@SuppressWarnings("unchecked")
	public T setTitleGravity(int titleGravity) {
		mTitleGravity = titleGravity;
		return (T) this;
	}

	@SuppressWarnings("unchecked")
	public T setTitleTextColor(int titleTextColor) {
		mTitleTextColor = titleTextColor;
		return (T) this;
	}

	@SuppressWarnings("unchecked")
	public T setTitleTextSize(float titleTextSize) {
		mTitleTextSize = titleTextSize;
		return (T) this;
	}

	/**
	 * Sets the message to display.
	 * 
	 * @param message The message to display in the dialog.
	 */
	@SuppressWarnings("unchecked")
	public T setMessage(@NonNull CharSequence message) {
		mMessage = message;
		return (T) this;
	}

	@SuppressWarnings("unchecked")
	public T setMessageGravity(int messageGravity) {
		mMessageGravity = messageGravity;
		return (T) this;
	}

	@SuppressWarnings("unchecked")
	public T setMessageTextColor(int messageTextColor) {
		mMessageTextColor = messageTextColor;
		return (T) this;
	}

	@SuppressWarnings("unchecked")
	public T setMessageTextSize(float messageTextSize) {
		mMessageTextSize = messageTextSize;
		return (T) this;
	}

	@SuppressWarnings("unchecked")
	public T setMessagePadding(int left,int top,int right,int bottom) {
		// -1 on any side means the 16dp default; for example setMessagePadding(-1, 8, -1, 0)
		// stores 16, 8, 16, 0.
		mMessagePadding[0] = (left == -1 ? 16 : left);
		mMessagePadding[1] = (top == -1 ? 16 : top);
		mMessagePadding[2] = (right == -1 ? 16 : right);
		mMessagePadding[3] = (bottom == -1 ? 16 : bottom);
		return (T) this;
	}

	/**
	 * Set a listener to be invoked when the negative button of the dialog is pressed.
	 * 
	 * @param text The text to display in the negative button
	 */
	@SuppressWarnings("unchecked")
	public T setNegativeButton(CharSequence text, int textColor, DialogInterface.OnClickListener listener) {
		setButton(DialogInterface.BUTTON_NEGATIVE, text, listener, textColor);
		return (T) this;
	}

	/**
	 * Set a listener to be invoked when the neutral button of the dialog is pressed.
	 * 
	 * @param text The text to display in the neutral button
	 */
	@SuppressWarnings("unchecked")
	public T setNeturalButton(CharSequence text, int textColor, DialogInterface.OnClickListener listener) {
		setButton(DialogInterface.BUTTON_NEUTRAL, text, listener, textColor);
		return (T) this;
	}

	/**
	 * Set a listener to be invoked when the positive button of the dialog is pressed.
	 * 
	 * @param text The text to display in the positive button
	 */
	@SuppressWarnings("unchecked")
	public T setPositiveButton(CharSequence text, int textColor, DialogInterface.OnClickListener listener) {
		setButton(DialogInterface.BUTTON_POSITIVE, text, listener, textColor);
		return (T) this;
	}

	/**
	 * Sets the text size of the buttons. If this is not called, the button text size will
	 * be the default value of 14sp.
	 * 
	 * @param btnTextSize The text size of the button.
	 */
	@SuppressWarnings("unchecked")
	public T setBtnTextSize(float btnTextSize) {
		mBtnTextSize = btnTextSize;
		return (T) this;
	}

	/**
	 * Sets the press state color of the buttons. The default value of the press state color is (#E3E3E3).
	 * 
	 * @param color The press state color of the buttons.
	 */
	@SuppressWarnings("unchecked")
	public T setBtnPressColor(int color) {
		mBtnPressColor = color;
		return (T) this;
	}

	/**
	 * Stores the text, listener message and color for one button constant, and any other constant
	 * throws IllegalArgumentException. A null listener clears that button's message, so its clicks
	 * only dismiss.
	 */
	private void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener, int textColor) {
		Message msg = null;
		if (listener != null) {
			msg = mHandler.obtainMessage(whichButton, listener);
		}

		switch (whichButton) {
			case DialogInterface.BUTTON_POSITIVE:
				mBtnPositiveText = text;
				mButtonPositiveMessage = msg;
				// Only negative ints replace the color: an opaque color such as 0xFF2196F3 has its
				// top bit set and is negative, while 0 or any value with alpha below 0x80 leaves
				// the previous color.
				if (textColor < 0x0)
					mBtnPositiveTextColor = textColor;
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				mBtnNegativeText = text;
				mButtonNegativeMessage = msg;
				if (textColor < 0x0)
					mBtnNegativeTextColor = textColor;
				break;
			case DialogInterface.BUTTON_NEUTRAL:
				mBtnNeutralText = text;
				mButtonNeutralMessage = msg;
				if (textColor < 0x0)
					mBtnNeutralTextColor = textColor;
				break;
			default:
				throw new IllegalArgumentException("Button does not exist");
		}
	}

	/**
	 * Delivers button clicks to their {@link android.content.DialogInterface.OnClickListener}
	 * and dismisses the dialog.
	 */
	private static final class ButtonHandler extends Handler {
		// Button clicks have Message.what as the BUTTON_POSITIVE/NEGATIVE/NEUTRAL constant
		private static final int MSG_DISMISS_DIALOG = 1;

		/**
		 * Held weakly so a queued message does not keep the dialog alive; get() may return null
		 * once the dialog is collected, and listeners then receive that null.
		 */
		private WeakReference<DialogInterface> mDialog;

		public ButtonHandler(DialogInterface dialog) {
			mDialog = new WeakReference<>(dialog);
		}

		@Override
		public void handleMessage(Message msg) {
			// MSG_DISMISS_DIALOG is 1, which differs from the button constants -1, -2 and -3.
			switch (msg.what) {

				case DialogInterface.BUTTON_POSITIVE:
				case DialogInterface.BUTTON_NEGATIVE:
				case DialogInterface.BUTTON_NEUTRAL:
					((DialogInterface.OnClickListener) msg.obj).onClick(mDialog.get(), msg.what);
					break;
				// This calls the overridden dismiss, which goes through startOutAnim and, with no
				// exit animation, reaches Dialog.dismiss directly.
				case MSG_DISMISS_DIALOG:
					((DialogInterface) msg.obj).dismiss();
			}
		}
	}

	/**
	 * These equal the 16, 64 and 48 dp literals in setMessagePadding and setupUiView; those
	 * methods use the literals, not these constants.
	 */
	public static final int DEFAULT_CONTENT_PADDING = 16;
	public static final int DEFAULT_CONTENT_MIN_HEIGHT = 64;
	public static final int DEFAULT_TITLE_MIN_HEIGHT = 48;
}
