/*
 * Sorts filter results by first letter, with ideographs mapped to a pinyin initial through
 * China-locale collation and '#' (non-letter starts, null or empty names) after all letters; equal
 * letters fall back to full China-locale collation, with null names treated as empty.
 */
package com.solrinix.app.client.utils;

import com.solrinix.app.bean.FilterConditionBackBean;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * 按名称的首字母（汉字按拼音）A-Z 排序；首字母不是字母的排在最后（#）
 */
public class PinyinComparator2 implements Comparator<FilterConditionBackBean.FilterResultEntity> {
    private static final Collator COLLATOR = Collator.getInstance(Locale.CHINA);
    /** 各拼音首字母的第一个汉字（GB2312 顺序），用于求汉字的首字母 */
    private static final String BOUNDS = "阿芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    @Override
    public int compare(FilterConditionBackBean.FilterResultEntity o1, FilterConditionBackBean.FilterResultEntity o2) {
        char a = letter(o1.getName()), b = letter(o2.getName());
        if (a != b) {
            // Example: "apple" against "Banana" gives 'A' - 'B' = -1; "1x" against either is '#'
            // and returns 1.
            return a == '#' ? 1 : b == '#' ? -1 : a - b;
        }
        return COLLATOR.compare(o1.getName() == null ? "" : o1.getName(), o2.getName() == null ? "" : o2.getName());
    }

    /** 名称的首字母（大写），不是字母或汉字时为 '#' */
    public static char letter(String name) {
        if (name == null || name.isEmpty()) {
            return '#';
        }
        char c = Character.toUpperCase(name.charAt(0));
        if (c >= 'A' && c <= 'Z') {
            return c;
        }
        if (!Character.isIdeographic(c)) {
            return '#';
        }
        String s = String.valueOf(c);
        // Scanning from the last bound down, the first bound the character collates at or after
        // gives the letter at the same index; a character before the first bound yields '#'.
        for (int i = BOUNDS.length() - 1; i >= 0; i--) {
            if (COLLATOR.compare(s, String.valueOf(BOUNDS.charAt(i))) >= 0) {
                return LETTERS.charAt(i);
            }
        }
        return '#';
    }
}
