package com.evlaza.library_comres.base;

import com.telrotro.andbase.mvpbase.AndBaseMVPFragment;
import com.telrotro.andbase.mvpbase.AndBasePresenter;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

/**
 * Base of the app's fragments. Each subclass supplies its presenter through createPresenter (null
 * when it has none); toasts and progress dialogs go through the host activity.
 */
public abstract class BaseFragment<V extends IAndBaseMVPView, P extends AndBasePresenter<V>> extends AndBaseMVPFragment<V, P> {
}
