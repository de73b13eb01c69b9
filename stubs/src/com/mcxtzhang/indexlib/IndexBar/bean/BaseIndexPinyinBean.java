package com.mcxtzhang.indexlib.IndexBar.bean;

/**
 * Stand-in for the indexed-item base of SuspensionIndexBar (com.mcxtzhang.indexlib), which no
 * registry serves. An item of an IndexBar list gives the text it is sorted by (getTarget); the
 * IndexBar writes its pinyin and its index letter back ("A".."Z", or "#" for anything else), and
 * SuspensionDecoration heads each run of items with the same letter.
 */
public abstract class BaseIndexPinyinBean {
    private String baseIndexTag;
    private String baseIndexPinyin;

    /** The text this item is indexed by, e.g. a contact's name. */
    public abstract String getTarget();

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }
}
