/*
 * Reads the permission menu list saved as JSON under the "menu" key and returns only the entries
 * whose parent id matches the one asked for.
 */
package com.solrinix.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrinix.app.bean.SpMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录时保存的权限菜单；-1 下是底部功能开关，其余按上级菜单 id 取
 */
public class MenuUtil {

    public static final String MENU_KEY = "menu";
    private final Context context;

    public MenuUtil(Context context) {
        this.context = context;
    }

    public List<SpMenu> getMenuList(int parentId) {
        List<SpMenu> result = new ArrayList<>();
        // The stored JSON is read and parsed again on every call, so a menu saved at login is seen
        // at once. An absent or empty value gives an empty list without parsing.
        String json = SpUtils.getInstance(context).getString(MENU_KEY, "");
        if (TextUtils.isEmpty(json)) {
            return result;
        }
        List<SpMenu> all = new Gson().fromJson(json, new TypeToken<List<SpMenu>>() {
        }.getType());
        // For example, if the stored entries have parent ids -1, 3 and 3, asking for 3 returns the
        // last two in their stored order, and asking for 7 returns an empty list.
        for (SpMenu menu : all) {
            if (menu.getParentId() == parentId) {
                result.add(menu);
            }
        }
        return result;
    }
}
