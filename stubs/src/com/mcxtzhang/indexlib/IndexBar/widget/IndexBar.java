package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for IndexBar (com.mcxtzhang.indexlib, SuspensionIndexBar), which no registry serves: a
 * column of index letters beside a list. setmSourceDatas gives each item its pinyin and letter and
 * sorts the list by them ("#" last); touching the column tells the listener which letter is under
 * the finger, and onMotionEventEnd when the finger lifts. Without a listener it shows the letter
 * in the hint view and scrolls the layout manager to the letter's first item.
 */
public class IndexBar extends View {

    public interface onIndexPressedListener {
        void onIndexPressed(int index, String text);

        void onMotionEventEnd();
    }

    private static final String[] ALL_LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /** The list this bar indexes has no header rows above its items. */
    private final int mHeaderViewCount = 0;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mMaxSlot;
    private List<String> mIndexDatas = new ArrayList<>();
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private boolean mNeedRealIndex;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;
    private int mPressedIndex = -1;

    private onIndexPressedListener mOnIndexPressedListener = new onIndexPressedListener() {
        @Override
        public void onIndexPressed(int index, String text) {
            if (mPressedShowTextView != null) {
                mPressedShowTextView.setVisibility(VISIBLE);
                mPressedShowTextView.setText(text);
            }
            if (mLayoutManager != null && mSourceDatas != null) {
                for (int i = 0; i < mSourceDatas.size(); i++) {
                    if (text.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                        mLayoutManager.scrollToPositionWithOffset(i + mHeaderViewCount, 0);
                        break;
                    }
                }
            }
        }

        @Override
        public void onMotionEventEnd() {
            if (mPressedShowTextView != null) mPressedShowTextView.setVisibility(GONE);
        }
    };

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        mMaxSlot = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics());
        rebuildIndex();
    }

    public IndexBar setmPressedShowTextView(TextView pressedShowTextView) {
        mPressedShowTextView = pressedShowTextView;
        return this;
    }

    /** true: only the letters the items have; false: A to Z and #. */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        mNeedRealIndex = needRealIndex;
        rebuildIndex();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    public void setmOnIndexPressedListener(onIndexPressedListener listener) {
        mOnIndexPressedListener = listener;
    }

    public int getHeaderViewCount() {
        return mHeaderViewCount;
    }

    /** Gives each item its pinyin and letter, sorts the list in place by them, and redraws. */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        for (BaseIndexPinyinBean bean : sourceDatas) {
            String pinyin = toPinyin(bean.getTarget(), format);
            bean.setBaseIndexPinyin(pinyin);
            char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
            bean.setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
        }
        Collections.sort(sourceDatas, new Comparator<BaseIndexPinyinBean>() {
            @Override
            public int compare(BaseIndexPinyinBean a, BaseIndexPinyinBean b) {
                boolean aOther = "#".equals(a.getBaseIndexTag());
                boolean bOther = "#".equals(b.getBaseIndexTag());
                if (aOther != bOther) return aOther ? 1 : -1;
                return a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
            }
        });
        rebuildIndex();
        return this;
    }

    /** Each Chinese character becomes its (first) reading, other characters are kept, upper-cased. */
    private static String toPinyin(String text, HanyuPinyinOutputFormat format) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // the format above is a valid one
            }
            if (readings != null && readings.length > 0) {
                sb.append(readings[0]);
            } else {
                sb.append(Character.toUpperCase(c));
            }
        }
        return sb.toString();
    }

    private void rebuildIndex() {
        List<String> index = new ArrayList<>();
        if (mNeedRealIndex) {
            if (mSourceDatas != null) {
                for (BaseIndexPinyinBean bean : mSourceDatas) {
                    String tag = bean.getBaseIndexTag();
                    if (tag != null && !index.contains(tag)) index.add(tag);
                }
            }
        } else {
            Collections.addAll(index, ALL_LETTERS);
        }
        mIndexDatas = index;
        invalidate();
    }

    /** Height of one letter's slot: the bar's height shared out, but no taller than 20dp. */
    private float slotHeight() {
        int usable = getHeight() - getPaddingTop() - getPaddingBottom();
        return mIndexDatas.isEmpty() ? 0 : Math.min(mMaxSlot, (float) usable / mIndexDatas.size());
    }

    /** The letters are centred as a block in the bar. */
    private float blockTop() {
        int usable = getHeight() - getPaddingTop() - getPaddingBottom();
        return getPaddingTop() + (usable - slotHeight() * mIndexDatas.size()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = slotHeight();
        float top = blockTop();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < mIndexDatas.size(); i++) {
            mPaint.setColor(i == mPressedIndex ? Color.BLACK : Color.GRAY);
            float baseline = top + slot * i + (slot - fm.bottom - fm.top) / 2;
            canvas.drawText(mIndexDatas.get(i), x, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mIndexDatas.isEmpty()) return true;
                int index = (int) ((event.getY() - blockTop()) / slotHeight());
                index = Math.max(0, Math.min(mIndexDatas.size() - 1, index));
                if (index != mPressedIndex) {
                    mPressedIndex = index;
                    invalidate();
                    if (mOnIndexPressedListener != null) {
                        mOnIndexPressedListener.onIndexPressed(index, mIndexDatas.get(index));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPressedIndex = -1;
                invalidate();
                if (mOnIndexPressedListener != null) mOnIndexPressedListener.onMotionEventEnd();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
