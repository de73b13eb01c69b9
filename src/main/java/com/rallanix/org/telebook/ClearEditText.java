package com.rallanix.org.telebook;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 通讯录搜索框：即 andbase 的带清除按钮输入框，在本包下的名字。
 */
public class ClearEditText extends com.telrotro.andbase.widget.ClearEditText {

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
