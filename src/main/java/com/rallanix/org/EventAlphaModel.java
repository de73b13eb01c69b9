package com.rallanix.org;

/**
 * EventBus 事件：滚动到位后显示或隐藏顶部模糊栏。
 */
public class EventAlphaModel {

    private boolean isVisable;

    public EventAlphaModel(boolean isVisable) {
        this.isVisable = isVisable;
    }

    public boolean isVisable() {
        return isVisable;
    }
}
