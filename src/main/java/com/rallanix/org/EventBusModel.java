package com.rallanix.org;

/**
 * EventBus 事件：显示或隐藏拨号键盘、广告和联系人列表。
 */
public class EventBusModel {

    private boolean isVisable;

    public EventBusModel(boolean isVisable) {
        this.isVisable = isVisable;
    }

    public boolean isVisable() {
        return isVisable;
    }
}
