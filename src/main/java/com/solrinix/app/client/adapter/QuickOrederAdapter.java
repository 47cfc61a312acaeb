/*
 * Backs a quick-order list in which each GoodBean row shows an image, name, stock, price, an
 * optional discount badge, a buy-number stepper and a checkbox, and the adapter totals the checked
 * rows. Check flags and buy numbers live on the GoodBean objects themselves, so getCheckDataList,
 * getCheckNumber and getCheckPrice read whatever the row setters last wrote. getView changes no
 * state when a row is tapped: it only reports the tap and the row position through
 * OnItemClickListener, so the listener must call setCheck, setBuyNumber or remove, each of which
 * changes the list and calls notifyDataSetChanged to redraw. setDiyId and the static
 * Constant.SHOWCOMEWAREHOUSE decide which optional sections appear when rows are bound.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.utils.ComputeUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class QuickOrederAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty; setDataList stores the caller's list reference itself, so later edits made on
     * either side show up on the other.
     */
    private List<GoodsBean.GoodBean> mDataList;

    public QuickOrederAdapter(Context context) {
        this.mContext = context;
        mDataList = new ArrayList<>();
    }

    public List<GoodsBean.GoodBean> getDataList() {
        return mDataList;
    }

    /**
     * Replaces the backing list without calling notifyDataSetChanged, so the caller has to trigger
     * the redraw; a null list would make getCount throw.
     */
    public void setDataList(List<GoodsBean.GoodBean> dataList) {
        mDataList = dataList;
    }


    /**
     * Builds a new list of the rows whose check flag is set, in list order; the rows are the same
     * objects, so editing them changes the adapter's data.
     */
    public List<GoodsBean.GoodBean> getCheckDataList() {
        List<GoodsBean.GoodBean> checkDataList = new ArrayList<>();
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).isCheckFlag())
                checkDataList.add(mDataList.get(i));
        }
        return checkDataList;
    }

    /**
     * 修改指定Item数量
     *
     * @param position
     * @param number
     */
    public void updateItem(int position, int number) {
        // Sets the buy number with no lower bound, unlike setBuyNumber, which ignores values below
        // 1; an out-of-range position throws from the list.
        mDataList.get(position).setBuyNumber(number);
        notifyDataSetChanged();
    }

    /**
     * 清空
     */
    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * 删除指定位置Item
     *
     * @param position
     */
    public void remove(int position) {
        // Removing shifts later rows down by one, so positions captured by listeners in rows
        // already drawn are stale until the redraw triggered here rebinds them.
        mDataList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Returns true for an empty list, since no row fails the check.
     */
    public boolean isCheckAll() {
        for (int i = 0; i < mDataList.size(); i++) {
            if (!mDataList.get(i).isCheckFlag())
                return false;
        }
        return true;
    }

    public void setCheckAll(boolean check) {
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setCheckFlag(check);
        }
        notifyDataSetChanged();
    }

    public void setCheck(int position, boolean check) {
        mDataList.get(position).setCheckFlag(check);
        notifyDataSetChanged();
    }

    public boolean getCheck(int position) {
        return mDataList.get(position).isCheckFlag();
    }

    public void setBuyNumber(int position, int number) {
        // Values below 1 are dropped silently, so a reduce tap at quantity 1 leaves the row at 1
        // and skips the redraw.
        if (number < 1)
            return;
        mDataList.get(position).setBuyNumber(number);
        notifyDataSetChanged();
    }

    /**
     * Set through setDiyId and read only in getView; the setter does not redraw, so the change
     * shows on rows bound after the next redraw.
     */
    private boolean isDiyId0115;

    public void setDiyId(boolean isDiyId0115) {
        this.isDiyId0115 = isDiyId0115;
    }


    public int getBuyNumber(int position) {
        return mDataList.get(position).getBuyNumber();
    }

    /**
     * Sums the buy numbers of checked rows rather than counting them: two checked rows with
     * quantities 3 and 2 give 5, and unchecked rows add nothing.
     */
    public int getCheckNumber() {
        int number = 0;
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).isCheckFlag())
                number += mDataList.get(i).getBuyNumber();
        }
        return number;
    }

    /**
     * Passes each checked row's quantity and price as strings to ComputeUtil.mul, and turns the
     * running total back into a string for ComputeUtil.add on every step; an empty or
     * all-unchecked list returns 0.0.
     */
    public double getCheckPrice() {
        double totalPrice = 0.0;
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).isCheckFlag()) {

                double mul = ComputeUtil.mul(mDataList.get(i).getBuyNumber() + "", mDataList.get(i).getPrice());
                totalPrice = ComputeUtil.add(totalPrice + "", mul + "");
            }
        }
        return totalPrice;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids do not stay with a row across remove or setDataList.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row view is inflated and its children looked up on every call, with convertView
        // not reused, so each bind starts from the layout's default visibility and text.
        ViewHolder holder = new ViewHolder();
        convertView = LayoutInflater.from(mContext).inflate(
                R.layout.item_quick_order, null);
        holder.ivIcon = (ImageView) convertView.findViewById(R.id.item_ivIcon);
        holder.tvName = (TextView) convertView.findViewById(R.id.item_tvName);
        holder.tv_waidikucun = (TextView) convertView.findViewById(R.id.tv_waidikucun);
        holder.tv_waidiNum = (TextView) convertView.findViewById(R.id.tv_waidiNum);
        holder.ll_weidenumber = (LinearLayout) convertView.findViewById(R.id.ll_weidenumber);
        holder.txt_bendikucun = (TextView) convertView.findViewById(R.id.txt_bendikucun);
        holder.txt_bendiNum = (TextView) convertView.findViewById(R.id.txt_bendiNum);
        holder.textViewStatus = (TextView) convertView.findViewById(R.id.tv_clientreserve);
        holder.ll_waidi = (LinearLayout) convertView.findViewById(R.id.ll_waidi);
        holder.tvPrice = (TextView) convertView.findViewById(R.id.item_tvPrice);
        holder.tvOldPrice = (TextView) convertView.findViewById(R.id.item_tvOldPrice);
        holder.tvReduce = (TextView) convertView.findViewById(R.id.item_tvReduce);
        holder.tvGoodsNmuber = (TextView) convertView
                .findViewById(R.id.item_tvGoodsNmuber);
        holder.tvAdd = (TextView) convertView.findViewById(R.id.item_tvAdd);
        holder.cbCheck = (CheckBox) convertView.findViewById(R.id.item_cbCheck);

        holder.ll_moveoutComeWarehouseId = (LinearLayout) convertView.findViewById(R.id.ll_moveoutComeWarehouseId);
        holder.item_moveoutComeWarehouseId = (TextView) convertView.findViewById(R.id.item_moveoutComeWarehouseId);

        //自定义
        holder.textViewGoodsNum = (TextView) convertView.findViewById(R.id.tv_clientgoodNum);//商品
        holder.llGoodsNum = (LinearLayout) convertView.findViewById(R.id.ll_clientgoodsNum);

        holder.ll_coupon = (LinearLayout) convertView.findViewById(R.id.ll_coupon);
        holder.tv_coupon_title = (TextView) convertView.findViewById(R.id.tv_coupon_title);
        holder.tv_coupon_content = (TextView) convertView.findViewById(R.id.tv_coupon_content);

        // Captured as final for reading below; the listeners pass only the position, not this
        // object.
        final GoodsBean.GoodBean good = mDataList.get(position);

        // Constant.SHOWCOMEWAREHOUSE is a shared static value; only the exact string "1" shows the
        // source-warehouse row with the good's warehouse name.
        if(!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE)&&Constant.SHOWCOMEWAREHOUSE.equals("1")){
            holder.ll_moveoutComeWarehouseId.setVisibility(View.VISIBLE);
            holder.item_moveoutComeWarehouseId.setText(good.getMoveoutComeWarehouseName());
        }else {
            holder.ll_moveoutComeWarehouseId.setVisibility(View.GONE);
        }

        String base_url = SpUtils.getInstance(mContext).getString("base_url", null);
        String url;
        // Three image cases: a null new path uses the old image path with the stored token
        // appended as a tokenId parameter, a non-empty new path is appended to base_url with no
        // token, and an empty new path does not use base_url at all. The same drawable is used
        // while loading and on error.
        if(null == good.getNewImgSrc()) {
            url = base_url + "/" + good.getImgSrc() + "&tokenId=" + SpUtils.getInstance(mContext).getString("token_id", "");
        } else if(TextUtils.isEmpty(good.getNewImgSrc())){
            url = "a";
        } else{
            url = base_url + "/" + good.getNewImgSrc();

        }
        Picasso.with(mContext).load(url).placeholder(R.drawable.loading_small).error(R.drawable.loading_small).into(holder.ivIcon);

        holder.tvName.setText(good.getGoodsName());

        //自定义商品数量
        if ("1".equals(good.getShowNumSign())) {
            // The custom goods-number row appears only when the show sign equals "1"; an empty
            // number leaves the layout's default text.
            holder.llGoodsNum.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(good.getGoodsNum()))
                holder.textViewGoodsNum.setText(good.getGoodsNum());
        } else {
            holder.llGoodsNum.setVisibility(View.GONE);
        }

        // With isDiyId0115 set, the other-store section is shown and the stock label becomes the
        // local-stock label; the inner number row inside that section has its own "1" sign check.
        if (isDiyId0115) {
            holder.txt_bendikucun.setText("本地库存: ");
            holder.txt_bendiNum.setText("数量: ");
            holder.ll_waidi.setVisibility(View.VISIBLE);
            if ("1".equals(good.getShowNumSign1()))
                holder.ll_weidenumber.setVisibility(View.VISIBLE);
            else
                holder.ll_weidenumber.setVisibility(View.GONE);

            holder.tv_waidikucun.setText(good.getOtherStoreState());
            holder.tv_waidiNum.setText(good.getOtherGoodsNum());

        } else {
            holder.ll_waidi.setVisibility(View.GONE);
            holder.txt_bendikucun.setText("库存: ");
            holder.txt_bendiNum.setText("数量: ");
        }

        // An empty store state keeps the layout's default text rather than clearing it.
        if (!TextUtils.isEmpty(good.getStoreState()))
            holder.textViewStatus.setText(good.getStoreState());

        //购买数量
        holder.tvGoodsNmuber.setText(good.getBuyNumber() + "");


        //设置价格
        holder.tvPrice.setText("¥" + good.getPrice());
        if (!TextUtils.isEmpty(good.getOldPrice())) {
            holder.tvOldPrice.setVisibility(View.VISIBLE);
            // Commas are removed before display, so an old price of "1,299.00" shows as ¥1299.00;
            // the strike-through flag is OR'd into the paint's existing flags.
            holder.tvOldPrice.setText("¥" + good.getOldPrice().replace(",", ""));
            holder.tvOldPrice.getPaint().setFlags(holder.tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        } else {
            holder.tvOldPrice.setVisibility(View.GONE);
        }

        String favourableOne = good.getFavourableOne();
        String discount = good.getDiscount();
        // A fixed reduction takes priority: any favourableOne other than empty or "0" shows its
        // amount in yuan and discount is not read. Otherwise a discount that is empty or that
        // Mutils.string2int turns into 0 hides the badge.
        if(TextUtils.isEmpty(favourableOne) || favourableOne.equals("0")){
            if(TextUtils.isEmpty(discount) || Mutils.string2int(discount) == 0){
                holder.ll_coupon.setVisibility(View.GONE);
            }else{
                holder.ll_coupon.setVisibility(View.VISIBLE);
                holder.tv_coupon_title.setText("线上支付");
                // The badge shows 100 minus the discount: discount "20" gives 80, which ends in 0,
                // so every zero is removed and the text becomes 8折, while discount "15" gives 85折.
                int i = 100 - Mutils.string2int(discount);
                String t = "" + i;
                if(t.endsWith("0")){
                    holder.tv_coupon_content.setText(t.replace("0", "") + "折");
                }else {
                    holder.tv_coupon_content.setText(t + "折");
                }
            }
        }else {
            holder.ll_coupon.setVisibility(View.VISIBLE);
            holder.tv_coupon_title.setText("支付立减");
            holder.tv_coupon_content.setText(favourableOne + "元");
        }

        //设置复选状态
        holder.cbCheck.setChecked(good.isCheckFlag());

        //添加监听
        //减少
        holder.tvReduce.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap only forwards the bound position to mItemListener and changes nothing
                // here; while no listener is set, taps do nothing.
                if (mItemListener != null) mItemListener.onReduce(v, position);
            }
        });

        //增加
        holder.tvAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mItemListener != null) mItemListener.onAdd(v, position);
            }
        });
        //点击数量
        holder.tvGoodsNmuber.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mItemListener != null) mItemListener.onClickNumber(v, position);
            }
        });

        //增加
        holder.tvAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mItemListener != null) mItemListener.onAdd(v, position);
            }
        });

        //点击选择
        holder.cbCheck.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mItemListener != null) mItemListener.onCheck(v, position);
            }
        });

        holder.ll_moveoutComeWarehouseId.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the warehouse row reports onHouseClick; the row can be tapped only when
                // SHOWCOMEWAREHOUSE made it visible.
                if (mItemListener != null) mItemListener.onHouseClick(v, position);
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps on the row that land outside the child views with their own listeners are
                // reported as onClick.
                if (mItemListener != null) mItemListener.onClick(v, position);
            }
        });

        return convertView;
    }


    /**
     * Holds view references for a single bind, since getView creates a new holder each time and
     * never stores it as a tag.
     */
    class ViewHolder {
        TextView tvName, tv_waidikucun, tv_waidiNum, txt_bendikucun, txt_bendiNum, tvPrice, tvOldPrice, tvReduce, tvGoodsNmuber, tvAdd, textViewStatus,item_moveoutComeWarehouseId,
                tv_coupon_title,tv_coupon_content;
        ImageView ivIcon;
        CheckBox cbCheck;
        LinearLayout ll_moveoutComeWarehouseId, ll_weidenumber, ll_waidi,ll_coupon;

        //自定义
        public TextView textViewGoodsNum;
        public LinearLayout llGoodsNum;
    }

    /**
     * Returns 0 for empty text or for anything Integer.valueOf rejects, such as "12.5" or a number
     * beyond int range.
     */
    public int string2int(String s) {
        try {
            if (TextUtils.isEmpty(s)) {
                return 0;
            }
            return Integer.valueOf(s);
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Null until setOnItemClickListener is called; every row callback checks it before use.
     */
    private OnItemClickListener mItemListener = null;

    public OnItemClickListener getItemListener() {
        return mItemListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemListener) {
        mItemListener = itemListener;
    }

    /**
     * Every callback receives the tapped view and the row position captured when that row was
     * bound.
     */
    public static interface OnItemClickListener {
        void onCheck(View view, int position);

        void onReduce(View view, int position);

        void onAdd(View view, int position);

        void onClick(View view, int position);

        void onClickNumber(View view, int position);

        void onHouseClick(View view, int position);
    }
}
