/*
 * Saves profile edits from the settings screen, either with a new avatar file or without one, and
 * reports the result to the attached ISettingView. Both methods build text/plain multipart parts
 * for the user's ID and phone from DaoHelper, plus address, username, gender and email, then call
 * the matching ApiService method. doUpdateInfo adds a file part named "file". Neither method uses
 * the params map or the signed query scheme of the other presenters.
 */
package com.rallanix.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.AvatarBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.rallanix.org.views.ISettingView;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscription;

public class SettingPresenter extends BasePresenter<ISettingView> {

    /**
     * Sends the profile fields and the new avatar in one multipart request. The view receives the
     * returned picture URL through onUpdateInfo.
     */
    public void doUpdateInfo(final File file, final String address,
                             final String username, final int gender, final String email) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<AvatarBean>() {
            @Override
            public Observable<AvatarBean> onObservable(Map<String, Object> params) {

                //创建 RequestBody，用于封装构建RequestBody
                RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), file);

                //MultipartBody.Part is used to send also the actual filename
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

                // The ID comes from the login bean and the phone from the attribution bean, so
                // both must be stored before this request is built.
                RequestBody id = RequestBody.create(
                        MediaType.parse("text/plain"), DaoHelper.getInstance().getLoginBean().ID);
                RequestBody mobile = RequestBody.create(
                        MediaType.parse("text/plain"), DaoHelper.getInstance().getAttributionBean().getPhone());
                RequestBody address1 = RequestBody.create(
                        MediaType.parse("text/plain"), address);
                RequestBody username1 = RequestBody.create(
                        MediaType.parse("text/plain"), username);
                // Gender is sent as its decimal text, so 1 becomes "1".
                RequestBody gender1 = RequestBody.create(
                        MediaType.parse("text/plain"), gender+"");
                RequestBody email1 = RequestBody.create(
                        MediaType.parse("text/plain"), email);
                // Argument order matters: ApiService.doUpdateInfo takes the ID, phone and file
                // part, then address, username, gender and email.
                return ((ApiService) getApiHelper().getApiService()).doUpdateInfo(id, mobile,
                        body, address1, username1, gender1, email1);
            }
        }, new OnHttpListener<AvatarBean>() {

            @Override
            public void onSuccess(AvatarBean response) {
                // Only a code of 0 counts as success. Pic is passed whatever the code.
                getView().onUpdateInfo(response.Pic,response.getCode()==0,response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onUpdateInfo(null,false,msg);
            }

        });
        addSubscription(subscription);
    }

    /**
     * Performs the same profile update without a file part. The reply's picture is not used, so
     * the view gets only the flag and the message.
     */
    public void doUpdateInfoNoAvatar( final String address,
                                      final String username, final int gender, final String email) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<AvatarBean>() {
            @Override
            public Observable<AvatarBean> onObservable(Map<String, Object> params) {

                RequestBody id = RequestBody.create(
                        MediaType.parse("text/plain"), DaoHelper.getInstance().getLoginBean().ID);
                RequestBody mobile = RequestBody.create(
                        MediaType.parse("text/plain"), DaoHelper.getInstance().getAttributionBean().getPhone());
                RequestBody address1 = RequestBody.create(
                        MediaType.parse("text/plain"), address);
                RequestBody username1 = RequestBody.create(
                        MediaType.parse("text/plain"), username);
                RequestBody gender1 = RequestBody.create(
                        MediaType.parse("text/plain"), gender+"");
                RequestBody email1 = RequestBody.create(
                        MediaType.parse("text/plain"), email);
                // The arguments keep the same order as in doUpdateInfo, minus the file part.
                return ((ApiService) getApiHelper().getApiService()).doUpdateInfoNoAvatar(id, mobile,
                         address1, username1, gender1, email1);
            }
        }, new OnHttpListener<AvatarBean>() {

            @Override
            public void onSuccess(AvatarBean response) {
                getView().onUpdateInfoNoPic(response.getCode()==0,response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the view gets false with the failure message, and the numeric code is
                // dropped.
                getView().onUpdateInfoNoPic(false,msg);
            }

        });
        addSubscription(subscription);
    }
}
