package com.telrotro.andbase;

/**
 * 可在列表中展示的数据项标记接口,委托适配器按具体类型区分item
 */
public interface DisplayItemable {
}
