/*
 * Fetches the start-screen picture and downloads a file for an IStartView. getStartPic sends a
 * ParentId, the mobile number, a fixed device type and the screen size as a signed request and
 * reports the pic field. download uses the Context given to the constructor and tells the view
 * only about a non-empty file path.
 */
package com.rallanix.org.presenters;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.StartGetPicBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.rallanix.org.utils.NSRBase64;
import com.rallanix.org.views.IStartView;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class StartPresenter extends BasePresenter<IStartView> {
    /**
     * Kept from the constructor and used only by downloadFile; getStartPic reads display metrics
     * from ComApp's context instead.
     */
    private Context ctx;

    public StartPresenter(Context ctx) {
        this.ctx = ctx;
    }

    public void getStartPic(final String Mobile) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<StartGetPicBean>() {
                                                                   @Override
                                                                   public Observable<StartGetPicBean> onObservable
                                                                           (Map<String, Object> params) {
                                                                       // ParentId is taken from the login bean only when
                                                                       // DaoHelper has a shop info bean; otherwise
                                                                       // Contants.PARENTID is sent, so the request can go
                                                                       // out before shop info is stored.
                                                                       if (DaoHelper.getInstance().getShopInfoBean()!= null) {
                                                                           params.put("ParentId", DaoHelper.getInstance()
                                                                                   .getLoginBean().ParentId);
                                                                       }else{
                                                                           params.put("ParentId", Contants.PARENTID);
                                                                       }

                                                                       params.put("Mobile", Mobile);
                                                                       params.put("Device_type", 1);
                                                                       // The screen size travels under Email as
                                                                       // width*height in pixels; for example, a 1080 by
                                                                       // 1920 display gives "1080*1920".
                                                                       DisplayMetrics dm = ComApp.getContext()
                                                                               .getResources().getDisplayMetrics();
params
        .put("Email", dm.widthPixels + "*" +
                dm.heightPixels);
// Signed with Contants.STARTGETPIC_Head and Util.time(), with the same body encoding as the other
// requests.
return ((ApiService) getApiHelper().getApiService())
.getStartPic(NSRBase64
                .encodeToString(AndTextUtil.getMD5ofStr
                        (Contants
                                .STARTGETPIC_Head +
                                Util.time())
                        .toLowerCase())
.trim(), (NSRBase64
        .encodeToString(Util.mapToJson
                (params))
        + Contants.URLKey).replaceAll("\n", "")
        .trim
                ());
}


                                                               },
new OnHttpListener<StartGetPicBean>() {
    @Override
    public void onSuccess(StartGetPicBean response) {
// Success means code 0, but pic is passed even when the code is not 0.
getView().onGetPic(response.pic,
        response.getCode() == 0, response
        .getMessage());
    }

    @Override
    public void onFailure(int code, String msg) {
getView().onGetPic(null, false, msg);
    }
});

addSubscription(subscription);
}

    /**
     * Only onSuccess is overridden. The view is called with true when the file path is non-empty,
     * and nothing reaches the view for an empty or null path.
     */
    public void download(final String url) {
        // 下载文件
getApiHelper().downloadFile(ctx, url, new OnHttpListener<String
        >() {
    @Override
    public void onSuccess(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
getView().onDownSuccess(filePath,
        true, null);
        }
    }

});
}
}
