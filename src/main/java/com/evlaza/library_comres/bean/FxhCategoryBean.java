package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * Distribution category. checked is local tab state, false until setChecked.
 */
public class FxhCategoryBean implements Serializable {
    public String _ID;
    public String Name;
    public String Pic;

    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
