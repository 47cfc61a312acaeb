/*
 * Shows the detail of one receipt order passed in through the intent and lets the user confirm
 * that its goods were received. initView binds the views and initData fills the header from the
 * serialized order, then getXqing posts to the server. The response is parsed as one of two bean
 * types, chosen by the order's sendGoodsType, and copied into conbeanList or canConBeanList. The
 * handler then attaches the matching adapter to the ListView. Receipt is confirmed through
 * confrimGoods, either for the whole order from the okTv header button or per shipment from a row
 * button. okGoodsList, shared by CanConAdapter and the confirm callback, records which rows count
 * as received.
 */
package com.solrinix.app.supportsale;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.bean.CanConfirmGoodsbean;
import com.solrinix.app.bean.ConfirmGoodsBean;
import com.solrinix.app.bean.ConfirmGoodsXqingNoShBean;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 确认收货详情
 */
public class ConfirmGoodsXqingActvity extends Activity implements View.OnClickListener {

    /**
     * Header views filled from cBean; mOkTv also acts as the whole-order confirm button.
     */
    TextView mOrderTv, mDateTv, mNumTv, mMoneyTv, mOutStoreTv, mOkTv;
    ImageButton backIv;
    TextView mTitleTv;
    ListView mListView;
    private Context context;

    /**
     * conadapter serves orders whose sendGoodsType is "0" as a flat goods list; canConAdapter
     * serves every other type, one row per shipment with its own confirm button.
     */
    ConAdapter conadapter;
    CanConAdapter canConAdapter;
    private String tokenId;
    String baseUrl;
    /**
     * cBean comes from the intent extra "abc", and its id and sendGoodsType go into every request.
     * tag comes from "abcde" and decides okTv visibility. sendGoodsType is only assigned once the
     * detail response arrives, and the confirm success branch reads it.
     */
    ConfirmGoodsBean.ResultBean cBean;
    String tag, sendGoodsType;

