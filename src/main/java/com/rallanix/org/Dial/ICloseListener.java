package com.rallanix.org.Dial;

/**
 * 拨号盘收起回调。
 */
public interface ICloseListener {
    void Iclose();
}
