/*
 * Callback fired by a calendar cell click with that day's prices and whether it is not past.
 */
package com.rallanix.org.sign;

public interface OnSignedSuccess {
    void OnSignedSuccess(String price, String supplyPrice, String day, boolean isFuture);
}
