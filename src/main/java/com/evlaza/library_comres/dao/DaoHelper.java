/*
 * Persists app state as key/value preferences behind one lazily created singleton. Strings, flags
 * and numbers go straight through SPUtils with the application context. Single objects are turned
 * into JSON with Gson and stored through the inherited saveToSPs/getFromSPs pair, and lists are
 * stored as JSON arrays under SPUtils keys. Each getter reads its key again on every call, so
 * nothing is cached here. The grade counters and clear time are keyed per user by appending the
 * stored login ID, so a LoginBean must be saved before they are used.
 */
package com.evlaza.library_comres.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.AddressBean;
import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.CallBackTelAllBean;
import com.evlaza.library_comres.bean.CartBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.rallanix.org.Dial.bean.MailistModel;
import com.evlaza.library_comres.bean.MobileBean;
import com.evlaza.library_comres.bean.PushMessageBean;
import com.evlaza.library_comres.bean.QQBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.evlaza.library_comres.bean.TaobaoBean;
import com.evlaza.library_comres.bean.TravleTickerBean;
import com.evlaza.library_comres.bean.WeXinBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotro.andbase.mvpbase.AndBaseModel;
import com.telrotro.andbase.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 模型数据访问层
 */

public class DaoHelper extends AndBaseModel {

    /**
     * Holder idiom: the JVM initializes this nested class, and so builds INSTANCE, only on the
     * first getInstance call. Class initialization runs once, so at most one DaoHelper is built,
     * without explicit locking.
     */
    private static class DaoHelperHolder {
        private final static DaoHelper INSTANCE = new DaoHelper();
    }

    /**
     * Private so that instances come only from the holder; the base model receives the application
     * context from ComApp.
     */
    private DaoHelper() {
        super(ComApp.getContext());
    }

    public static DaoHelper getInstance() {
        return DaoHelperHolder.INSTANCE;
    }


    /**
     * Returns null when nothing has been stored, because Gson parses the empty default string to
     * null; callers must check the result before use.
     */
    public PushMessageBean getPushMessage(){
        return  new Gson().fromJson(getFromSPs("push_message", "").toString(), PushMessageBean.class);
    }

    /**
     * Serialized with the explicit class so the JSON matches what getPushMessage parses; passing
     * null stores the JSON literal null, which reads back as null.
     */
    public void setPushMessage(PushMessageBean pushMessage){
        saveToSPs("push_message",new Gson().toJson(pushMessage,PushMessageBean.class));
    }

    /**
     * Gives an empty string when no token has been stored.
     */
    public String getDeviceToken(){
        return SPUtils.get(ComApp.getContext(), "deviceToken", "").toString();
    }

    public void setDeviceToken(String deviceToken){
        SPUtils.put(ComApp.getContext(), "deviceToken", deviceToken);
    }


    public AttributionBean getAttributionBean(){
        return  new Gson().fromJson(getFromSPs("AttributionBean_info", "").toString(), AttributionBean.class);
    }

    public void setAttributionBean(AttributionBean attributionBean){
        saveToSPs("AttributionBean_info",new Gson().toJson(attributionBean,AttributionBean.class));
    }



    /**
     * Other methods here build per-user keys from this bean's ID, so replacing the saved login
     * moves them onto a different set of keys.
     */
    public LoginBean getLoginBean(){
        return  new Gson().fromJson(getFromSPs("Login_info", "").toString(), LoginBean.class);
    }

    public void setLoginBean(LoginBean loginBean){
        saveToSPs("Login_info",new Gson().toJson(loginBean,LoginBean.class));
    }


    public TaobaoBean getTaobaoBean(){
       return  new Gson().fromJson(getFromSPs("taobao_info", "").toString(), TaobaoBean.class);
    }

    public void setTaobaoBean(TaobaoBean taobaoBean){
        saveToSPs("taobao_info",new Gson().toJson(taobaoBean,TaobaoBean.class));
    }


    public QQBean getQQBean(){
        return  new Gson().fromJson(getFromSPs("qq_info", "").toString(), QQBean.class);
    }

    public void setQQBean(QQBean qqBean){
        saveToSPs("qq_info",new Gson().toJson(qqBean,QQBean.class));
    }


    public WeXinBean getWeXinBean(){
        return  new Gson().fromJson(getFromSPs("wx_info", "").toString(), WeXinBean.class);
    }

    public void setWeXinBean(WeXinBean weXinBean){
        saveToSPs("wx_info",new Gson().toJson(weXinBean,WeXinBean.class));
    }



