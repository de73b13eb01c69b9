package com.rallanix.org.Dial;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 拨号键盘：号码框、删除键、0-9 * # 十二个键、收起和呼叫。视图在代码里搭建。
 * 按键发 DTMF 音并触感反馈（可用 setFeedBackEnable 关闭），输入变化经 ITextListener 通知，
 * 呼叫经 onCallListener，收起经 ICloseListener。
 */
public class DialPadView extends LinearLayout implements View.OnClickListener {

    /**
     * 点击呼叫，phoneNum 为当前输入（可能为空）。
     */
    public interface onCallListener {
        void onCall(String phoneNum);
    }

    public interface onTextChangedListener {
        void onTextChanged(String text);
    }

    //声音
    private static final int TONE_RELATIVE_VOLUME = 80; //声音音量
    private static final int DIAL_TONE_STREAM_TYPE = AudioManager.STREAM_DTMF; //声音类型
    private static final int TONE_LENGTH_MS = 100; //每个按键音 100 ms

    private static final String[] KEY_TEXTS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "*", "0", "#"};
    private static final int[] KEY_CODES = {KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3,
            KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_8,
            KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_STAR, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_POUND};
    private static final int[] KEY_TONES = {ToneGenerator.TONE_DTMF_1, ToneGenerator.TONE_DTMF_2, ToneGenerator.TONE_DTMF_3,
            ToneGenerator.TONE_DTMF_4, ToneGenerator.TONE_DTMF_5, ToneGenerator.TONE_DTMF_6, ToneGenerator.TONE_DTMF_7,
            ToneGenerator.TONE_DTMF_8, ToneGenerator.TONE_DTMF_9, ToneGenerator.TONE_DTMF_S, ToneGenerator.TONE_DTMF_0,
            ToneGenerator.TONE_DTMF_P};

    private DigitsEditText mDigits;
    private TextView mDelete;
    private TextView mClose;
    private TextView mCall;

    private onCallListener mOnCallListener;
    private ITextListener mITextListener;
    private ICloseListener mICloseListener;

    private ToneGenerator mToneGenerator; //声音生成器
    private final Object mToneGeneratorLock = new Object();
    /**
     * 是否触发反馈机制
     */
    private boolean mIsFeedBackEnable = true;

    public DialPadView(Context context) {
        super(context);
        init(context);
    }

    public DialPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        // 号码框 + 删除键
        LinearLayout inputRow = newRow(context);
        mDigits = new DigitsEditText(context);
        mDigits.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        mDigits.setGravity(Gravity.CENTER);
        mDigits.setSingleLine(true);
        mDigits.setCursorVisible(false);
        mDigits.setBackgroundColor(Color.TRANSPARENT);
        mDigits.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mITextListener != null) {
                    mITextListener.textChange(s.toString());
                }
            }
        });
        inputRow.addView(mDigits, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        mDelete = newKey(context, "删除", 16);
        inputRow.addView(mDelete, new LayoutParams(dp(72), LayoutParams.MATCH_PARENT));
        addView(inputRow, new LayoutParams(LayoutParams.MATCH_PARENT, dp(56)));

        // 1-9 * 0 #
        for (int r = 0; r < 4; r++) {
            LinearLayout row = newRow(context);
            for (int c = 0; c < 3; c++) {
                int index = r * 3 + c;
                TextView key = newKey(context, KEY_TEXTS[index], 26);
                key.setTag(index);
                row.addView(key, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(56)));
        }

        // 收起 + 呼叫
        LinearLayout actionRow = newRow(context);
        mClose = newKey(context, "收起", 16);
        actionRow.addView(mClose, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        mCall = newKey(context, "呼叫", 18);
        mCall.setTextColor(Color.WHITE);
        mCall.setBackgroundColor(Color.parseColor("#4CAF50"));
        actionRow.addView(mCall, new LayoutParams(0, LayoutParams.MATCH_PARENT, 2f));
        addView(actionRow, new LayoutParams(LayoutParams.MATCH_PARENT, dp(52)));
    }

    private LinearLayout newRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private TextView newKey(Context context, String text, int textSizeSp) {
        TextView key = new TextView(context);
        key.setText(text);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        key.setTextColor(Color.parseColor("#333333"));
        key.setGravity(Gravity.CENTER);
        key.setClickable(true);
        key.setOnClickListener(this);
        return key;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onClick(View v) {
        if (v == mDelete) {
            keyPressed(KeyEvent.KEYCODE_DEL, -1);
        } else if (v == mClose) {
            if (mICloseListener != null) {
                mICloseListener.Iclose();
            }
        } else if (v == mCall) {
            if (mOnCallListener != null) {
                mOnCallListener.onCall(mDigits.getText().toString());
            }
        } else if (v.getTag() instanceof Integer) {
            int index = (Integer) v.getTag();
            keyPressed(KEY_CODES[index], KEY_TONES[index]);
        }
    }

    /**
     * 反馈后把按键发给号码框：数字插在光标处，删除键删一位。toneType 为 -1 时不发声。
     */
    private void keyPressed(int keyCode, int toneType) {
        if (toneType != -1) {
            triggerFeedBack(toneType);
        }
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        mDigits.onKeyDown(keyCode, event);
    }

    /**
     * 触发反馈：触感一次；非静音时再发按键音
     */
    private void triggerFeedBack(int toneType) {
        if (!mIsFeedBackEnable) {
            return;
        }
        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            synchronized (mToneGeneratorLock) {
                if (mToneGenerator != null) {
                    mToneGenerator.startTone(toneType, TONE_LENGTH_MS);
                }
            }
        }
    }

    public void setOnCallListener(onCallListener listener) {
        mOnCallListener = listener;
    }

    public void setITextListener(ITextListener listener) {
        mITextListener = listener;
    }

    public void setOnICloseListener(ICloseListener listener) {
        mICloseListener = listener;
    }

    public void setFeedBackEnable(boolean enable) {
        mIsFeedBackEnable = enable;
    }

    /**
     * 清空输入框
     */
    public void clearInput() {
        mDigits.getText().clear();
    }

    /**
     * 随宿主 onStart 调用：建声音生成器，建不成则只有触感反馈。
     */
    public void onStart() {
        synchronized (mToneGeneratorLock) {
            if (mToneGenerator == null) {
                try {
                    mToneGenerator = new ToneGenerator(DIAL_TONE_STREAM_TYPE, TONE_RELATIVE_VOLUME);
                } catch (RuntimeException e) {
                    mToneGenerator = null;
                }
            }
        }
    }

    /**
     * 随宿主 onPause 调用：停止正在播放的按键音。
     */
    public void onPause() {
        synchronized (mToneGeneratorLock) {
            if (mToneGenerator != null) {
                mToneGenerator.stopTone();
            }
        }
    }

    /**
     * 随宿主 onStop 调用：释放声音生成器。
     */
    public void onStop() {
        synchronized (mToneGeneratorLock) {
            if (mToneGenerator != null) {
                mToneGenerator.release();
                mToneGenerator = null;
            }
        }
    }
}
