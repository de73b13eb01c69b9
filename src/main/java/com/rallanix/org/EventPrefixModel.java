package com.rallanix.org;

/**
 * EventBus 事件：手机列表的排序方式（价格 1/2，尺寸 3/4）。
 */
public class EventPrefixModel {

    private int prefix;

    public EventPrefixModel(int prefix) {
        this.prefix = prefix;
    }

    public int getPrefix() {
        return prefix;
    }
}
