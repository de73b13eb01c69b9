/*
 * Fills the view fields of a PersonCenterFragment from a root view and later clears them. The
 * constructor looks up each id in the source view's tree, checks that it has the expected widget
 * type, and stores it in the matching field of the target. unbind nulls those same fields and then
 * drops the target. The expected order is one construction after the layout exists and one unbind
 * when the view goes away; a second unbind throws.
 */
package com.rallanix.org.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrotro.andbase.widget.CircleImageView;
import com.yy.mobile.rollingtextview.RollingTextView;
import com.rallanix.org.R;

/**
 * The type parameter lets the same binding fill a subclass of PersonCenterFragment, since only the
 * inherited fields are written.
 */
public class PersonCenterFragment_ViewBinding<T extends PersonCenterFragment> implements Unbinder
{
  /**
   * This holds the fragment whose fields are filled. Null means the bindings were already cleared,
   * and unbind relies on that.
   */
  protected T target;

  /**
   * This must run on the UI thread. Each lookup is "required": ButterKnife throws if the id is
   * absent from source or the view has another type, and its message names the field from the
   * description string. A failure part-way leaves the earlier fields set and the later ones null.
   */
  @UiThread
  public PersonCenterFragment_ViewBinding(T target, View source)
  {
    this.target = target;
    target.ivPersonAvatar = Utils.findRequiredViewAsType(source, R.id.iv_person_avatar, "field 'ivPersonAvatar'", CircleImageView.class);
    target.tvPersonAccount = Utils.findRequiredViewAsType(source, R.id.tv_person_account, "field 'tvPersonAccount'", TextView.class);
    target.tvPersonNick = Utils.findRequiredViewAsType(source, R.id.tv_person_nick, "field 'tvPersonNick'", TextView.class);
    target.tvPersonMoney = Utils.findRequiredViewAsType(source, R.id.tv_person_money, "field 'tvPersonMoney'", TextView.class);
    target.ivPersonCheck = Utils.findRequiredViewAsType(source, R.id.iv_person_check, "field 'ivPersonCheck'", ImageView.class);
    target.ivPersonPay = Utils.findRequiredViewAsType(source, R.id.iv_person_pay, "field 'ivPersonPay'", ImageView.class);
    target.personHomekeeperRoot = Utils.findRequiredViewAsType(source, R.id.person_homekeeper_root, "field 'personHomekeeperRoot'", LinearLayout.class);
    target.personAboutusRoot = Utils.findRequiredViewAsType(source, R.id.person_aboutus_root, "field 'personAboutusRoot'", LinearLayout.class);
    target.personHelpRoot = Utils.findRequiredViewAsType(source, R.id.person_help_root, "field 'personHelpRoot'", LinearLayout.class);
    target.tvPersonCheck = Utils.findRequiredViewAsType(source, R.id.tv_person_check, "field 'tvPersonCheck'", TextView.class);
    target.tvPersonPay = Utils.findRequiredViewAsType(source, R.id.tv_person_pay, "field 'tvPersonPay'", TextView.class);
    // This one field expects the RollingTextView widget. Its two neighbouring time fields are
    // plain TextViews under their own ids.
    target.tvAvailTime = Utils.findRequiredViewAsType(source, R.id.tv_person_avail_time, "field 'tvAvailTime'", RollingTextView.class);
    target.personMyRoot = Utils.findRequiredViewAsType(source, R.id.person_my_root, "field 'personMyRoot'", LinearLayout.class);
    target.ivPersonSetting = Utils.findRequiredViewAsType(source, R.id.iv_person_setting, "field 'ivPersonSetting'", RelativeLayout.class);
    target.myUpdownRoot = Utils.findRequiredViewAsType(source, R.id.my_updown_root, "field 'myUpdownRoot'", LinearLayout.class);
    target.ivMyUpdown = Utils.findRequiredViewAsType(source, R.id.iv_my_updown, "field 'ivMyUpdown'", ImageView.class);
    target.personOrdersRoot = Utils.findRequiredViewAsType(source, R.id.person_orders_root, "field 'personOrdersRoot'", LinearLayout.class);
    target.tvPersonAvailTime2 = Utils.findRequiredViewAsType(source, R.id.tv_person_avail_time2, "field 'tvPersonAvailTime2'", TextView.class);
    target.tvPersonAvailTime3 = Utils.findRequiredViewAsType(source, R.id.tv_person_avail_time3, "field 'tvPersonAvailTime3'", TextView.class);
    target.personInvestmentCenterRoot = Utils.findRequiredViewAsType(source, R.id.person_investment_center_root, "field 'personInvestmentCenterRoot'", LinearLayout.class);
    target.personAdRequestRoot = Utils.findRequiredViewAsType(source, R.id.person_ad_request_root, "field 'personAdRequestRoot'", LinearLayout.class);
    target.ivPersonOnlinePay = Utils.findRequiredViewAsType(source, R.id.iv_person_bind_manager, "field 'ivPersonOnlinePay'", ImageView.class);
    target.tvPersonOnlinePay = Utils.findRequiredViewAsType(source, R.id.tv_person_bind_manager, "field 'tvPersonOnlinePay'", TextView.class);
    target.personPayRecordRoot = Utils.findRequiredViewAsType(source, R.id.person_pay_record_root, "field 'personPayRecordRoot'", LinearLayout.class);
    target.personBindRoot = Utils.findRequiredViewAsType(source, R.id.person_bind_root, "field 'personBindRoot'", LinearLayout.class);
    target.personKehuHezuoRoot = Utils.findRequiredViewAsType(source, R.id.person_kehu_hezuo_root, "field 'personKehuHezuoRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // The null check turns a second unbind into an IllegalStateException instead of a silent
    // no-op.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // The fields are nulled in the same set the constructor filled, so the fragment holds no view
    // references after its view is gone.
    target.ivPersonAvatar = null;
    target.tvPersonAccount = null;
    target.tvPersonNick = null;
    target.tvPersonMoney = null;
    target.ivPersonCheck = null;
    target.ivPersonPay = null;
    target.personHomekeeperRoot = null;
    target.personAboutusRoot = null;
    target.personHelpRoot = null;
    target.tvPersonCheck = null;
    target.tvPersonPay = null;
    target.tvAvailTime = null;
    target.personMyRoot = null;
    target.ivPersonSetting = null;
    target.myUpdownRoot = null;
    target.ivMyUpdown = null;
    target.personOrdersRoot = null;
    target.tvPersonAvailTime2 = null;
    target.tvPersonAvailTime3 = null;
    target.personInvestmentCenterRoot = null;
    target.personAdRequestRoot = null;
    target.ivPersonOnlinePay = null;
    target.tvPersonOnlinePay = null;
    target.personPayRecordRoot = null;
    target.personBindRoot = null;
    target.personKehuHezuoRoot = null;
    // The target is cleared last, so the guard above only trips on a later call.
    this.target = null;
  }
}
