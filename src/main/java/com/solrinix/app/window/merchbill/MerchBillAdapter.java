/*
 * Backs a bill list in which each row shows a good's name and buy count, with minus and plus
 * buttons. Taps on minus, plus or the whole row are passed, with the row position, to an
 * OnItemClickListener. The adapter never changes counts on a tap itself; the listener is expected
 * to call setBuyNumber. getCheckNumber and getCheckPrice sum over every row to give totals for the
 * caller to display.
 */
package com.solrinix.app.window.merchbill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.utils.ComputeUtil;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class MerchBillAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * This starts as an empty list so getCount is 0 before any data is set. setDataList keeps the
     * caller's list object, and setBuyNumber writes into its beans, so the caller sees count
     * changes.
     */
    private List<GoodsBean.GoodBean> mDataList;//数据源
    private OnItemClickListener mItemListener = null;//监听

    public MerchBillAdapter(Context context) {
        this.mContext = context;
        mDataList = new ArrayList<>();
    }

    public List<GoodsBean.GoodBean> getDataList() {
        return mDataList;
    }

    public void setDataList(List<GoodsBean.GoodBean> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * 设置当前选择数量，小于1时忽略
     */
    public void setBuyNumber(int position, int buyNumber) {
        // Counts below 1 are dropped, so the count never goes under 1 this way. For example, a
        // reduce from 1 asks for 0, and the call returns without a change or a redraw.
        if (buyNumber < 1) {
            return;
        }
        mDataList.get(position).setBuyNumber(buyNumber);
        notifyDataSetChanged();
    }

    /**
     * 获得当前选择数量
     */
    public int getBuyNumber(int position) {
        return mDataList.get(position).getBuyNumber();
    }

    /**
     * 获得数量
     */
    public int getCheckNumber() {
        // This adds up the buy numbers of all rows. For example, rows with 2 and 3 give 5, and an
        // empty list gives 0.
        int ncount = 0;
        for (int i = 0; i < mDataList.size(); i++) {
            ncount = ncount + mDataList.get(i).getBuyNumber();
        }
        return ncount;
    }

    /**
     * 获得金额
     */
    public double getCheckPrice() {
        // For each row, the buy number and price go to ComputeUtil.mul as strings. That result,
        // turned back into a string, is added to the running total with ComputeUtil.add, and the
        // sum becomes the next running total.
        double checkPrice = 0;
        for (int i = 0; i < mDataList.size(); i++) {
            checkPrice = ComputeUtil.add(String.valueOf(checkPrice), String.valueOf(ComputeUtil.mul(String.valueOf(mDataList.get(i).getBuyNumber()), mDataList.get(i).getPrice())));
        }
        return checkPrice;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the item id.
        return i;
    }

    class ViewHolder {
        TextView tvName;
        TextView tvReduce;
        TextView tvGoodsNmuber;
        TextView tvAdd;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // The passed-in view is ignored, and a new row is inflated and bound on every call, so the
        // holder lives only for this call.
        final ViewHolder holder = new ViewHolder();
        view = LayoutInflater.from(mContext).inflate(R.layout.item_merch_bill, null);
        holder.tvName = view.findViewById(R.id.item_tvName);//菜名
        holder.tvReduce = view.findViewById(R.id.item_tvReduce);//减号
        holder.tvGoodsNmuber = view.findViewById(R.id.item_tvGoodsNmuber);//数量
        holder.tvAdd = view.findViewById(R.id.item_tvAdd);//加号
        GoodsBean.GoodBean goodBean = mDataList.get(position);
        holder.tvName.setText(goodBean.getGoodsName());
        holder.tvGoodsNmuber.setText("" + goodBean.getBuyNumber());
        // Each listener captures this call's position, which is what gets reported to
        // mItemListener.
        holder.tvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemListener != null) {
                    mItemListener.onReduce(view, position);
                }
            }
        });
        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemListener != null) {
                    mItemListener.onAdd(view, position);
                }
            }
        });
        // This replaces the plus listener set just above, since a view keeps one click listener,
        // so a plus tap still calls onAdd once.
        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemListener != null) {
                    mItemListener.onAdd(view, position);
                }
            }
        });
        // A tap anywhere else on the row reports onClick.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemListener != null) {
                    mItemListener.onClick(view, position);
                }
            }
        });
        return view;
    }

    public OnItemClickListener getItemListener() {
        return mItemListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemListener) {
        this.mItemListener = itemListener;
    }

    /**
     * Each callback receives the tapped view and the row position in the adapter's list.
     */
    public interface OnItemClickListener {
        public void onAdd(View v, int position);

        public void onReduce(View v, int position);

        public void onClick(View v, int position);
    }
}
