/*
 * Builds a filter popup from a list of PopListFatherBean categories. Each category with a url gets
 * checkboxes loaded from that url, and each category without one gets a text field prefilled from
 * SpUtils. Checkbox choices are written into the caller's popMap, keyed by category id, as they
 * change. Confirm copies the trimmed text fields into popMap, saves them back to SpUtils,
 * dismisses the popup and passes a copy of popMap to OnClose. get must be called before show,
 * because show uses the window that get creates.
 */
package com.solrinix.app.aftersale;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solrinix.app.client.bean.PopListFatherBean;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 多条件筛选弹窗：每类条件从它的地址取选项（可多选），地址为空的是手填的单号；确定后把所选 id 交回
 */
public class PopupListSelect {

    /** 手填条件对应的 SP 键（发货明细从 SP 读单号） */
    private static final Map<String, String> TEXT_KEYS = new HashMap<>();

    static {
        // Maps text-field category ids to their SpUtils keys; both the prefill in get and the save
        // on confirm look keys up here.
        TEXT_KEYS.put("chukudanhao", SpUtils.ChuKunumber);
        TEXT_KEYS.put("wuliudanhao", SpUtils.WuLiuwanhao);
    }

    /**
     * Created at the end of get and used by confirm and show, so it is only valid after get has
     * returned.
     */
    private PopupWindow popupWindow;

    /**
     * Builds the popup's views and starts one option request per url category. The requests are
     * asynchronous, so checkboxes may appear after the popup is already showing. popMap is changed
     * in place, and wlId is not read here but only handed back through OnClose.
     */
    public PopupListSelect get(final Context context, Window window, final String tokenId, List<PopListFatherBean> popList,
                               final Map<String, List<String>> popMap, final String wlId, final OnClose onClose) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_list_select, null);
        LinearLayout content = view.findViewById(R.id.ll_pop_content);
        final Map<String, EditText> texts = new HashMap<>();
        final List<CheckBox> boxes = new ArrayList<>();
        for (final PopListFatherBean father : popList) {
            // Gives every category a list, so the checkbox listeners and confirm can call
            // popMap.get without a null check.
            if (!popMap.containsKey(father.id)) {
                popMap.put(father.id, new ArrayList<String>());
            }
            TextView title = (TextView) LayoutInflater.from(context).inflate(R.layout.item_filter_textview, content, false);
            title.setText(father.title);
            content.addView(title);
            // A null or empty url marks a hand-typed field; its text reaches popMap only on
            // confirm.
            if (TextUtils.isEmpty(father.url)) {
                EditText et = new EditText(context);
                et.setHint("请输入" + father.title);
                et.setText(SpUtils.getInstance(context).getString(TEXT_KEYS.get(father.id), ""));
                content.addView(et);
                texts.put(father.id, et);
                continue;
            }
            final LinearLayout options = new LinearLayout(context);
            options.setOrientation(LinearLayout.VERTICAL);
            content.addView(options);
            // Only page 1 of each option list is requested, and a null tokenId is sent as "null"
            // because of the + "".
            OkHttpUtils.post().url(father.url).addParams("tokenId", tokenId + "").addParams("pageNo", "1")
                    .build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    try {
                        JsonObject o = JsonParser.parseString(response).getAsJsonObject();
                        for (JsonElement e : o.getAsJsonArray("result")) {
                            final String itemId = e.getAsJsonObject().get("id").getAsString();
                            CheckBox cb = new CheckBox(context);
                            JsonObject item = e.getAsJsonObject();
                            // Uses the category's nameField as the label when the item has it, and
                            // otherwise falls back to name.
                            cb.setText(item.get(item.has(father.nameField) ? father.nameField : "name").getAsString());
                            // Restores earlier choices: a box starts checked when its id is
                            // already in the category's list.
                            cb.setChecked(popMap.get(father.id).contains(itemId));
                            cb.setOnCheckedChangeListener((b, checked) -> {
                                // Removing the id before adding it again when checked stops
                                // repeated toggling from adding the same id twice.
                                popMap.get(father.id).remove(itemId);
                                if (checked) {
                                    popMap.get(father.id).add(itemId);
                                }
                            });
                            options.addView(cb);
                            boxes.add(cb);
                        }
                    } catch (Exception e) {
                        TextView tv = new TextView(context);
                        tv.setText("无法取得" + father.title);
                        options.addView(tv);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    TextView tv = new TextView(context);
                    tv.setText("无法连接服务器");
                    options.addView(tv);
                }
            });
        }
        // Reset only changes the views. Unchecking removes ids from popMap through the box
        // listeners, while text categories keep their popMap values until confirm.
        view.findViewById(R.id.tv_pop_reset).setOnClickListener(v -> {
            for (CheckBox cb : boxes) {
                cb.setChecked(false);
            }
            for (EditText et : texts.values()) {
                et.setText("");
            }
        });
        view.findViewById(R.id.tv_pop_confirm).setOnClickListener(v -> {
            // Each text value replaces its category's list with one trimmed entry, or leaves the
            // list empty when blank; the same text, even when blank, is saved to SpUtils.
            for (Map.Entry<String, EditText> e : texts.entrySet()) {
                String text = e.getValue().getText().toString().trim();
                popMap.get(e.getKey()).clear();
                if (!text.isEmpty()) {
                    popMap.get(e.getKey()).add(text);
                }
                SpUtils.getInstance(context).putString(TEXT_KEYS.get(e.getKey()), text);
            }
            popupWindow.dismiss();
            // The copy is shallow: the new map holds the same list objects as popMap.
            onClose.onClose("", new HashMap<>(popMap), wlId);
        });
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        return this;
    }

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public interface OnClose {
        void onClose(String value, Map<String, List<String>> popMap, String wlId);
    }
}
