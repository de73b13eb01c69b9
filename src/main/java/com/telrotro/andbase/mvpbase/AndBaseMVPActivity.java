package com.telrotro.andbase.mvpbase;

import android.app.Activity;
import android.os.Bundle;

import com.telrotro.andbase.AndBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * MVP Activity基础类: onCreate时创建presenter并绑定view,onDestroy时解绑
 */
public abstract class AndBaseMVPActivity<V extends IAndBaseMVPView, P extends AndBasePresenter<V>> extends AndBaseActivity {

    /**
     * 已打开的Activity
     */
    private static final List<Activity> mActivities = new ArrayList<>();

    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        // createPresenter可返回null,此时不绑定; 自身不是该presenter的view时(如PhoneListActivity)也不绑定
        if (mPresenter != null && this instanceof IAndBaseMVPView) {
            mPresenter.attachView((V) this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected abstract P createPresenter();

    public static void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }
}
