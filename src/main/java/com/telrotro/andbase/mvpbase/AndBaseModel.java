/*
 * Keeps a model's data in either a disk LRU cache under a fixed folder or in storage reached
 * through SPUtils with the stored Context. Each disk method first calls createDiskLruCache, which
 * builds the helper lazily and rebuilds it after it has been closed, so a save or read following
 * closeDiskCache reopens the cache. Only String and Serializable values reach the disk cache. When
 * the helper can't be opened, reads return an empty string or null and removal returns false.
 */
package com.telrotro.andbase.mvpbase;

import android.content.Context;
import android.util.Log;

import com.telrotro.andbase.cache.DiskLruCacheHelper;
import com.telrotro.andbase.utils.SPUtils;

import java.io.IOException;
import java.io.Serializable;

/**
 * model基础类
 * 
 * @see AndBaseModel#saveToDiskCache(String, Object)
 *      AndBaseModel#getFromDiskCache(String)
 *      AndBaseModel#getFromDiskCache2(String)
 *      saveToSPs(String, Object) getFromSPs(String,
 *      Object)
 */
public class AndBaseModel implements IAndBaseModel {

	private static final int mDiskCacheSize = 1024 * 1024 * 12;// 12M 硬盘缓存大小
	private static final String mDiskCacheDir = "data_cache";// 硬盘缓存文件夹名字
	private DiskLruCacheHelper mDiskLruCacheHelper;// 硬盘缓存工具
	private Context mContext;

	public AndBaseModel(Context context) {
		this.mContext = context;
	}

	/**
	 * Gives true once a usable helper exists, building a new one capped at 12 MB when none exists
	 * or the last was closed; an IOException while opening gives false.
	 */
	private boolean createDiskLruCache() {
		try {
			if (null == mDiskLruCacheHelper || mDiskLruCacheHelper.isClosed()) {
				mDiskLruCacheHelper = new DiskLruCacheHelper(mContext,
						mDiskCacheDir);
				mDiskLruCacheHelper.setMaxSize(mDiskCacheSize);
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void saveToDiskCache(String key, Object datas) {
		if (createDiskLruCache()) {
			// String is checked first because it is also Serializable, so strings are stored in
			// the text form that getFromDiskCache reads back.
			if (datas instanceof String) {
				mDiskLruCacheHelper.put(key, datas.toString());
			} else if (datas instanceof Serializable) {
				// Values that are neither type are dropped without any log.
				mDiskLruCacheHelper.put(key, (Serializable) datas);
			}
		} else {
			Log.e("DiskCache", "save diskcache is fail because cache is closed");
		}
	}

	@Override
	public String getFromDiskCache(String key) {
		if (createDiskLruCache()) {
			return mDiskLruCacheHelper.getAsString(key);
		}
		return "";
	}

	@Override
	public Serializable getFromDiskCache2(String key) {
		if (createDiskLruCache()) {
			return (Serializable) mDiskLruCacheHelper.getAsSerializable(key);
		}
		return null;
	}

	@Override
	public void saveToSPs(String key, Object datas) {
		SPUtils.put(mContext, key, datas);
	}

	@Override
	public Object getFromSPs(String key, Object defaultValue) {
		return SPUtils.get(mContext, key, defaultValue);
	}

	/**
	 * 关闭硬盘缓存
	 */
	public void closeDiskCache() {
		try {
			if (null != mDiskLruCacheHelper) {
				mDiskLruCacheHelper.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 清空硬盘缓存
	 */
	public void clearDiskCache() {
		try {
			// Opening the helper first lets clearing work even after closeDiskCache.
			if (createDiskLruCache()) {
				mDiskLruCacheHelper.delete();
			}
		} catch (IOException e) {
		}
	}

	/**
	 * 移除某个缓存
	 * 
	 * @param key
	 * @return
	 */
	public boolean removeDiskCache(String key) {
		if (createDiskLruCache()) {
			return mDiskLruCacheHelper.remove(key);
		}
		return false;
	}
}