    /**
     * Returns a new mutable ArrayList: empty when the key is unset or holds an empty string,
     * otherwise filled from the parsed JSON array. Callers may edit it without touching the stored
     * value until they save it back.
     */
    public List<MobileBean> getMobileBean(){
        List<MobileBean> list = new ArrayList<>();
        String storyListStr = SPUtils.get(ComApp.getContext(), "mobile_info", "").toString();
        if(!TextUtils.isEmpty(storyListStr)) {
            // The anonymous TypeToken subclass keeps the element type that erasure would drop, so
            // Gson builds MobileBean objects instead of generic maps.
            List<MobileBean> tmpList = new Gson().fromJson(storyListStr,
                    new TypeToken<List<MobileBean>>() {
                    }.getType());
            list.addAll(tmpList);
        }
        return  list;
    }

    /**
     * Replaces the whole stored list; there is no per-item update.
     */
    public void setMobileBean(List<MobileBean> mobileBean){
        SPUtils.put(ComApp.getContext(), "mobile_info", new Gson().toJson(mobileBean, new TypeToken<List<MobileBean>>() {}.getType()));
    }




    public List<MailistModel> getMailistModel(){
        List<MailistModel> list = new ArrayList<>();
        String storyListStr = SPUtils.get(ComApp.getContext(), "MailistModel_info", "").toString();
        if(!TextUtils.isEmpty(storyListStr)) {
            List<MailistModel> tmpList = new Gson().fromJson(storyListStr,
                    new TypeToken<List<MailistModel>>() {
                    }.getType());
            list.addAll(tmpList);
        }
        return  list;
    }

    public void setMailistModel(List<MailistModel> mobileBean){
        SPUtils.put(ComApp.getContext(), "MailistModel_info", new Gson().toJson(mobileBean, new TypeToken<List<MailistModel>>() {}.getType()));
    }

    /**
     * Writes into mobile_info, the same key that setMobileBean uses, so getMobileBean returns what
     * this stores.
     */
    public void setTravleTickerBean(List<MobileBean> mobileBean){
        SPUtils.put(ComApp.getContext(), "mobile_info", new Gson().toJson(mobileBean, new TypeToken<List<MobileBean>>() {}.getType()));
    }




    public ShopInfoBean getShopInfoBean(){
        return  new Gson().fromJson(getFromSPs("shop_info", "").toString(), ShopInfoBean.class);
    }

    public void setShopInfoBean(ShopInfoBean shopInfoBean){
        saveToSPs("shop_info",new Gson().toJson(shopInfoBean,ShopInfoBean.class));
    }


    /**
     * Defaults to false when the key has never been written; the cast expects a boolean to be
     * stored under this key.
     */
    public boolean isRegister() {
        return (boolean) SPUtils.get(ComApp.getContext(), "is_Register", false);
    }

    public void setIsRegister(boolean isRegister) {
        SPUtils.put(ComApp.getContext(), "is_Register", isRegister);
    }

    /**
     * Defaults to true, so a fresh install reports a first login until setIsFirstLogin(false) is
     * stored.
     */
    public boolean isFirstLogin() {
        return (boolean) SPUtils.get(ComApp.getContext(), "is_first_login", true);
    }

    public void setIsFirstLogin(boolean isFirstLogin) {
        SPUtils.put(ComApp.getContext(), "is_first_login", isFirstLogin);
    }


    public boolean isFirstInstall() {
        return (boolean) SPUtils.get(ComApp.getContext(), "is_first_Install", true);
    }

    public void setIsFirstInstall(boolean isFirstInstall) {
        SPUtils.put(ComApp.getContext(), "is_first_Install", isFirstInstall);
    }


    /**
     * Defaults to true, not false, when nothing has been stored.
     */
    public boolean isPaySuccess() {
        return (boolean) SPUtils.get(ComApp.getContext(), "is_pay_success", true);
    }

    public void setIsPaySuccess(boolean isPaySuccess) {
        SPUtils.put(ComApp.getContext(), "is_pay_success", isPaySuccess);
    }

    public String getStartPicLocal() {
        return SPUtils.get(ComApp.getContext(), "start_pic", "").toString();
    }

    public void setStartPicLocal(String startPicLocal) {
        SPUtils.put(ComApp.getContext(), "start_pic", startPicLocal);
    }


    public String getOrderNum() {
      return   SPUtils.get(ComApp.getContext(), "orderNum", "").toString();
    }

    public void setOrderNum(String  orderNum) {
        SPUtils.put(ComApp.getContext(), "orderNum", orderNum);
    }

    /**
     * The default address ID and the default address object are kept under separate keys; updating
     * one leaves the other unchanged.
     */
    public String getAddressDefaultId() {
        return   SPUtils.get(ComApp.getContext(), "address_default_id", "").toString();
    }

    public void setAddressDefaultId(String addressDefaultId) {
        SPUtils.put(ComApp.getContext(), "address_default_id", addressDefaultId);
    }

    public AddressBean getDefaultAddressBean(){
        return  new Gson().fromJson(getFromSPs("address_default_bean", "").toString(), AddressBean.class);
    }