    /**
     * what 0 binds conadapter and what 1 binds canConAdapter; these are the two values sent by
     * getXqing's two branches.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    mListView.setAdapter(conadapter);
                    conadapter.notifyDataSetChanged();
                    break;

                case 1:
                    mListView.setAdapter(canConAdapter);
                    conadapter.notifyDataSetChanged();
                    break;
            }

        }
    };

    List<ConfirmGoodsXqingNoShBean.ResultBean> conbeanList = new ArrayList<>();
    List<CanConfirmGoodsbean.ResultBean> canConBeanList = new ArrayList<>();
    /**
     * Row positions in canConBeanList known to be received, kept without duplicates; the confirm
     * callback compares their count with canConBeanList.size() to mark the whole order received.
     */
    List<Integer> okGoodsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        setContentView(R.layout.activity_confirmgoods_xqing);
        initView();
        initData();
    }

    /**
     * Writes into the views, so it must run after initView; the adapters are created before
     * getXqing so they exist when the handler message arrives.
     */
    private void initData() {
        okGoodsList.clear();
        mTitleTv.setText("详情");
        tokenId = SpUtils.getInstance(this).getString("token_id", "");
        baseUrl = SpUtils.getInstance(this).getString("base_url", null);

        // Both extras are required: cBean is read at once for the header and tag is compared in
        // the response callback, so a missing extra ends in a NullPointerException.
        cBean = (ConfirmGoodsBean.ResultBean) getIntent().getSerializableExtra("abc");
        tag = getIntent().getStringExtra("abcde");

        mOrderTv.setText("单号：" + cBean.getNumber());
        mDateTv.setText("日期：" + cBean.getDates());
        mNumTv.setText("数量：" + cBean.getNum());
        mMoneyTv.setText("金额：" + cBean.getMoney());
        mOutStoreTv.setText("状态：" + cBean.getOutStore());

        conadapter = new ConAdapter();
        canConAdapter = new CanConAdapter();
        getXqing(cBean);
    }


    /**
     * Does nothing, not even a toast, when Mutils.havanetwork reports no network; the list then
     * stays empty.
     */
    private void getXqing(final ConfirmGoodsBean.ResultBean cBean) {
        if (Mutils.havanetwork(context)) {
            OkHttpUtils.post().url(baseUrl + "/PhoneReceiveGoodsAction.do?method=getOrderDetailByApp")
                    .addParams("id", cBean.getId())
                    .addParams("sendGoodsType", cBean.getSendGoodsType())
                    .addParams("tokenId", tokenId)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(context, "查询失败，请稍候重试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    // Saved for confrimGoods, whose success branch decides between whole-order and
                    // per-row handling with it.
                    sendGoodsType = cBean.getSendGoodsType();
                    if (cBean.getSendGoodsType().equals("0")) {

                        // The header confirm button appears only in type "0" with tag "0"; in
                        // other types confirmation is done row by row.
                        if (tag.equals("0")) {
                            mOkTv.setVisibility(View.VISIBLE);
                        }else {
                            mOkTv.setVisibility(View.GONE);
                        }
                        ConfirmGoodsXqingNoShBean confirmGoodsXqingNoShBean = new Gson().fromJson(response, ConfirmGoodsXqingNoShBean.class);
                        // State is compared as the string "1" here, while confrimGoods compares
                        // BaseBean's state as an int.
                        if (confirmGoodsXqingNoShBean.getState().equals("1")) {
                            conbeanList.clear();
                            conbeanList.addAll(confirmGoodsXqingNoShBean.getResult());
                            handler.sendEmptyMessage(0);
                        } else {
                            // Falls back to the generic failure text unless the server sent a
                            // non-empty message.
                            String str = "查询失败，请稍候重试";
                            if (!TextUtils.isEmpty(confirmGoodsXqingNoShBean.getMessage())) {
                                str = "" + confirmGoodsXqingNoShBean.getMessage();
                            }
                            Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
                            // Hidden so the order cannot be confirmed when its detail failed to
                            // load.
                            mOkTv.setVisibility(View.GONE);
                        }
                    } else {
                        // Any type other than "0", not only "1", takes this per-shipment branch.
                        mOkTv.setVisibility(View.GONE);
                        CanConfirmGoodsbean canConfirmGoodsbean = new Gson().fromJson(response, CanConfirmGoodsbean.class);
                        if (canConfirmGoodsbean.getState().equals("1")) {
                            canConBeanList.clear();
                            canConBeanList.addAll(canConfirmGoodsbean.getResult());
                            handler.sendEmptyMessage(1);
                        } else {
                            String str = "查询失败，请稍候重试";
                            if (!TextUtils.isEmpty(canConfirmGoodsbean.getMessage())) {
                                str = "" + canConfirmGoodsbean.getMessage();
                            }
                            Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
                            mOkTv.setVisibility(View.GONE);
                        }
                    }

                }
            });
        }
    }

    /**
     * 确认收货；sendGoodsType 为 "1" 时才传 sendGoodsId，否则传空
     *
     * @param sendGoodsId
     */
    private void confrimGoods(String sendGoodsId, final int pos) {
        // sendGoodsId is sent only when sendGoodsType is "1", otherwise empty. pos is -1 from the
        // header button or a row index from CanConAdapter, e.g. confirming row 2 adds 2 to
        // okGoodsList on success.
        OkHttpUtils.post().url(baseUrl + "/PhoneReceiveGoodsAction.do?method=buildReceiveGoodsByApp")
                .addParams("id", cBean.getId())
                .addParams("sendGoodsType", cBean.getSendGoodsType())
                .addParams("sendGoodsId", cBean.getSendGoodsType().equals("1") ? sendGoodsId : "")
                .addParams("tokenId", tokenId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                confrimGoodsError(null);
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                // On success the header button is set to received and disabled even when it is
                // hidden, so the state stays consistent if it is ever shown.
                if (baseBean.getState() == 1) {
                    Toast.makeText(context, "收货完成", Toast.LENGTH_SHORT).show();
                    mOkTv.setText("已收货");
                    mOkTv.setEnabled(false);
                    // Type "0" confirms the whole order at once. Otherwise, for example, with 3
                    // shipments and okGoodsList [0, 2], confirming row 1 makes the size 3 >= 3 and
                    // the status turns received.
                    if (sendGoodsType.equals("0")) {
                        mOutStoreTv.setText("状态：已收货");
                    }else {
                        if (!okGoodsList.contains(pos)) {
                            okGoodsList.add(pos);
                        }
                        canConAdapter.notifyDataSetChanged();
                        if (okGoodsList.size() >= canConBeanList.size()){
                            mOutStoreTv.setText("状态：已收货");
                        }
                    }
                } else {
                    confrimGoodsError(baseBean.getMessage());
                }

            }
        });
    }

    /**
     * A null msg from the network error path gives the default text. The button is restored only
     * while visible, undoing the busy look and disabled state set in onClick so the user can
     * retry.
     */
    private void confrimGoodsError(String msg) {
        String str = "收货失败";
        if (!TextUtils.isEmpty(msg)) {
            str = "" + msg;
        }
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
        if (mOkTv.getVisibility() == View.VISIBLE) {
            mOkTv.setText("确认收货");
            mOkTv.setEnabled(true);
            mOkTv.setBackgroundColor(Color.parseColor("#f68626"));
            mOkTv.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Binds every view field used later; initData depends on this having run first.
     */
    private void initView() {
        mTitleTv = (TextView) findViewById(R.id.tv_baseactivity_title);
        mOrderTv = (TextView) findViewById(R.id.orderTv);
        mDateTv = (TextView) findViewById(R.id.dateTv);
        mNumTv = (TextView) findViewById(R.id.numTv);
        mMoneyTv = (TextView) findViewById(R.id.moneyTv);
        mOutStoreTv = (TextView) findViewById(R.id.outStoreTv);
        mOkTv = (TextView) findViewById(R.id.okTv);

        backIv = (ImageButton) findViewById(R.id.ib_baseactivity_back);
        mListView = (ListView) findViewById(R.id.mListView);

        backIv.setOnClickListener(this);
        mOkTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ib_baseactivity_back:
                ConfirmGoodsXqingActvity.this.finish();
                break;

            // Without network nothing changes. Otherwise the button is greyed, relabelled and
            // disabled before the request so it cannot be submitted twice; "" and -1 mark a
            // whole-order confirmation.
            case R.id.okTv:
                if (Mutils.havanetwork(context)) {
                    mOkTv.setBackgroundColor(Color.parseColor("#e5e5e5"));
                    mOkTv.setTextColor(Color.parseColor("#aaaaaa"));
                    mOkTv.setText("收货中...");
                    mOkTv.setEnabled(false);
                    confrimGoods("", -1);
                }
                break;
        }
    }

    /**
     * Renders conbeanList with one item per goods line showing name, unit price, quantity and
     * amount.
     */
    class ConAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return conbeanList == null ? 0 : conbeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyConHolder myConHolder;
            // Inflates and caches the child views only for a new row; recycled rows reuse the
            // holder stored in the tag.
            if (convertView == null) {
                myConHolder = new MyConHolder();
                convertView = View.inflate(context, R.layout.listitem_confirmgoodsxqing, null);
                myConHolder.shopNameTv = (TextView) convertView.findViewById(R.id.shopNameTv);
                myConHolder.priceTv = (TextView) convertView.findViewById(R.id.priceTv);
                myConHolder.numTv = (TextView) convertView.findViewById(R.id.numTv);
                myConHolder.moneyTv = (TextView) convertView.findViewById(R.id.moneyTv);

                convertView.setTag(myConHolder);
            } else {
                myConHolder = (MyConHolder) convertView.getTag();
            }

            ConfirmGoodsXqingNoShBean.ResultBean conbean = conbeanList.get(position);
            myConHolder.shopNameTv.setText("" + conbean.getGoodsName());
            myConHolder.priceTv.setText("单价：" + conbean.getPrice());
            myConHolder.numTv.setText("数量：" + conbean.getNum());
            myConHolder.moneyTv.setText("金额：" + conbean.getMoney());
            return convertView;
        }
    }

    static class MyConHolder {
        private TextView shopNameTv;
        private TextView priceTv;
        private TextView numTv;
        private TextView moneyTv;
    }

    /**
     * Renders canConBeanList, one row per shipment, listing that shipment's goods details with a
     * confirm button per row.
     */
    class CanConAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return canConBeanList == null ? 0 : canConBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            CanConHolder holder;
            if (convertView == null) {
                holder = new CanConHolder();

                convertView = View.inflate(context, R.layout.listitem_confirmcangoodsxqing, null);
                holder.itemTv = (TextView) convertView.findViewById(R.id.itemTv);
                holder.okBt = (Button) convertView.findViewById(R.id.okBt);
                holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.itemLayout);
                convertView.setTag(holder);
            } else {
                holder = (CanConHolder) convertView.getTag();
            }

            CanConfirmGoodsbean.ResultBean resultBean = canConBeanList.get(position);
            // A shipment with no details gets no button and a plain background in the else branch.
            if (resultBean.getSendGoodsDetails().size() > 0) {
                holder.okBt.setVisibility(View.VISIBLE);
                // The received flag is read from the first detail only; recording it in
                // okGoodsList keeps the row styling and the received count in confirmAll
                // agreement.
                if (resultBean.getSendGoodsDetails().get(0).getClientInStoreSign().equals("1")) {  //1已收货
                    if (!okGoodsList.contains(position)) {
                        okGoodsList.add(position);
                    }
                }

                // Both branches set every style because recycled views still carry the previous
                // row's colours, text and enabled state.
                if (okGoodsList.contains(position)) {
                    holder.okBt.setBackgroundColor(Color.parseColor("#e5e5e5"));
                    holder.okBt.setTextColor(Color.parseColor("#aaaaaa"));
                    holder.okBt.setText("已收货");
                    holder.okBt.setEnabled(false);

                    holder.itemLayout.setBackgroundColor(Color.parseColor("#eaeaea"));
                }else {
                    holder.itemLayout.setBackgroundColor(Color.parseColor("#ffffff"));

                    holder.okBt.setBackgroundColor(Color.parseColor("#f68626"));
                    holder.okBt.setTextColor(Color.parseColor("#ffffff"));
                    holder.okBt.setText("确认收货");
                    holder.okBt.setEnabled(true);
                }
                // Cleared first because the loop appends, and a recycled view would otherwise keep
                // the old row's text.
                holder.itemTv.setText("");
                for (int i = 0; i < resultBean.getSendGoodsDetails().size(); i++) {
                    CanConfirmGoodsbean.ResultBean.SendGoodsDetailsBean sendGoodsDetailsBean = resultBean.getSendGoodsDetails().get(i);
                    // Only the last detail omits the trailing blank line, e.g. two details give
                    // "A…金额：x  \n\nB…金额：y".
                    if (i == resultBean.getSendGoodsDetails().size() - 1) {
                        holder.itemTv.append(sendGoodsDetailsBean.getGoodsName() + "\n数量："
                                + sendGoodsDetailsBean.getNum() + "    单价："
                                + sendGoodsDetailsBean.getPrice() + "    金额："
                                + sendGoodsDetailsBean.getMoney());
                    }else {
                        holder.itemTv.append(sendGoodsDetailsBean.getGoodsName() + "\n数量："
                                + sendGoodsDetailsBean.getNum() + "    单价："
                                + sendGoodsDetailsBean.getPrice() + "    金额："
                                + sendGoodsDetailsBean.getMoney() + "  \n\n");
                    }
                }
            } else {
                holder.itemTv.setText("");
                holder.okBt.setVisibility(View.GONE);
                holder.itemLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            // Reattached on every bind so a recycled button sends the current row's sendGoodsId
            // and position rather than the one it was first created for.
            holder.okBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Mutils.havanetwork(context)) {
                        confrimGoods(canConBeanList.get(position).getSendGoodsId(), position);
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Caches a shipment row's text, button and background layout for reuse through the view tag.
     */
    static class CanConHolder{
        private TextView itemTv;
        private Button okBt;
        private LinearLayout itemLayout;
    }
}
