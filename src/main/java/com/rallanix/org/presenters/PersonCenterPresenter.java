/*
 * Builds the personal-center requests and sends each reply back to the attached IPersonCenterView.
 * Every method gives getApiHelper().sendRequest two things: a factory that fills the shared params
 * map and builds the ApiService call, and a listener that turns the reply into a view callback.
 * The returned Subscription is then registered through addSubscription. Three of the four requests
 * send a Base64 MD5 of a URL head plus Util.time() and a Base64 JSON of params with
 * Contants.URLKey appended. The avatar upload sends multipart parts instead. The logged-in user's
 * ID is read from DaoHelper's stored login bean in each request.
 */
package com.rallanix.org.presenters;

import android.util.DisplayMetrics;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.AvatarBean;
import com.evlaza.library_comres.bean.BlanceBean;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.DialogBannerAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.rallanix.org.utils.NSRBase64;
import com.rallanix.org.views.IPersonCenterView;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscription;

public class PersonCenterPresenter extends BasePresenter<IPersonCenterView> {

    /**
     * Uploads the given image file as a multipart request together with the user's ID and phone
     * number, then reports the new picture URL to the view. The stored login and attribution beans
     * are read only when sendRequest calls onObservable, and the file must still exist when the
     * request is sent.
     */
    public void doUpdateAvatar(final File file) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<AvatarBean>() {
            @Override
            public Observable<AvatarBean> onObservable(Map<String, Object> params) {

                //创建 RequestBody，用于封装构建RequestBody
                RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), file);

                //MultipartBody.Part is used to send also the actual filename
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

                // The ID and the phone go as separate text/plain parts beside the file part named
                // "file". The phone comes from the attribution bean, not the login bean.
                RequestBody id = RequestBody.create(
                        MediaType.parse("text/plain"), DaoHelper.getInstance().getLoginBean().ID);
                RequestBody mobile = RequestBody.create(
                        MediaType.parse("text/plain"), DaoHelper.getInstance().getAttributionBean().getPhone());
                return ((ApiService) getApiHelper().getApiService()).doUpdateAvatar(id, mobile, body);
            }
        }, new OnHttpListener<AvatarBean>() {

            @Override
            public void onSuccess(AvatarBean response) {
                // A reply whose code is not 0 still arrives here. The view then gets the Pic value
                // with a false flag and the server message; only a code of 0 counts as success.
                getView().onGetAdatarUrl(response.Pic, response.getCode() == 0,
                        response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                // When the request fails there is no picture URL, so null is passed with false and
                // the failure message. The numeric code is dropped.
                getView().onGetAdatarUrl(null, false, msg);
            }

        });
        // Registers the request with the base presenter alongside this presenter's other
        // subscriptions.
        addSubscription(subscription);

    }

    /**
     * Fetches the account balance record and passes its user, agent, attribution, Taobao, QQ and
     * WeChat parts to the view in one callback.
     */
    public void getBlance() {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<BlanceBean>() {
            @Override
            public Observable<BlanceBean> onObservable(Map<String, Object> params) {
                StringBuilder sb = new StringBuilder();
                // The first argument is built from this string. It is the MD5 of BLANCE_URLHead
                // followed by Util.time(), lowercased, then Base64-encoded and trimmed.
                sb.append(Contants.BLANCE_URLHead).append(Util.time());
                params.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                // The second argument is the params map as JSON, Base64-encoded, with
                // Contants.URLKey appended. Any line breaks are removed and the result is trimmed
                // so the value stays on one line. Here params holds only the ID.
                return ((ApiService) getApiHelper().getApiService()).getBlance(
                        NSRBase64.encodeToString(
                                AndTextUtil.getMD5ofStr(sb.toString()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());

            }
        }, new OnHttpListener<BlanceBean>() {

            @Override
            public void onSuccess(BlanceBean response) {
                getView().onGetLoginBean(response.User, response.Agent, response.Attribution, response.Taobao, response.QQ, response.Wechat,
                        response.getCode() == 0,
                        response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                // Every part is null on failure, so the view has to check each one for null before
                // using it.
                getView().onGetLoginBean(null, null, null, null, null, null, false, msg);
            }

        });
        addSubscription(subscription);
    }

    /**
     * Loads every banner for the dialog and tells the server the caller type and the screen size.
     */
    public void getAllBanner() {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<DialogBannerAllBean>() {
            @Override
            public Observable<DialogBannerAllBean> onObservable(Map<String, Object> params) {
                StringBuilder sb = new StringBuilder();
                sb.append(Contants.ALLADV_URLHead).append(Util.time());
                params.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                params.put("CallType", 1);
                DisplayMetrics displayMetrics = ComApp.getContext().getResources().getDisplayMetrics();
                // The screen size is sent as width*height in pixels. For example, a 1080 by 1920
                // display gives "1080*1920".
                params.put("Mobile", displayMetrics.widthPixels + "*" + displayMetrics.heightPixels);

                // Unlike getBlance, the signature here uses Util.MD5Encode with no lowercasing
                // step before Base64 encoding. The payload is built the same way.
                return ((ApiService) getApiHelper().getApiService()).getAllBanner(
                        NSRBase64.encodeToString(
                                Util.MD5Encode(sb.toString())).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<DialogBannerAllBean>() {

            @Override
            public void onSuccess(DialogBannerAllBean response) {
                getView().onGetAllBanners(response.Info, response.getCode() == 0,
                        response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetAllBanners(null, false, msg);
            }

        });
        addSubscription(subscription);

    }


    /**
     * Sends the stored device token to the server with Device_type 1 so that it is tied to the
     * logged-in user's ID.
     */
    public void updateDeviceToken() {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                StringBuilder sb = new StringBuilder();
                sb.append(Contants.UPDATE_DEVICE_TOKEN_URLHead).append(Util.time());
                params.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                params.put("Device_type", 1);
                params.put("Device_token", DaoHelper.getInstance().getDeviceToken());

                return ((ApiService) getApiHelper().getApiService()).updateDeviceToken(
                        NSRBase64.encodeToString(
                                AndTextUtil.getMD5ofStr(sb.toString()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<CommonBean>() {

            // Both callbacks are empty, so the view is never told the outcome of the token update.
            @Override
            public void onSuccess(CommonBean response) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }

        });
        addSubscription(subscription);

    }

}
