package com.rallanix.org;

/**
 * EventBus 事件：网页加载完成后通知标题栏刷新前进/后退箭头。
 */
public class EventWebModel {

    private boolean isVisable;

    public EventWebModel(boolean isVisable) {
        this.isVisable = isVisable;
    }

    public boolean isVisable() {
        return isVisable;
    }
}
