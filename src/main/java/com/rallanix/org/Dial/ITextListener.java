package com.rallanix.org.Dial;

/**
 * 拨号盘输入内容变化回调。
 */
public interface ITextListener {
    void textChange(String s);
}