    public void setDefaultAddressBean(AddressBean defaultAddressBean){
        saveToSPs("address_default_bean",new Gson().toJson(defaultAddressBean,AddressBean.class));
    }


    /**
     * Same pattern as getMobileBean: a fresh list, which is empty if nothing has been saved.
     */
    public List<DialBannerBean> getBannersFromSp(){
        List<DialBannerBean> list = new ArrayList<>();
        String storyListStr = SPUtils.get(ComApp.getContext(), "adv_list", "").toString();
        if(!TextUtils.isEmpty(storyListStr)) {
            List<DialBannerBean> tmpList = new Gson().fromJson(storyListStr,
                    new TypeToken<List<DialBannerBean>>() {
                    }.getType());
            list.addAll(tmpList);
        }
        return  list;
    }

    public void saveBannersToSp(List<DialBannerBean> list){
        SPUtils.put(ComApp.getContext(), "adv_list", new Gson().toJson(list, new TypeToken<List<DialBannerBean>>() {}.getType()));
    }


    public List<CartBean> getCartBeansFromSp(){
        List<CartBean> list = new ArrayList<>();
        String storyListStr = SPUtils.get(ComApp.getContext(), "cart_bean_list", "").toString();
        if(!TextUtils.isEmpty(storyListStr)) {
            List<CartBean> tmpList = new Gson().fromJson(storyListStr,
                    new TypeToken<List<CartBean>>() {
                    }.getType());
            list.addAll(tmpList);
        }
        return  list;
    }

    public void saveCartBeansToSp(List<CartBean> list){
        SPUtils.put(ComApp.getContext(), "cart_bean_list", new Gson().toJson(list, new TypeToken<List<CartBean>>() {}.getType()));
    }

    /**
     * The selected cart items have their own key apart from the full cart list, so saving one list
     * does not change the other.
     */
    public List<CartBean> getCartBeansSelctFromSp(){
        List<CartBean> list = new ArrayList<>();
        String storyListStr = SPUtils.get(ComApp.getContext(), "cart_bean_list_selct", "").toString();
        if(!TextUtils.isEmpty(storyListStr)) {
            List<CartBean> tmpList = new Gson().fromJson(storyListStr,
                    new TypeToken<List<CartBean>>() {
                    }.getType());
            list.addAll(tmpList);
        }
        return  list;
    }

    public void saveCartBeansSelctToSp(List<CartBean> list){
        SPUtils.put(ComApp.getContext(), "cart_bean_list_selct", new Gson().toJson(list, new TypeToken<List<CartBean>>() {}.getType()));
    }


    public List<String> getRecentSearchList(){
        List<String> list = new ArrayList<>();
        String storyListStr = SPUtils.get(ComApp.getContext(), "recent_search_list", "").toString();
        if(!TextUtils.isEmpty(storyListStr)) {
            List<String> tmpList = new Gson().fromJson(storyListStr,
                    new TypeToken<List<String>>() {
                    }.getType());
            list.addAll(tmpList);
        }
        return  list;
    }

    /**
     * Trims only when the list holds exactly 11 entries, dropping the last one: with 11 items, the
     * item at index 10 is removed and 10 are saved. The caller's list is changed in place. Lists
     * of 10 or fewer, or of 12 or more, are saved as given.
     */
    public void saveRecentSearchListToSp(List<String> list){
        if(list != null && list.size() == 11){
            list.remove(list.size() -1 );
        }
        SPUtils.put(ComApp.getContext(), "recent_search_list", new Gson().toJson(list, new TypeToken<List<String>>() {}.getType()));
    }



    public List<String> getAllCateList(){
        List<String> list = new ArrayList<>();
        String storyListStr = SPUtils.get(ComApp.getContext(), "add_cate_list", "").toString();
        if(!TextUtils.isEmpty(storyListStr)) {
            List<String> tmpList = new Gson().fromJson(storyListStr,
                    new TypeToken<List<String>>() {
                    }.getType());
            list.addAll(tmpList);
        }
        return  list;
    }

    public void saveAllCateListToSp(List<String> list){
        SPUtils.put(ComApp.getContext(), "add_cate_list", new Gson().toJson(list, new TypeToken<List<String>>() {}.getType()));
    }



    public List<String> getAgentTelsFromSp(){
        List<String> list = new ArrayList<>();
        String storyListStr = SPUtils.get(ComApp.getContext(), "agent_tel_list", "").toString();
        if(!TextUtils.isEmpty(storyListStr)) {
            List<String> tmpList = new Gson().fromJson(storyListStr,
                    new TypeToken<List<String>>() {
                    }.getType());
            list.addAll(tmpList);
        }
        return  list;
    }

