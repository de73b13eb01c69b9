package com.rallanix.org;

/**
 * EventBus 事件：拨号页是否打开（DialFragment 切页时发出）。
 */
public class EventIsOpenModel {

    private boolean isVisable;

    public EventIsOpenModel(boolean isVisable) {
        this.isVisable = isVisable;
    }

    public boolean isVisable() {
        return isVisable;
    }
}
