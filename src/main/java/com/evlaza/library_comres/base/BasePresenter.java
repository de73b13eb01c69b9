/*
 * MVP presenter base that supplies the library's ApiHelper and DaoHelper and adds two file-upload
 * calls. Each upload posts params to one fixed endpoint under ApiHelper.BASE_URL and reads the
 * data field of the JSON reply. Gson then turns that field into either a list of UploadFileResult
 * or a single result. Every request's Subscription is added to the presenter's composite
 * subscription. detachView cancels them all before the parent class detaches, so pending uploads
 * are cancelled when the view goes away.
 */
package com.evlaza.library_comres.base;

import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.bean.UploadFileResult;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.mvpbase.AndBasePresenter;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

public class BasePresenter<V extends IAndBaseMVPView> extends AndBasePresenter<V> {

    /**
     * 返回自定义ApiHelper
     */
    @Override
    public ApiHelper getApiHelper() {
        // The covariant return type lets subclasses call ApiHelper's own methods without a cast.
        return ApiHelper.getInstance();
    }

    /**
     * 返回自定义DaoHelper
     */
    @Override
    public DaoHelper getBaseModel() {
        // Narrowed to DaoHelper so callers get the library's DAO type directly.
        return DaoHelper.getInstance();
    }


    /**
     * Expects the reply's data field to hold a JSON array. listener may be null: the reply is
     * still parsed to reach data, but no conversion or callback follows.
     */
    public void uploadFiles(Map<String, Object> params, final OnHttpListener<List<UploadFileResult>> listener) {
        String url = ApiHelper.BASE_URL + "wd/business/business!uploadFile.json";
        Subscription subscription = getApiHelper().uploadFiles(url, params, new OnHttpListener<String>() {
            public void onSuccess(String responseStr) {
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    // getString throws JSONException when data is missing. The catch below reports
                    // that as a -1000 failure.
                    String data = jsonObject.getString("data");
                    if (listener != null) {
                        // The anonymous TypeToken subclass keeps the generic
                        // List<UploadFileResult> type, which a plain class literal would lose to
                        // erasure.
                        List<UploadFileResult> uploadFileResult = new Gson().fromJson(data, new TypeToken<List<UploadFileResult>>() {
                        }.getType());
                        listener.onSuccess(uploadFileResult);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        // -1000 marks a reply that could not be parsed here. Request failures
                        // instead pass their own code through onFailure below.
                        listener.onFailure(-1000, e.getMessage());
                    }
                }
            }

            public void onFailure(int errCode, String errMsg) {
                if (listener != null) {
                    listener.onFailure(errCode, errMsg);
                }
            }
        });
        // Registering the subscription lets detachView cancel the upload if the view leaves before
        // it finishes.
        addSubscription(subscription);
    }




    /**
     * Same request as uploadFiles, but data must hold a single JSON object, which is parsed
     * straight to UploadFileResult.class.
     */
    public void uploadFiles2(Map<String, Object> params, final OnHttpListener<UploadFileResult> listener) {
        String url = ApiHelper.BASE_URL + "wd/business/business!uploadFile.json";
        Subscription subscription = getApiHelper().uploadFiles(url, params, new OnHttpListener<String>() {
            public void onSuccess(String responseStr) {
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    String data = jsonObject.getString("data");
                    if (listener != null) {
                        UploadFileResult uploadFileResult = new Gson().fromJson(data, UploadFileResult.class);
                        listener.onSuccess(uploadFileResult);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onFailure(-1000, e.getMessage());
                    }
                }
            }

            public void onFailure(int errCode, String errMsg) {
                if (listener != null) {
                    listener.onFailure(errCode, errMsg);
                }
            }
        });
        addSubscription(subscription);
    }


    @Override
    public void detachView() {
        // Cancels every registered request before the base class detaches, so upload callbacks do
        // not run against a detached view.
        getCompositeSubscription().unsubscribe();
        super.detachView();
    }
}