    public void saveAgentTelsToSp(List<String> list){
        SPUtils.put(ComApp.getContext(), "agent_tel_list", new Gson().toJson(list, new TypeToken<List<String>>() {}.getType()));
    }




    /**
     * Null until first saved, as with the other single-object getters.
     */
    public CallBackTelAllBean getCallBackTelAllBean(){
        return  new Gson().fromJson(getFromSPs("callback_info", "").toString(), CallBackTelAllBean.class);
    }

    public void setCallBackTelAllBean(CallBackTelAllBean callBackTelAllBean){
        saveToSPs("callback_info",new Gson().toJson(callBackTelAllBean,CallBackTelAllBean.class));
    }




    /**
     * Fresh list each call, empty when nothing is stored under TravleTicker_list_selct.
     */
    public List<TravleTickerBean> getTravleTickerBeansSelctFromSp(){
        List<TravleTickerBean> list = new ArrayList<>();
        String storyListStr = SPUtils.get(ComApp.getContext(), "TravleTicker_list_selct", "").toString();
        if(!TextUtils.isEmpty(storyListStr)) {
            List<TravleTickerBean> tmpList = new Gson().fromJson(storyListStr,
                    new TypeToken<List<TravleTickerBean>>() {
                    }.getType());
            list.addAll(tmpList);
        }
        return  list;
    }

    public void saveTravleTickerBeansSelctToSp(List<TravleTickerBean> list){
        SPUtils.put(ComApp.getContext(), "TravleTicker_list_selct", new Gson().toJson(list, new TypeToken<List<TravleTickerBean>>() {}.getType()));
    }



    /**
     * The key ends with the current login ID, so each user has their own counter; for example, ID
     * 42 gives grade_2_finish42. The default is 0. This requires a saved LoginBean, because its ID
     * is read directly.
     */
    public  int getGrade2Finished(){
       return (int) SPUtils.get(ComApp.getContext(), "grade_2_finish"+getInstance().getLoginBean().ID, 0);
    }

    /**
     * Writes under the same per-user key that getGrade2Finished reads; the stored value must stay
     * an int, because the getter casts it to int.
     */
    public  void setGrade2Finished(int num){
         SPUtils.put(ComApp.getContext(), "grade_2_finish"+getInstance().getLoginBean().ID, num);
    }


    /**
     * Same per-user keying as grade 2, with the prefix grade_3_finish.
     */
    public  int getGrade3Finished(){
        return (int) SPUtils.get(ComApp.getContext(), "grade_3_finish"+getInstance().getLoginBean().ID, 0);
    }

    public  void setGrade3Finished(int num){
        SPUtils.put(ComApp.getContext(), "grade_3_finish"+getInstance().getLoginBean().ID, num);
    }

    /**
     * Same per-user keying, with the prefix grade_4_finish.
     */
    public  int getGrade4Finished(){
        return (int) SPUtils.get(ComApp.getContext(), "grade_4_finish"+getInstance().getLoginBean().ID, 0);
    }

    public  void setGrade4Finished(int num){
        SPUtils.put(ComApp.getContext(), "grade_4_finish"+getInstance().getLoginBean().ID, num);
    }


    /**
     * Same per-user keying, with the prefix grade_5_finish.
     */
    public  int getGrade5Finished(){
        return (int) SPUtils.get(ComApp.getContext(), "grade_5_finish"+getInstance().getLoginBean().ID, 0);
    }

    public  void setGrade5Finished(int num){
        SPUtils.put(ComApp.getContext(), "grade_5_finish"+getInstance().getLoginBean().ID, num);
    }

    /**
     * Reads straight from the share_data preferences file with getLong instead of going through
     * SPUtils, and returns 0 when nothing is stored for this user.
     */
    public long getTimeClear(){
        SharedPreferences sp = ComApp.getContext().getSharedPreferences("share_data", Context.MODE_PRIVATE);
        return  sp.getLong("clear_time"+getInstance().getLoginBean().ID,0);
    }

    /**
     * Keyed as clear_time plus the login ID, the same name that getTimeClear looks up.
     */
    public void setTimeClear(long time){
        SPUtils.put(ComApp.getContext(), "clear_time"+getInstance().getLoginBean().ID, time);
    }




    /**
     * Hands out the UserDao singleton so that callers can reach it through this helper.
     */
    public UserDao getUserDao(){
        return  UserDao.getInstance();
    }

    /**
     * Defaults to true until setIsFirstTaobaoGuide(false) is stored.
     */
    public boolean isFirstTaobaoGuide() {
        return (boolean) SPUtils.get(ComApp.getContext(), "is_first_taobao_guide", true);
    }

    public void setIsFirstTaobaoGuide(boolean isFirstGuide) {
        SPUtils.put(ComApp.getContext(), "is_first_taobao_guide", isFirstGuide);
    }


}
