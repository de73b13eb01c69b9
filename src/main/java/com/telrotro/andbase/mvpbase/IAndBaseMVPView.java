package com.telrotro.andbase.mvpbase;

/**
 * MVP中View层的基础接口,各页面的View接口继承它
 */
public interface IAndBaseMVPView {
}
