/*
 * Shows the signed-in user's coupons (red packets) for one usage state at a time and lets the user
 * switch between the available, used and expired tabs. Each tab click stores the state in
 * couponsState and calls getData. getData posts the token and state to the server and, in its
 * callback, drops any reply whose state no longer matches the current tab before it refills
 * beanList. MAdapter renders beanList, keeping at most one remark expanded through selectPos. The
 * use button on an available coupon opens ClientAddGoodsActivity with that coupon's id, and
 * btn_conpon opens RedPickCenterActivity.
 */
package com.solrinix.app.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.solrinix.app.bean.MyRedPackBean;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RedPacketActivity extends Activity implements View.OnClickListener {


    ListView mListView;
    private Context context;

    ProgressBar progress;
    private int Page = 1;
    private int allPager = 1;
    /**
     * Filled only by getData's response callback and read by MAdapter on every layout; it is
     * cleared and refilled in one step, just before notifyDataSetChanged, so the adapter never
     * sees a half-built list.
     */
    private List<MyRedPackBean.ResultBean> beanList = new ArrayList<>();
    MAdapter mAdapter;
    Button btn_conpon;
    //0:可用的，1:已使用的，2:已过期的
    private String couponsState = "0";
    ImageView yesUseIv;
    ImageView overIv;
    ImageView noUseIv;
    /**
     * Position of the single row whose remark is expanded, or -1 when none is; it refers to
     * positions in beanList, so it must be reset whenever that list is replaced.
     */
    private int selectPos = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpacket);
        context = this;
        // initView must run before the adapter is attached, because it is what assigns mListView.
        initView();
        mAdapter = new MAdapter();
        mListView.setAdapter(mAdapter);
        // The first load uses the default state "0", matching the noUseIv indicator that the
        // layout presumably shows at start.
        getData();
    }

    private void initView() {
        ImageView backIv = (ImageView) findViewById(R.id.backIv);
        noUseIv = (ImageView) findViewById(R.id.noUseIv);
        btn_conpon = (Button) findViewById(R.id.btn_conpon);
        yesUseIv = (ImageView) findViewById(R.id.yesUseIv);
        overIv = (ImageView) findViewById(R.id.overIv);
        progress = (ProgressBar) findViewById(R.id.progress);

        RelativeLayout noUseLayout = (RelativeLayout) findViewById(R.id.noUseLayout);
        RelativeLayout yesUseLayout = (RelativeLayout) findViewById(R.id.yesUseLayout);
        RelativeLayout overLayout = (RelativeLayout) findViewById(R.id.overLayout);

        backIv.setOnClickListener(this);
        noUseLayout.setOnClickListener(this);
        yesUseLayout.setOnClickListener(this);
        overLayout.setOnClickListener(this);
        btn_conpon.setOnClickListener(this);
        mListView =(ListView)findViewById(R.id.listView);
    }

    private void getData() {
        // Snapshot of the tab at request time. Example: the user taps expired ("2") and then used
        // ("1"); the reply for "2" arrives while couponsState is "1", fails the check below and is
        // dropped, so the progress bar stays until the "1" reply lands.
        final String requestState = couponsState;
        progress.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the list's space in the layout; the list is shown again
        // only when a non-empty result arrives.
        mListView.setVisibility(View.INVISIBLE);
        OkHttpUtils.post().url(Murl.getRedPackList(context))
                .addParams("tokenId", SpUtils.getInstance(this).getString("token_id", ""))
                .addParams("useSign", couponsState)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // onError below makes no such comparison, so a failed request for an earlier tab
                // still hides the progress bar.
                if (!TextUtils.equals(requestState, couponsState)) {
                    return;
                }
                progress.setVisibility(View.GONE);
                Log.i("zxc", response);
                try {
                    Gson gson = new Gson();
                    MyRedPackBean bean = gson.fromJson(response, MyRedPackBean.class);
                    // Only state "1" counts as success; for any other state the server's message
                    // is shown and beanList is left untouched.
                    if (TextUtils.equals("1", bean.getState())) {
                        //查询到数据
                        if (bean.getResult() != null) {
                            if (bean.getResult().size() > 0) {
                                //有数据
                                beanList.clear();
                                // The old expanded position would point into the list being
                                // replaced, so it is cleared before the new rows are added.
                                selectPos = -1;
                                beanList.addAll(bean.getResult());
                                mAdapter.notifyDataSetChanged();
                                mListView.setVisibility(View.VISIBLE);
                            } else {
                                //无数据
                                Toast.makeText(context, "无内容", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, "无内容", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(context, bean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Catches any parse failure as well as a null bean, which Gson returns for
                    // empty input, so a bad reply ends in a toast and not a crash.
                    Toast.makeText(context, "出现了一些问题，请稍候再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The list stays INVISIBLE after a network error, so the user sees only the toast
                // until another tab is tapped.
                Toast.makeText(context, "连接服务器失败，请稍候再试", Toast.LENGTH_SHORT).show();
                progress.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.btn_conpon:
                startActivity(new Intent(this, RedPickCenterActivity.class));
                break;
            case R.id.noUseLayout:
                //可用的
                couponsState = "0";
                Page = 1;
                getData();
                overIv.setVisibility(View.INVISIBLE);
                yesUseIv.setVisibility(View.INVISIBLE);
                noUseIv.setVisibility(View.VISIBLE);
                break;
            case R.id.overLayout:
                //已经过期了的
                couponsState = "2";
                Page = 1;
                getData();
                overIv.setVisibility(View.VISIBLE);
                yesUseIv.setVisibility(View.INVISIBLE);
                noUseIv.setVisibility(View.INVISIBLE);
                break;
            case R.id.yesUseLayout:
                //已经用过的
                couponsState = "1";
                Page = 1;
                getData();
                overIv.setVisibility(View.INVISIBLE);
                yesUseIv.setVisibility(View.VISIBLE);
                noUseIv.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Caches a row's child views in the row's tag, so findViewById runs only when a row is first
     * inflated, not when it is recycled.
     */
    private static class ViewHolder {
        public TextView bigMoneyTv;
        public TextView canUserMoneyTv;
        public TextView titleLableTv;
        public TextView titleTv;
        public TextView endTimeTv;
        public TextView twoTitleTv;
        public TextView ramakeTv;
        public ImageView moneyLine;//中间竖线
        public ImageView titleLine;//第一条横线
        public ImageView ramakeLine;//第二条横线
        public ImageView arrow;
        public TextView useBt;//使用
        public LinearLayout bgLayout;//整体的背景
        public LinearLayout remakeLayout;//备注整体的背景
    }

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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view = convertView;
            // A null convertView means a new row must be inflated; otherwise the recycled row's
            // holder is reused, and every field below must be reset because it may still hold
            // another coupon's values.
            if (convertView == null) {
                holder = new ViewHolder();
                view = View.inflate(context, R.layout.listitem_redpacket, null);
                holder.bigMoneyTv = (TextView) view.findViewById(R.id.bigMoneyTv);
                holder.canUserMoneyTv = (TextView) view.findViewById(R.id.canUserMoneyTv);
                holder.titleLableTv = (TextView) view.findViewById(R.id.titleLableTv);
                holder.titleTv = (TextView) view.findViewById(R.id.titleTv);
                holder.endTimeTv = (TextView) view.findViewById(R.id.endTimeTv);
                holder.useBt = (TextView) view.findViewById(R.id.useBt);
                holder.twoTitleTv = (TextView) view.findViewById(R.id.twoTitleTv);
                holder.ramakeTv = (TextView) view.findViewById(R.id.ramakeTv);
                holder.moneyLine = (ImageView) view.findViewById(R.id.moneyLine);
                holder.titleLine = (ImageView) view.findViewById(R.id.titleLine);
                holder.arrow = (ImageView) view.findViewById(R.id.arrow);
                holder.ramakeLine = (ImageView) view.findViewById(R.id.ramakeLine);
                holder.bgLayout = (LinearLayout) view.findViewById(R.id.bgLayout);
                holder.remakeLayout = (LinearLayout) view.findViewById(R.id.remakeLayout);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Applied on every bind, so new and recycled rows draw the three line images the same
            // way.
            holder.moneyLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            holder.titleLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            holder.ramakeLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            final MyRedPackBean.ResultBean bean = beanList.get(position);
            holder.bigMoneyTv.setText(bean.getMoney() + "");
            // Builds the rule text from the coupon type. Example: type 满额减 with canUseMinMoney 100
            // and money 10 gives "满100元减10元"; 满数量减 counts items (条) instead. Any other type leaves
            // canUserMoneyTv unchanged, so a recycled row keeps its old text.
            // getCouponsTypeProperty must not be null, because equals is called on it here and
            // length() below.
            if (bean.getCouponsTypeProperty().equals("满数量减")) {
                //满数量减
                holder.canUserMoneyTv.setText("满" + bean.getCanUseMinMoney() + "条减" + bean.getMoney() + "元");
            } else if (bean.getCouponsTypeProperty().equals("满额减")) {
                //满减
                holder.canUserMoneyTv.setText("满" + bean.getCanUseMinMoney() + "元减" + bean.getMoney() + "元");
            } else if (bean.getCouponsTypeProperty().equals("无门槛")) {
                //下单立减
                holder.canUserMoneyTv.setText("下单立减" + bean.getMoney() + "元");
            }
            holder.titleLableTv.setText(bean.getCouponsTypeProperty() + "");
            holder.twoTitleTv.setText(bean.getCouponsRemarkTitle() + "");
            holder.endTimeTv.setText(bean.getCanUseStartDates() + "～" +
                    bean.getCanUseStopDates());
            // Pads the title with one full-width space per character of the type label. Example:
            // the 3-character label 无门槛 gives three spaces before the coupon name.
            String str = "";
            int len = bean.getCouponsTypeProperty().length();
            for (int j = 0; j < len; j++) {
                str += "　";
            }
            holder.titleTv.setText(str + bean.getCouponsName());
            // Whether a remark exists decides if the arrow shows; the visibility of the remark
            // text set here is then replaced by the selectPos check just below.
            if (TextUtils.isEmpty(bean.getCouponsRemark())) {
                holder.ramakeTv.setVisibility(View.GONE);
                holder.arrow.setVisibility(View.GONE);
            } else {
                holder.ramakeTv.setVisibility(View.VISIBLE);
                holder.arrow.setVisibility(View.VISIBLE);
                holder.ramakeTv.setText(bean.getCouponsRemark() + "");
            }
            // Only the selected row shows its remark line and text, with an upward arrow; every
            // other row hides both, even if it has a remark.
            if (selectPos == position) {
                holder.ramakeLine.setVisibility(View.VISIBLE);
                holder.ramakeTv.setVisibility(View.VISIBLE);
                holder.arrow.setImageResource(R.drawable.icon_arrow_top);
            } else {
                holder.ramakeLine.setVisibility(View.GONE);
                holder.ramakeTv.setVisibility(View.GONE);
                holder.arrow.setImageResource(R.drawable.icon_arrow_bottom);
            }
            // Only useSign "0" is styled as usable and shows the use button; each branch sets the
            // button's visibility, so recycled rows never keep the wrong state.
            if (TextUtils.equals(bean.getUseSign(), "0")) {
                //可用的
                holder.ramakeLine.setBackgroundResource(R.drawable.icon_xuxian_heng);
                holder.titleLine.setBackgroundResource(R.drawable.icon_xuxian_heng);
                holder.moneyLine.setBackgroundResource(R.drawable.icon_shuxian_red);
                holder.bgLayout.setBackgroundResource(R.drawable.shap_pick_line_bg);
                holder.useBt.setBackgroundResource(R.drawable.shap_redbg);
                holder.useBt.setText("立即使用");
                holder.useBt.setVisibility(View.VISIBLE);
            } else {
                //不可用的
                holder.ramakeLine.setBackgroundResource(R.drawable.xian_heng_hui);
                holder.titleLine.setBackgroundResource(R.drawable.xian_heng_hui);
                holder.moneyLine.setBackgroundResource(R.drawable.shap_pick_line_black_bg);
                holder.bgLayout.setBackgroundResource(R.drawable.shap_pick_line_black_bg);
                holder.useBt.setVisibility(View.GONE);
            }
            // Tapping the remark area toggles this row: selecting it collapses any other row,
            // because there is only one selectPos, and tapping it again sets -1. Rows without a
            // remark ignore the tap.
            holder.remakeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(bean.getCouponsRemark())) {
                        if (selectPos == position) {
                            selectPos = -1;
                            mAdapter.notifyDataSetChanged();
                        } else {
                            selectPos = position;
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            holder.useBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The coupon id is passed as a string together with fixed source extras; the
                    // button is visible only for usable coupons.
                    Intent intent = new Intent(context, ClientAddGoodsActivity.class);
                    intent.putExtra("couponsId", bean.getCouponsId() + "");
                    intent.putExtra("source","红包");
                    intent.putExtra("sourceDetail","");
                    startActivity(intent);
                }
            });
            return view;
        }
    }

}
