/*
 * Base Dialog that fills the window with a FrameLayout, hosts the subclass view from onCreateView
 * and plays optional enter and exit animations on it. Either animator effects or view
 * AnimationSets may be set, and the animator pair wins when both are present. On each attach it
 * applies the cancel flags, wires the animation listeners, lets the subclass bind its views and
 * starts the enter animation. dismiss() only starts the exit animation, whose end callback calls
 * realDismiss; without an exit animation the dialog closes at once.
 */
package com.evlaza.library_cocodialog.dialogs.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;

import com.evlaza.library_cocodialog.R;
import com.evlaza.library_cocodialog.animations.BaseAnimatorEffects;
import com.evlaza.library_cocodialog.listener.OnAnimListener;

public abstract class CocoDialogBase<T extends CocoDialogBase> extends Dialog implements DialogInterface {

	protected View mOnCreateView;
	protected float mCornerRadius;
	protected boolean isCancelTouchOutSide = true;
	protected boolean isCancelable = true;

	/**
	 * initOutListener recomputes this on every attach; subclasses read it to decide whether button
	 * handling waits for the exit animation.
	 */
	protected boolean isHasExitAnim = false;

	protected int mDialogBgColor = Color.parseColor("#ffffff");
	protected Context mContext;

	protected abstract View onCreateView(Context context, ViewGroup parentRoot);

	protected abstract void setupUiView();

	public CocoDialogBase(Context context, int themeResId) {
		super(context, themeResId);
		mContext = context;
	}

	public CocoDialogBase(Context context) {
		this(context,chooseDialogStyle());
	}

