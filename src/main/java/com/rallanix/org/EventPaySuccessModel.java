package com.rallanix.org;

/**
 * EventBus 事件：支付是否成功。
 */
public class EventPaySuccessModel {

    private boolean isSuccess;

    public EventPaySuccessModel(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
