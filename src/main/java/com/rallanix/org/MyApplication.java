package com.rallanix.org;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.PushMessageBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rallanix.org.activity.MainActivity;
import com.rallanix.org.telebook.GroupMemberBean;
import com.telrotro.andbase.utils.SPUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口。ComApp 在这里拿到 Application，DaoHelper 等读 ComApp.getContext() 的类都依赖它。
 */
public class MyApplication extends Application {

    private static MyApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // false: 不装 LeakCanary / Stetho
        ComApp.init(this, false);
        // 点击推送通知：存下消息，MainActivity 以 type 6 按消息打开对应页面
        PushAgent.getInstance(this).setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                PushMessageBean push = new PushMessageBean();
                push.type = msg.extra.get("type");
                push.go = msg.extra.get("go");
                push.title = msg.title;
                DaoHelper.getInstance().setPushMessage(push);
                startActivity(new Intent(context, MainActivity.class).putExtra("type", 6)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
    }

    /**
     * 本应用的包信息（版本名等）。
     */
    public static PackageInfo getPackageInfo() {
        PackageInfo info = null;
        try {
            info = sInstance.getPackageManager().getPackageInfo(sInstance.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 从本地缓存读取通讯录；没有缓存时返回空列表。
     */
    public static List<GroupMemberBean> getTelsBookFromSp() {
        List<GroupMemberBean> list = new ArrayList<>();
        String telsStr = SPUtils.get(ComApp.getContext(), "tels_book_list", "").toString();
        if (!TextUtils.isEmpty(telsStr)) {
            List<GroupMemberBean> tmpList = new Gson().fromJson(telsStr,
                    new TypeToken<List<GroupMemberBean>>() {
                    }.getType());
            list.addAll(tmpList);
        }
        return list;
    }

    /**
     * 把通讯录以 JSON 存入本地缓存。
     */
    public static void saveTelsBookToSp(List<GroupMemberBean> list) {
        SPUtils.put(ComApp.getContext(), "tels_book_list", new Gson().toJson(list, new TypeToken<List<GroupMemberBean>>() {}.getType()));
    }
}
