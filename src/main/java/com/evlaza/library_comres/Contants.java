/*
 * Holds string values shared across the library: URLKey, PARENTID and one relative path head per
 * server request. Each *_URLHead is a first path segment, then an endpoint name, then a trailing
 * slash. The fields are public static and not final, so any code can reassign them at runtime.
 * Every later reader then sees the new value. Several heads hold equal strings under different
 * names, and changing one of them leaves the others unchanged.
 */
package com.evlaza.library_comres;

public class Contants {

/**
 * Its first nine characters match the first path segment of DIS_BLANCE_URLHead,
 * SHOPDETAIL_URLHead, CATEGORY_URLHead and both TAOBAO heads.
 */
public static String URLKey = "SHVhTGFvQXBp";

    /**
     * A fixed identifier string that is public and mutable like every other field here.
     */
    public static String PARENTID = "9ffe0760-ce28-4a24-b71e-02d9f5e7f7a9";
    /**
     * Heads that begin with SGxTeXNBcGk/ form the largest group: account checks, login, balance,
     * calling, signing, payment and ad endpoints.
     */
    public static String STARTGETPIC_Head = "SGxTeXNBcGk/GetStartPic/";//开机图
    public static String CHECKACCOUNT_URLHead = "SGxTeXNBcGk/AuthUser/";//校验账号
    public static String CHECKACCOUNT2_URLHead = "SGxTeXNBcGk/GetHmGsd/";//检测当前手机的呼叫方式
    public static String VERFICATION_URLHead = "SGxTeXNBcGk/SmsInfo/";//验证码
    public static String VERFICATION_FORGET_URLHead = "SGxTeXNBcGk/ResetPwd/";//忘记密码
    public static String REGISTER_URLHead = "SGxTeXNBcGk/Register/";//注册
    public static String LOGIN_URLHead = "SGxTeXNBcGk/Login/";//登陆
    /**
     * Holds the same string as BindQQ_URLHead below. The two fields are separate, so reassigning
     * one does not change the other.
     */
    public static String QQLOGIN_URLHead = "SGxTeXNBcGk/BindQQ/";//登陆
    public static String BLANCE_URLHead = "SGxTeXNBcGk/GetBlance/";//获取手机余额
    public static String Message_URLHead = "SGxTeXNBcGk/GetArticle/";//获取消息
    public static String CRD_URLHead = "SGxTeXNBcGk/GetHD/";//获取验证码后的回调时间
    /**
     * Not the same string as PAY_URLHead: both the first segment and the letter case of PayInfo
     * differ.
     */
    public static String DIS_BLANCE_URLHead = "SHVhTGFvQ/PayInfo/";

    /**
     * Heads under Vm9pcEFwaQ/ cover the shop info, store index and search index endpoints.
     */
    public static String FIND_URLHead = "Vm9pcEFwaQ/GetShop/";//店铺信息
    public static String Dail_URLHead = "SGxTeXNBcGk/CallBack/";//拨打电话
    public static String DailBOOK_URLHead = "SGxTeXNBcGk/GetNum/";//通讯录

    public static String SHOP_URLHead = "Vm9pcEFwaQ/GetIndex/";//商城

    public static String SHOPDETAIL_URLHead = "SHVhTGFvQ/GetDetail/";//商城详情
    /**
     * Holds the same string as ZYJ_SHOP_URLHead.
     */
    public static String SEARCH_URLHead = "Vm9pcEFwaQ/GetZyjIndex/";//搜索
    public static String SIGN_URLHead = "SGxTeXNBcGk/Sign/";//分店签到
    public static String PAY_URLHead = "SGxTeXNBcGk/Payinfo/";

    /**
     * Holds the same string as TAOBAO_SHOP_URLHead.
     */
    public static String CATEGORY_URLHead = "SHVhTGFvQ/GetCategory/";//分类

    public static String BINDPHONE_URLHead = "SGxTeXNBcGk/BindMobile/";//改绑手机号
    public static String BindTaobao_URLHead = "SGxTeXNBcGk/BindTaobao/";//绑定淘宝
    public static String BindQQ_URLHead = "SGxTeXNBcGk/BindQQ/";//QQ登陆
    public static String BindWEXIN_URLHead = "SGxTeXNBcGk/BindWechat/";//微信登陆

