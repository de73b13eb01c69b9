/*
 * Fills the three view fields of a PhoneListFragment from its inflated view and clears them on
 * unbind. Each lookup fails with an exception naming the field if its id is absent or has another
 * type. Clearing nulls the fields and the target, so a second unbind throws.
 */
package com.rallanix.org.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.rallanix.org.R;

public class PhoneListFragment_ViewBinding<T extends PhoneListFragment> implements Unbinder
{
  protected T target;

  @UiThread
  public PhoneListFragment_ViewBinding(T target, View source)
  {
    this.target = target;
    target.rcShopGoods = Utils.findRequiredViewAsType(source, R.id.rc_phone_list, "field 'rcShopGoods'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spr, "field 'springView'", SpringView.class);
    target.nodataSearchRoot = Utils.findRequiredViewAsType(source, R.id.nodata_search_root, "field 'nodataSearchRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    // A null target means unbind already ran, so a repeat call is rejected.
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.rcShopGoods = null;
    target.springView = null;
    target.nodataSearchRoot = null;
    // The target is dropped after the fields, so any later call hits the check above.
    this.target = null;
  }
}
