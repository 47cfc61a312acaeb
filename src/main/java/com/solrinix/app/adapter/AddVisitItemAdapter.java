/*
 * Binds editable visit-goods rows, one AddVisitGoodsBean each, under a 1-based line label. Four
 * picker views and a delete view forward clicks with the row position to an OnDelteInterface,
 * which picks the value and updates the bean. Four number fields write their trimmed text straight
 * into the bean through Setter callbacks. Rows are recycled, so each bind replaces the click
 * listeners and swaps out the text watcher kept in each field's tag.
 */
package com.solrinix.app.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.solrinix.app.bean.AddVisitGoodsBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加拜访物品的可编辑行：点选类型、品牌、用途、工厂，输入销售和库存的数量、金额（写回该行）
 */
public class AddVisitItemAdapter extends BaseAdapter {

    /**
     * Each callback receives the row position. The adapter itself never changes the list or the
     * picked names.
     */
    public interface OnDelteInterface {
        void onDelteItem(int postion);

        void onSelectCategory(int postion);

        void onSelectBrand(int postion);

        void onSelectUse(int postion);

        void onSelectFactory(int postion);
    }

    private final Activity activity;
    private List<AddVisitGoodsBean> dataList = new ArrayList<>();
    private OnDelteInterface listener;

    public AddVisitItemAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setDataList(List<AddVisitGoodsBean> dataList) {
        // There is no notifyDataSetChanged here, so the caller must refresh. getDataList then
        // returns this same list, including any values typed into it.
        this.dataList = dataList;
    }

    public List<AddVisitGoodsBean> getDataList() {
        return dataList;
    }

    public void setOnDelteItem(OnDelteInterface listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public AddVisitGoodsBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_add_visit_goods, parent, false);
        }
        final AddVisitGoodsBean item = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_line)).setText("第" + (position + 1) + "行");
        pick(convertView, R.id.tv_type, item.getTypeName(), 0, position);
        pick(convertView, R.id.tv_tag, item.getTagName(), 1, position);
        pick(convertView, R.id.tv_use, item.getUseName(), 2, position);
        pick(convertView, R.id.tv_factory, item.getFactoryName(), 3, position);
        pick(convertView, R.id.tv_delete, null, 4, position);
        edit(convertView, R.id.et_num, item.getNum(), new Setter() {
            public void set(String s) {
                item.setNum(s);
            }
        });
        edit(convertView, R.id.et_money, item.getMoney(), new Setter() {
            public void set(String s) {
                item.setMoney(s);
            }
        });
        edit(convertView, R.id.et_storeNum, item.getStoreNum(), new Setter() {
            public void set(String s) {
                item.setStoreNum(s);
            }
        });
        edit(convertView, R.id.et_storeMoney, item.getStoreMoney(), new Setter() {
            public void set(String s) {
                item.setStoreMoney(s);
            }
        });
        return convertView;
    }

    /**
     * Lets edit write one field of the bean without knowing which field it is.
     */
    private interface Setter {
        void set(String s);
    }

    private void pick(View row, int id, String text, final int which, final int position) {
        TextView view = (TextView) row.findViewById(id);
        // Picker views are always set, even to null, which clears text left over from a recycled
        // row. The delete view (which 4) keeps its layout text when text is null.
        if (text != null || which < 4) {
            view.setText(text);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                // Values 0 to 3 map to category, brand, use and factory. Any other value, which
                // here can only be 4, deletes the row.
                switch (which) {
                    case 0:
                        listener.onSelectCategory(position);
                        break;
                    case 1:
                        listener.onSelectBrand(position);
                        break;
                    case 2:
                        listener.onSelectUse(position);
                        break;
                    case 3:
                        listener.onSelectFactory(position);
                        break;
                    default:
                        listener.onDelteItem(position);
                        break;
                }
            }
        });
    }

    private void edit(View row, int id, String text, final Setter setter) {
        EditText et = (EditText) row.findViewById(id);
        // The tag holds the watcher from the previous bind. Removing it before setText stops this
        // row's text from being written into the bean the view showed before.
        if (et.getTag() instanceof TextWatcher) {
            et.removeTextChangedListener((TextWatcher) et.getTag());
        }
        // The text is set before the new watcher is attached, so binding does not call the setter.
        et.setText(text);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setter.set(s.toString().trim());
            }
        };
        et.addTextChangedListener(watcher);
        // The watcher is kept in the tag so that the next bind of this recycled view can find and
        // remove it.
        et.setTag(watcher);
    }
}
