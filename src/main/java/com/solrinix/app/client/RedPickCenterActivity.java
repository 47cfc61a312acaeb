/*
 * Lists the coupons the user can claim and lets the user claim each one from its row. getData
 * loads the list once in onCreate and fills beanList, which MAdapter renders. A tap on a row's
 * button calls addRedPack, which posts the claim to the server. The activity keeps two id lists.
 * isGetRedPickList holds ids claimed successfully here, so those rows show as claimed without a
 * reload. startList holds ids whose claim is in flight or has succeeded, which blocks a second
 * request. A successful claim sends message 0 to handler, which refreshes the adapter.
 */
package com.solrinix.app.client;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.solrinix.app.bean.RedPacketCenterBean;
import com.solrinix.app.bean.StringBaseBean;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RedPickCenterActivity extends Activity {
    private Context context;
    ListView mListView;
    private List<RedPacketCenterBean.ResultBean> beanList = new ArrayList<>();
    MAdapter mAdapter;
    ProgressBar progress;
    /**
     * Ids are kept as strings from couponsId + "". An id here makes a row show as claimed even
     * when its couponsState from the server is still 0, because the list is not fetched again
     * after a claim.
     */
    private List<String> isGetRedPickList = new ArrayList<>();//保存已经领过的红包

    /**
     * Created while the activity is built, so it uses the main thread's looper. Message 0 redraws
     * the list; any other what value is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mAdapter.notifyDataSetChanged();
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpackcenter);
        context = this;
        initView();
        mAdapter = new MAdapter();
        mListView.setAdapter(mAdapter);
        getData();

    }

    private void getData() {
        progress.setVisibility(View.VISIBLE);
        // The list stays GONE unless a non-empty result arrives.
        mListView.setVisibility(View.GONE);
        OkHttpUtils.post().url(Murl.getRedPackCenter(context))
                .addParams("tokenId", SpUtils.getInstance(this).getString("token_id", ""))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.i("zxc", response);
                progress.setVisibility(View.GONE);
                try {
                    Gson gson = new Gson();
                    RedPacketCenterBean bean = gson.fromJson(response, RedPacketCenterBean.class);
                    if ("1".equals(bean.getState())) {
                        // beanList is replaced only when Mutils.listNoEmpty accepts the result;
                        // otherwise the earlier rows stay in beanList, the list stays hidden and a
                        // toast says there are no coupons to claim.
                        if (Mutils.listNoEmpty(bean.getResult())) {
                            //有数据
                            beanList.clear();
                            beanList.addAll(bean.getResult());
                            if (Mutils.listNoEmpty(beanList)) {
                                mListView.setVisibility(View.VISIBLE);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(context, "暂无可领优惠券~", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, "暂无可领优惠券~", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Prefixing "" turns a null message into the text "null" rather than
                        // passing null to the toast.
                        Toast.makeText(context, "" + bean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "出现了一些问题，请稍候再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "连接服务器失败，请稍候再试", Toast.LENGTH_SHORT).show();
                progress.setVisibility(View.GONE);
            }
        });
    }

    private void initView() {
        ImageView backIv = (ImageView) findViewById(R.id.backIv);
        progress = (ProgressBar) findViewById(R.id.progress);
        mListView = (ListView) findViewById(R.id.listView);

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private static class ViewHolder {
        private TextView dateTv;
        private TextView bigMoneyTv;
        private TextView canUserMoneyTv;
        private TextView titleTv;
        private TextView getBt;
    }

    class MAdapter extends BaseAdapter {

        /**
         * Ids with a claim request sent; each id is removed on failure or error but kept on
         * success, so the same coupon cannot be claimed twice in a row. It lives in this adapter
         * instance only.
         */
        private List<String> startList = new ArrayList<>();//请求防止快速点击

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
            ViewHolder holder;
            View view = convertView;
            if (convertView == null) {
                holder = new ViewHolder();
                view = View.inflate(context, R.layout.listitem_redpickcenter, null);
                holder.bigMoneyTv = (TextView) view.findViewById(R.id.bigMoneyTv);
                holder.canUserMoneyTv = (TextView) view.findViewById(R.id.canUserMoneyTv);
                holder.titleTv = (TextView) view.findViewById(R.id.titleTv);
                holder.dateTv = (TextView) view.findViewById(R.id.dateTv);
                holder.getBt = (TextView) view.findViewById(R.id.getBt);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            final RedPacketCenterBean.ResultBean bean = beanList.get(position);

            holder.bigMoneyTv.setText(bean.getMoney() + "");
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
            holder.titleTv.setText(bean.getCouponsName() + "");
            holder.dateTv.setText(bean.getReceiveStopDates() + "截止");
            // Picks the button state. State 0 that has not been claimed here shows "领取"; state 1,
            // or any id already in isGetRedPickList, shows "已领"; state 2 shows "未开始" and swaps the
            // deadline for the start date. Example: coupon 42 with state 0, once claimed, has "42"
            // in isGetRedPickList and takes the second branch. Any other state leaves the recycled
            // row's button text as it was.
            if (0 == bean.getCouponsState() && !isGetRedPickList.contains(bean.getCouponsId() + "")) {
                holder.getBt.setText("领取");
                holder.getBt.setBackgroundResource(R.drawable.shap_redbg);
            } else if (1 == bean.getCouponsState() || isGetRedPickList.contains(bean.getCouponsId() + "")) {
                holder.getBt.setText("已领");
                holder.getBt.setBackgroundResource(R.drawable.shap_huibg);
            } else if (2 == bean.getCouponsState()) {
                holder.getBt.setText("未开始");
                holder.getBt.setBackgroundResource(R.drawable.shap_huibg);
                holder.dateTv.setText(bean.getReceiveStartDates()+ "开始");
            }
            holder.getBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks in the same order as the display. A state-0 coupon whose id is
                    // already in startList but not yet in isGetRedPickList has a request in
                    // flight, so it falls through to the last branch. Example: a double tap sends
                    // one request and the second tap shows the "正在领取..." toast.
                    if (0 == bean.getCouponsState()
                            && !isGetRedPickList.contains(bean.getCouponsId()+"")
                            && !startList.contains(bean.getCouponsId()+"")) {
                        addRedPack(bean.getCouponsId());
                    } else if (1 == bean.getCouponsState()
                            || isGetRedPickList.contains(bean.getCouponsId()+"")) {
                        Toast.makeText(context, "您已领过此红包了", Toast.LENGTH_SHORT).show();
                    } else if(2 == bean.getCouponsState()){
                        Toast.makeText(context, "领取时间暂未开始", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(context, "正在领取...", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return view;
        }

        /**
         * Marks the id as in flight before the request is sent, so taps made while waiting for the
         * reply are turned away by getView's click check.
         */
        protected void addRedPack(final long couponsId) {
            if(!startList.contains(couponsId+"")){
                startList.add(couponsId+"");
            }
            OkHttpUtils.post().url(Murl.addRedPacktoUser(context))
                    .addParams("tokenId", SpUtils.getInstance(RedPickCenterActivity.this).getString("token_id", ""))
                    .addParams("couponsId", couponsId + "")
                    .build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    Log.i("zxc", response);
                    try {
                        Gson gson = new Gson();
                        StringBaseBean bean = gson.fromJson(response, StringBaseBean.class);
                        // Appending "" turns getState into text, so the comparison with "1" does
                        // not depend on the type getState returns.
                        if ("1".equals(bean.getState()+"")) {
                            Toast.makeText(context, "领取成功", Toast.LENGTH_SHORT).show();
                            if(!isGetRedPickList.contains(couponsId+"")){
                                isGetRedPickList.add(couponsId+"");
                            }
                            // Goes through handler to redraw, so the row updated by
                            // isGetRedPickList switches to the claimed style.
                            handler.sendEmptyMessage(0);
                        } else {
                            // On refusal the id leaves startList, so the user can try to claim
                            // that coupon again.
                            if(startList.contains(couponsId+"")){
                                startList.remove(couponsId+"");
                            }
                            Toast.makeText(context, "" + bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(context, "暂无法领取，请稍候再试", Toast.LENGTH_SHORT).show();
                        // A parse failure also releases the id for another try.
                        if(startList.contains(couponsId+"")){
                            startList.remove(couponsId+"");
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(context, "连接服务器失败，请稍候再试", Toast.LENGTH_SHORT).show();
                    // A network error releases the id in the same way, keeping startList limited
                    // to pending or successful claims.
                    if(startList.contains(couponsId+"")){
                        startList.remove(couponsId+"");
                    }
                }
            });
        }
    }
}