	private static int chooseDialogStyle(){
		// Below API 21 this uses CocoDialogStyle, otherwise the NoStatusBar variant.
		return Build.VERSION.SDK_INT < 21 ? R.style.CocoDialogStyle : R.style.CocoDialogStyle_NoStatusBar;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// setWindowParams makes the window MATCH_PARENT, so this root covers it and taps outside
		// the content view reach the root's click listener.
		FrameLayout rootView = new FrameLayout(mContext);
		mOnCreateView = onCreateView(mContext, rootView);
		rootView.addView(mOnCreateView);
		setContentView(rootView);
		setWindowParams();

		rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isCancelTouchOutSide) {
					// When outside taps may cancel, they go through startOutAnim, so the dialog
					// closes with the exit animation just as dismiss() does.
					startOutAnim();
				}
			}
		});
	}

	private void setWindowParams() {
		ViewGroup.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes((WindowManager.LayoutParams) layoutParams);
	}

	public View getOnCreateView(){
		return mOnCreateView;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Listeners are wired before setupUiView and startInAnim so the enter animation's
		// callbacks fire, and so isHasExitAnim is current before any button click.
		setCanceledOnTouchOutside(isCancelTouchOutSide);
		setCancelable(isCancelable);
		initInListener();
		initOutListener();
		setupUiView();
		startInAnim();
	}

	public void setDimAmount(float dimAmount) {
		getWindow().setDimAmount(dimAmount);
	}

	private OnAnimListener inAnimListener;
	private OnAnimListener outAnimListener;
	private AnimatorListenerAdapter outEffectsListener;

	protected void initInListener() {
		if (inEffects != null) {
			inEffects.getAnimatorSet().addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationStart(Animator animation) {
					if (inAnimListener != null)
						inAnimListener.onAnimStart();
				}

				@Override
				public void onAnimationCancel(Animator animation) {
					if (inAnimListener != null)
						inAnimListener.onAnimCancel();
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					if (inAnimListener != null)
						inAnimListener.onAnimEnd();
				}
			});
		}else if (inAnimation != null) {
			inAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					if (inAnimListener != null)
						inAnimListener.onAnimStart();
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					if (inAnimListener != null)
						inAnimListener.onAnimEnd();
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
		}
	}

	protected boolean isHasExitAnim() {
		return isHasExitAnim;
	}

	protected void initOutListener() {
		if (outEffects != null) {
			isHasExitAnim = true;
			// The same AnimatorSet is reused across shows, so the previous listener is removed;
			// otherwise realDismiss would run once for each earlier attach.
			if (outEffectsListener != null)
				outEffects.getAnimatorSet().removeListener(outEffectsListener);
			outEffectsListener = new AnimatorListenerAdapter() {
				@Override
				public void onAnimationStart(Animator animation) {
					if (outAnimListener != null)
						outAnimListener.onAnimStart();
				}

				@Override
				public void onAnimationCancel(Animator animation) {
					if (outAnimListener != null)
						outAnimListener.onAnimCancel();
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					// realDismiss runs before outAnimListener, so the alert subclass's button
					// listener is invoked with the real dismiss already queued.
					realDismiss();
					if (outAnimListener != null)
						outAnimListener.onAnimEnd();
				}
			};
			outEffects.getAnimatorSet().addListener(outEffectsListener);
		}else if (outAnimation != null) {
			isHasExitAnim = true;
			outAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					if (outAnimListener != null)
						outAnimListener.onAnimStart();
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					realDismiss();
					if (outAnimListener != null)
						outAnimListener.onAnimEnd();
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
		}else {
			isHasExitAnim = false;
		}
	}

	@Override
	public void cancel() {
		super.cancel();
	}

	@Override
	public void dismiss() {
		// Every dismiss goes through the exit animation; the Dialog closes later from realDismiss,
		// or at once when there is no exit animation.
		startOutAnim();
	}

	public void realDismiss() {
		// Posting lets the animation callback finish before the window is removed;
		// CocoDialogBase.super calls Dialog.dismiss, skipping this class's override, which would
		// start the exit animation again.
		mOnCreateView.post(new Runnable() {
			@Override
			public void run() {
				CocoDialogBase.super.dismiss();
			}
		});
	}

	private void startAnimator(BaseAnimatorEffects animator) {
		if (animator != null)
			animator.start(mOnCreateView);
	}

	private void startAnimation(AnimationSet animationSet) {
		if (animationSet != null)
			mOnCreateView.startAnimation(animationSet);
	}

	private AnimationSet inAnimation, outAnimation;
	private BaseAnimatorEffects inEffects, outEffects;

	protected void startInAnim() {
		// Animator effects take precedence over an AnimationSet; with neither, the dialog appears
		// without animation.
		if (inEffects != null) {
			startAnimator(inEffects);
		} else if (inAnimation != null) {
			startAnimation(inAnimation);
		}
	}

	private void startOutAnim() {
		if (outEffects != null) {
			startAnimator(outEffects);
		} else if (outAnimation != null) {
			startAnimation(outAnimation);
		} else {
			// With no exit animation, Dialog.dismiss closes immediately and bypasses this class's
			// override.
			super.dismiss();
		}
	}

	@SuppressWarnings("unchecked")
	public T setCancelabled(boolean cancelable) {
		this.isCancelable = cancelable;
		return (T) this;
	}

	@SuppressWarnings("unchecked")
	public T setAnimator(BaseAnimatorEffects inEffects, BaseAnimatorEffects outEffects) {
		this.inEffects = inEffects;
		this.outEffects = outEffects;
		return (T) this;
	}

	@SuppressWarnings("unchecked")
	public T setAnimation(AnimationSet inAnimation, AnimationSet outAnimation) {
		this.inAnimation = inAnimation;
		this.outAnimation = outAnimation;
		return (T) this;
	}

	@SuppressWarnings("unchecked")
	public T setCancelTouchOutSide(boolean isCancelTouchOutSide) {
		this.isCancelTouchOutSide = isCancelTouchOutSide;
		return (T) this;
	}

	@SuppressWarnings("unchecked")
	public T setInAnimListener(OnAnimListener inAnimListener) {
		this.inAnimListener = inAnimListener;
		return (T) this;
	}

	/**
	 * CocoAlertDialogBase installs its own listener here in initView to deliver button clicks, and
	 * a later call replaces it.
	 */
	protected void setOutAnimListener(OnAnimListener outAnimListener) {
		this.outAnimListener = outAnimListener;
	}

	@SuppressWarnings("unchecked")
	public T setDialogBgColor(int dialogBgColor) {
		mDialogBgColor = dialogBgColor;
		return (T) this;
	}

	@SuppressWarnings("unchecked")
	public T setCornerRadius(float cornerRadius) {
		this.mCornerRadius = cornerRadius;
		return (T) this;
	}

	protected int dp2px(float dp) {
		float scale = mContext.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 15dp at density 1.5 gives
		// 22.5, plus 0.5 gives 23.
		return (int) (dp * scale + 0.5f);
	}

	protected FrameLayout.LayoutParams getDefaultParams(int gravity,int left_right_margin,int top_bottom_margin) {
		// Full width minus the margins, with the height wrapping the content.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = gravity;
		lp.topMargin = lp.bottomMargin = dp2px(top_bottom_margin);
		lp.rightMargin = lp.leftMargin = dp2px(left_right_margin);
		return lp;
	}

	protected FrameLayout.LayoutParams getDefaultparams() {
		// Centered with 32dp margins on every side; at density 3.0 each margin is 96px.
		return getDefaultParams(Gravity.CENTER,32,32);
	}
}
