package com.rallanix.org.telebook;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 取姓名各字的首字母：汉字取拼音首字母，英文字母转大写，其它字符原样保留。
 * 例如 "张三a" 得 "ZSA"。
 */
public class FirstLetterUtil {

    public static String getFirstLetter(String chinese) {
        StringBuilder sb = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c);
            if (pinyins != null && pinyins.length > 0) {
                sb.append(pinyins[0].charAt(0));
            } else {
                sb.append(c);
            }
        }
        return sb.toString().toUpperCase();
    }
}
