package com.telrotro.andbase.runtimePermissions;

import android.content.pm.PackageManager;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * 权限申请结果回调: 全部授予时onGranted,有一项被拒绝时onDenied(只回调一次)
 */
public abstract class PermissionsResultAction {

    private final Set<String> mPermissions = new HashSet<>();

    public abstract void onGranted();

    public abstract void onDenied(String permission);

    /**
     * 记录等待结果的权限
     */
    synchronized void registerPermissions(Collection<String> permissions) {
        mPermissions.addAll(permissions);
    }

    /**
     * 收到一个权限的结果,回调结束(全部授予或有一项被拒绝)时返回true
     */
    synchronized boolean onResult(String permission, int result) {
        if (!mPermissions.contains(permission)) {
            return false;
        }
        if (result == PackageManager.PERMISSION_GRANTED) {
            mPermissions.remove(permission);
            if (mPermissions.isEmpty()) {
                onGranted();
                return true;
            }
            return false;
        }
        onDenied(permission);
        return true;
    }
}
