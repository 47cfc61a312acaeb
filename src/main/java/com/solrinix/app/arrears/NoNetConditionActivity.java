/*
 * Shows a full-screen list of fixed filter options and returns the one the user taps to the
 * activity that started it. The caller picks the option set with the int extra "type", which also
 * sets the title text. onCreate fills beanList once, MAdapter renders each entry's name, and the
 * item-click listener sends that entry's id and name back with result code 100 before closing. A
 * saved "correlation_type" preference switches the title bar to a light style.
 */
package com.solrinix.app.arrears;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 单据筛选条件
 */

public class NoNetConditionActivity extends BaseActivity {
    /**
     * Stays null until ViewUtils.inject runs in onCreate.
     */
    @ViewInject(R.id.listView)
    private ListView listView;
    /**
     * Built once in onCreate and read by both the adapter and the click listener, so a list
     * position maps straight to the option returned.
     */
    private List<NoNetBean> beanList = new ArrayList<>();
    /**
     * Read from the intent's "type" extra with default 0; any value other than 1 to 4 takes the
     * final else branch.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_no_net_condition);
        // Must follow initContentView, because injection looks the annotated views up in the
        // layout that was just set.
        ViewUtils.inject(this);
        mRadioGroup.setVisibility(View.GONE);
        // Defaults to an empty string, so a missing preference keeps the base title styling.
        String correlation_type = SpUtils.getInstance(this).getString("correlation_type", "");
        if (correlation_type.equals("客户") || correlation_type.equals("多客户")) {
            mTextViewTitle.setTextColor(getResources().getColor(R.color.black));
            mImageButton.setImageResource(R.drawable.ib_back);
            rlTitle.setBackgroundColor(getResources().getColor(R.color.white));
        }
        // For example, type 3 gives two options with ids "0" and "1", and picking the second
        // returns id "1".
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            mTextViewTitle.setText("来源");
            NoNetBean noNetBean = new NoNetBean();
            noNetBean.setId("1");
            noNetBean.setName("入库");
            NoNetBean noNetBean1 = new NoNetBean();
            noNetBean1.setId("2");
            noNetBean1.setName("调拨");
            beanList.add(noNetBean);
            beanList.add(noNetBean1);
        } else if (type == 2) {
            mTextViewTitle.setText("单据类型");
            NoNetBean noNetBean = new NoNetBean();
            // Every type 2 option carries the same empty id, so the caller can tell them apart
            // only by the returned name.
            noNetBean.setId("");
            noNetBean.setName("入库");
            NoNetBean noNetBean1 = new NoNetBean();
            noNetBean1.setId("");
            noNetBean1.setName("调拨");
            NoNetBean noNetBean2 = new NoNetBean();
            noNetBean2.setId("");
            noNetBean2.setName("盘盈");
            NoNetBean noNetBean3 = new NoNetBean();
            noNetBean3.setId("");
            noNetBean3.setName("盘亏");
            beanList.add(noNetBean);
            beanList.add(noNetBean1);
            beanList.add(noNetBean2);
            beanList.add(noNetBean3);
        } else if (type == 3) {
            mTextViewTitle.setText("单据类型");
            NoNetBean noNetBean = new NoNetBean();
            noNetBean.setId("0");
            noNetBean.setName("仓库发货");
            NoNetBean noNetBean1 = new NoNetBean();
            noNetBean1.setId("1");
            noNetBean1.setName("调拨");
            beanList.add(noNetBean);
            beanList.add(noNetBean1);
        } else if (type == 4) {
            mTextViewTitle.setText("单据类型");
            NoNetBean noNetBean = new NoNetBean();
            // As with type 2, these options share an empty id and differ only by name.
            noNetBean.setId("");
            noNetBean.setName("出库");
            NoNetBean noNetBean1 = new NoNetBean();
            noNetBean1.setId("");
            noNetBean1.setName("出库发货");
            NoNetBean noNetBean2 = new NoNetBean();
            noNetBean2.setId("");
            noNetBean2.setName("调拨");
            beanList.add(noNetBean);
            beanList.add(noNetBean1);
            beanList.add(noNetBean2);
        } else {
            // Also reached when no "type" extra was passed, since the default is 0.
            mTextViewTitle.setText("申请类型");
            NoNetBean noNetBean = new NoNetBean();
            noNetBean.setId("1");
            noNetBean.setName("业务员申请");
            NoNetBean noNetBean1 = new NoNetBean();
            noNetBean1.setId("0");
            noNetBean1.setName("区域经理申请");
            beanList.add(noNetBean);
            beanList.add(noNetBean1);
        }
        MAdapter mAdapter = new MAdapter();
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The position indexes beanList directly because the adapter shows the list in the
                // same order without filtering.
                intent.putExtra("id", beanList.get(position).getId());
                intent.putExtra("name", beanList.get(position).getName());
                // The caller must check for result code 100 rather than RESULT_OK to read the id
                // and name extras.
                setResult(100, intent);
                finish();
            }
        });
    }

    /**
     * listView适配器
     */
    class MAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return beanList == null ? 0 : beanList.size();
        }

        @Override
        public Object getItem(int position) {
            return beanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            View view;
            // A recycled row already holds its ViewHolder in its tag, so only new rows are
            // inflated and looked up.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = View.inflate(NoNetConditionActivity.this, R.layout.item_no_net, null);
                viewHolder.tv_item_filter = (TextView) view.findViewById(R.id.tv_item_filter);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            // Only the name is shown; the id is used only in the returned result.
            viewHolder.tv_item_filter.setText(beanList.get(position).getName());
            return view;
        }
    }

    private static class ViewHolder {
        private TextView tv_item_filter;
    }

    /**
     * 监听事件
     *
     * @param view 点击的控件
     */
    @Override
    public void onClick(View view) {
        // When ZCUtils.isFastClick() reports true the click is dropped, so quick repeated taps do
        // nothing.
        if (ZCUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ib_baseactivity_back:
                // Finishing without setResult leaves the default cancelled result, so the caller
                // receives no selection.
                finish();
                break;
        }
    }
}
