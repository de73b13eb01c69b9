package com.telrotro.andbase.mvpbase;

import java.io.Serializable;

/**
 * model基础接口: 硬盘缓存与SharedPreferences存取
 */
public interface IAndBaseModel {

    /**
     * 保存到硬盘缓存,datas为String或Serializable
     */
    void saveToDiskCache(String key, Object datas);

    /**
     * 从硬盘缓存取字符串
     */
    String getFromDiskCache(String key);

    /**
     * 从硬盘缓存取Serializable对象
     */
    Serializable getFromDiskCache2(String key);

    /**
     * 保存到SharedPreferences
     */
    void saveToSPs(String key, Object datas);

    /**
     * 从SharedPreferences读取,返回值类型与defaultValue相同
     */
    Object getFromSPs(String key, Object defaultValue);
}
