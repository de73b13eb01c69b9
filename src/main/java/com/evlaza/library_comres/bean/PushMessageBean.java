package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * Push message kept by DaoHelper and posted on the EventBus. type and go are codes as text
 * ("0", "1", ...); for type "1" go is the URL to open under title.
 */
public class PushMessageBean implements Serializable {
    public String type;
    public String go;
    public String title;
}