    public static String UPDATETaobao_URLHead = "SGxTeXNBcGk/UpdateTaobao/";//绑定淘宝

    /**
     * Heads under SG13QXBp/ cover the phone mall: goods list, index, address create, update, list
     * and delete, pre-order, order list and delivery.
     */
    public static String PHONE_LIST_URLHead = "SG13QXBp/GetCommList/";//商城商品列表
    public static String PHONE_SHOP_URLHead = "SG13QXBp/GetIndex/";//商城首页
    public static String ADDADDRESS_URLHead = "SG13QXBp/CreateAddress/";//添加地址
    public static String UPDATE_ADDRESS_URLHead = "SG13QXBp/UpdateAddress/";//修改地址

    public static String ADDRESS_list_URLHead = "SG13QXBp/AddressList/";//地址列表
    public static String DEL_ADDRESS_URLHead = "SG13QXBp/DeleteAddress/";//删除地址

    public static String PRE_ORDER_URLHead = "SG13QXBp/COrder/";//预下单
    public static String ONlinepay_list_URLHead = "SGxTeXNBcGk/GetAliPay/";//充值方式
    public static String ONlinepay_ALIPAY_URLHead = "SGxTeXNBcGk/AliPram/";//支付宝参数
    public static String ONlinepay_WX_URLHead = "SGxTeXNBcGk/GetWechat/";//微信参数
    public static String PAY_CANCEL_URLHead = "SGxTeXNBcGk/AliPayConcel/";//撤销

    public static String ORDER_list_URLHead = "SG13QXBp/GetOrder/";//电话商城订单列表
    public static String WULIU_URLHead = "SG13QXBp/GetDelivery/";//电话商城物流详情

public static String SIGN_RULE_URLHead = "SGxTeXNBcGk/GetSign_Activity/";//签到规则
public static String SIGN_Finish_URLHead = "SGxTeXNBcGk/AddActivity/";//签到完成

    //风向影视相关接口
    public static String FXH_CATEGORY_LIST_URLHead = "OIDHBSOIDS/GetPreferredShopCategory/";//风向标店铺可用分类
    /**
     * Both FXH heads share the OIDHBSOIDS/ segment.
     */
    public static String FXH_SHOP_URLHead = "OIDHBSOIDS/GetPreferredShopIndex/";//风向标分类
    //途旅小票相关接口
    public static String TRAVLE_SHOP_URLHead = "IOGBSBKDJS/GetAdmissionIndex/";//途旅小票首页
    /**
     * Shares IOGBSBKDJS/ with TRAVLE_SHOP_URLHead. The ticker heads point at the detail, price,
     * traveller and order endpoints.
     */
    public static String TRAVLE_ticker_URLHead = "IOGBSBKDJS/GetDetail/";//途旅小票详情
    public static String TRAVLE_ticker_price_URLHead = "IOGBSBKDJS/GetTicketPrice/";//途旅小票产品组合
    public static String TRAVLE_ticker_addperson_URLHead = "IOGBSBKDJS/AddTicketCInfo/";//途旅小票出游人
    public static String TRAVLE_ticker_order_URLHead = "IOGBSBKDJS/AddOrder/";//途旅小票下单
    //淘宝系统
    public static String TAOBAO_SHOP_URLHead = "SHVhTGFvQ/GetCategory/";//淘宝首页
    /**
     * Shares SHVhTGFvQ/ with CATEGORY_URLHead. GetCommList also appears under SG13QXBp/ in
     * PHONE_LIST_URLHead, which is a different path.
     */
    public static String TAOBAO_GOODLIST_URLHead = "SHVhTGFvQ/GetCommList/";//淘宝商品列表
    public static String ZYJ_SHOP_URLHead = "Vm9pcEFwaQ/GetZyjIndex/";//折易佳商品列表
    public static String ALLADV_URLHead = "SGxTeXNBcGk/GetAd/";//全部广告
public static String UPDATE_DEVICE_TOKEN_URLHead = "SGxTeXNBcGk/UpdateToken/";

}
