package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Umeng push's message (com.umeng.message.entity), which no registry serves: a
 * notification's title and the extra fields its sender set.
 */
public class UMessage {
    public String title;
    public Map<String, String> extra = new HashMap<>();
}
