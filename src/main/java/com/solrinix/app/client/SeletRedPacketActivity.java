/*
 * Lets the user pick one red-packet coupon for a given goods item and hands the choice back
 * through SelectRedPackCallBack. onCreate reads the "goodsID" extra, attaches MAdapter to the list
 * and calls getData. getData posts the stored token and goods id to the coupon endpoint and, on a
 * successful non-empty reply, replaces beanList and shows the list. MAdapter draws each coupon,
 * keeps at most one remark expanded through selectPos, and on a row tap publishes the bean and
 * finishes the activity.
 */
package com.solrinix.app.client;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.solrinix.app.bean.MyRedPackBean;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.SelectRedPackCallBack;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SeletRedPacketActivity extends Activity implements View.OnClickListener{
    private int Page=1;
    private int allPager = 1;
    private Context context;
    private List<MyRedPackBean.ResultBean> beanList = new ArrayList<>();
    private String couponsState="0";
    MAdapter mAdapter;
    ListView    mListView;
    ProgressBar progress;
    String goodsID;

    /**
     * Index of the single row whose remark is expanded, or -1 when none is; it is only set to a
     * row with a non-empty remark, and notifyDataSetChanged redraws all rows to apply it.
     */
    private int selectPos = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectredpackcenter);
        context = this;
        initView();
        // Must be read before getData, which sends it as the goodsId parameter; a missing extra
        // gives null.
        goodsID = getIntent().getStringExtra("goodsID");
        mAdapter = new MAdapter();
        mListView.setAdapter(mAdapter);
        getData();
    }

    private void initView() {
        ImageView backIv = (ImageView) findViewById(R.id.backIv);
        progress = (ProgressBar) findViewById(R.id.progress);
        backIv.setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.listView);
    }

    private void getData() {
        // The list stays hidden for the whole request and reappears only when the reply holds at
        // least one coupon; every other outcome leaves it hidden behind a toast.
        progress.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        OkHttpUtils
                .post()
                .url(Murl.selectRedPack(context))
                .addParams("tokenId", SpUtils.getInstance(this).getString("token_id", ""))
                .addParams("goodsId", goodsID)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        progress.setVisibility(View.GONE);
                        Log.i("zxc", response);
                        try {
                            MyRedPackBean bean = new Gson().fromJson(response, MyRedPackBean.class);
                            // State "1" means success; a null or empty result both show the
                            // no-content toast and keep the old beanList, while any other state
                            // shows the server's message.
                            if (TextUtils.equals("1", bean.getState())) {
                                if(bean.getResult()!=null){
                                    if (bean.getResult().size() > 0) {
                                        beanList.clear();
                                        beanList.addAll(bean.getResult());
                                        mAdapter.notifyDataSetChanged();
                                        mListView.setVisibility(View.VISIBLE);
                                    } else {
                                        Toast.makeText(context, "无内容", Toast.LENGTH_SHORT).show();
                                    }
                                }else {
                                    Toast.makeText(context, "无内容", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(context, bean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(context, "出现了一些问题，请稍候再试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // A connection failure hides the progress bar but does not retry and leaves
                    // the list hidden.
                    @Override
                    public void onError(Call call, Exception e, int id) {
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
        }
    }



    /**
     * Draws beanList with the ViewHolder recycling pattern; because rows are reused, getView
     * re-applies text, visibility and backgrounds for each position.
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
        public View getView(final int position, View itemView, ViewGroup parent) {
            ViewHolder holder;
            // New rows inflate the layout and cache their child views in a ViewHolder stored as
            // the view's tag; recycled rows fetch it back, skipping repeated findViewById lookups.
            if (itemView == null) {
                holder = new ViewHolder();
                itemView = View.inflate(context, R.layout.listitem_redpacket, null);
                holder.bigMoneyTv = (TextView) itemView.findViewById(R.id.bigMoneyTv);
                holder.canUserMoneyTv = (TextView) itemView.findViewById(R.id.canUserMoneyTv);
                holder.titleLableTv = (TextView) itemView.findViewById(R.id.titleLableTv);
                holder.titleTv = (TextView) itemView.findViewById(R.id.titleTv);
                holder.endTimeTv = (TextView) itemView.findViewById(R.id.endTimeTv);
                holder.useBt = (TextView) itemView.findViewById(R.id.useBt);
                holder.twoTitleTv = (TextView) itemView.findViewById(R.id.twoTitleTv);
                holder.ramakeTv = (TextView) itemView.findViewById(R.id.ramakeTv);
                holder.moneyLine = (ImageView) itemView.findViewById(R.id.moneyLine);
                holder.titleLine = (ImageView) itemView.findViewById(R.id.titleLine);
                holder.arrow = (ImageView) itemView.findViewById(R.id.arrow);
                holder.ramakeLine = (ImageView) itemView.findViewById(R.id.ramakeLine);
                holder.bgLayout = (LinearLayout) itemView.findViewById(R.id.bgLayout);
                holder.remakeLayout = (LinearLayout) itemView.findViewById(R.id.remakeLayout);
                holder.itemLayout = (LinearLayout) itemView.findViewById(R.id.itemLayout);
                itemView.setTag(holder);
            } else {
                holder = (ViewHolder) itemView.getTag();
            }

            // The use button is hidden on each row here; the label and background set further down
            // still update it while hidden.
            holder.useBt.setVisibility(View.GONE);
            final MyRedPackBean.ResultBean bean = beanList.get(position);
            holder.bigMoneyTv.setText(bean.getMoney()+"");
            // Threshold text follows the coupon type: with minimum 5 and money 10 the quantity
            // type reads 满5条减10元, an amount minimum of 100 reads 满100元减10元, and the no-threshold
            // type reads 下单立减10元; other types leave the text as it was.
            if(bean.getCouponsTypeProperty().equals("满数量减")){
                holder.canUserMoneyTv.setText("满"+bean.getCanUseMinMoney()+"条减"+bean.getMoney()+"元");
            }else if(bean.getCouponsTypeProperty().equals("满额减")){
                holder.canUserMoneyTv.setText("满"+bean.getCanUseMinMoney()+"元减"+bean.getMoney()+"元");
            }else if(bean.getCouponsTypeProperty().equals("无门槛")){
                holder.canUserMoneyTv.setText("下单立减"+bean.getMoney()+"元");
            }
            holder.titleLableTv.setText(bean.getCouponsTypeProperty()+"");
            holder.twoTitleTv.setText(bean.getCouponsRemarkTitle()+"");
            holder.endTimeTv.setText(bean.getCanUseStopDates()+"到期");

            // Pad the title with full-width spaces so it clears the type label
            String blankStr="";
            // Example: a three-character type label such as 无门槛 yields three full-width spaces
            // before the coupon name.
            for (int i = 0; i < bean.getCouponsTypeProperty().length(); i++) {
                blankStr = blankStr + "　";
            }
            holder.titleTv.setText(blankStr+bean.getCouponsName());
            // Arrow visibility follows whether the remark is empty; the remark text's visibility
            // set here is overridden by the selectPos check below.
            if(TextUtils.isEmpty(bean.getCouponsRemark())){
                holder.ramakeTv.setVisibility(View.GONE);
                holder.arrow.setVisibility(View.GONE);
            }else{
                holder.ramakeTv.setVisibility(View.VISIBLE);
                holder.arrow.setVisibility(View.VISIBLE);
                holder.ramakeTv.setText(""+bean.getCouponsRemark());
            }
            // Only the expanded row shows its remark and divider with the upward arrow; all others
            // collapse with the downward arrow.
            if(selectPos==position){
                holder.ramakeLine.setVisibility(View.VISIBLE);
                holder.ramakeTv.setVisibility(View.VISIBLE);
                holder.arrow.setImageResource(R.drawable.icon_arrow_top);
            }else{
                holder.ramakeLine.setVisibility(View.GONE);
                holder.ramakeTv.setVisibility(View.GONE);
                holder.arrow.setImageResource(R.drawable.icon_arrow_bottom);
            }
            // useSign "0" styles the coupon as usable in red; "1" marks it used and any other
            // value marks it expired, both in grey.
            if(TextUtils.equals(bean.getUseSign(), "0")){
                holder.ramakeLine.setBackgroundResource(R.drawable.icon_xuxian_heng);
                holder.titleLine.setBackgroundResource(R.drawable.icon_xuxian_heng);
                holder.moneyLine.setBackgroundResource(R.drawable.icon_shuxian_red);
                holder.bgLayout.setBackgroundResource(R.drawable.shap_pick_line_bg);
                holder.useBt.setBackgroundResource(R.drawable.shap_redbg);
                holder.useBt.setText("选择");
            }else{
                holder.ramakeLine.setBackgroundResource(R.drawable.xian_heng_hui);
                holder.titleLine.setBackgroundResource(R.drawable.xian_heng_hui);
                holder.moneyLine.setBackgroundResource(R.drawable.shap_pick_line_black_bg);
                holder.bgLayout.setBackgroundResource(R.drawable.shap_pick_line_black_bg);
                if(TextUtils.equals(bean.getUseSign(),"1")){
                    holder.useBt.setBackgroundResource(R.drawable.shap_huibg);
                    holder.useBt.setText("已使用");
                }else{
                    holder.useBt.setText("已过期");
                }
            }
            // Toggles expansion: tapping the expanded row collapses it, tapping another row moves
            // the expansion there, and rows without a remark ignore the tap.
            holder.remakeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(bean.getCouponsRemark())){
                        if(selectPos==position){
                            selectPos=-1;
                            mAdapter.notifyDataSetChanged();
                        }else{
                            selectPos=position;
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });

            // Selecting does not check useSign: the bean goes to SelectRedPackCallBack's
            // notifyALl, then the picker closes.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectRedPackCallBack.get().notifyALl(bean);
                    finish();
                }
            });

            return itemView;
        }
    }

    /**
     * Static, so the cached row views it holds carry no hidden reference to the enclosing
     * activity.
     */
    private static class ViewHolder {
        public TextView bigMoneyTv;
        public TextView canUserMoneyTv;
        public TextView titleLableTv;
        public TextView titleTv;
        public TextView endTimeTv;
        public TextView useBt;
        public ImageView moneyLine;
        public LinearLayout remakeLayout,itemLayout;
        public ImageView titleLine;
        public TextView twoTitleTv;
        public ImageView arrow;
        public TextView ramakeTv;
        public ImageView ramakeLine;
        public LinearLayout bgLayout;
    }
}
