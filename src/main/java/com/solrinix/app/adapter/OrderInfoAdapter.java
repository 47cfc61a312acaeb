/*
 * Lists per-client results, each showing the client's money, its share of a given total, and order
 * and goods counts. setDataList sorts the incoming list by the current sort type, strips commas
 * from the total, and refreshes the list. setSortType re-sorts the held list the same way. getView
 * builds a new row on every call and passes taps, with the row position, to an optional
 * OnItemClickListener.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.AnalysisRegionBean;
import com.solrinix.app.utils.Mutils;
import com.solrinix.zhichengsoft.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderInfoAdapter extends BaseAdapter {
    OnItemClickListener mOnItemClickListener = null;
    private Context mContext;
    private List<AnalysisRegionBean.DetailResult> mDataList;
    private int mSortType;
    private String mSumMoney;

    public OrderInfoAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
        // Any value other than 1 means descending by money, so the default of 2 lists the largest
        // amounts first until setSortType changes it.
        mSortType = 2;
    }

    public List<AnalysisRegionBean.DetailResult> getDataList() {
        return mDataList;
    }

    public void setDataList(List<AnalysisRegionBean.DetailResult> list, String sumMoney) {
        // sortData reorders the caller's list in place. For descending order it returns a new
        // reversed list, so the caller's list and mDataList may differ.
        mDataList = sortData(list, mSortType);
        // Commas are removed so the total can be parsed in getView. For example, "1,250.5" becomes
        // "1250.5".
        mSumMoney = sumMoney.replaceAll(",", "");
        notifyDataSetChanged();
    }


    public void setSortType(int sortType) {
        mSortType = sortType;
        // Re-sorts from the current list. Going from 2 to 1 turns a descending list ascending
        // again, because sortData always sorts ascending before it decides whether to reverse.
        mDataList = sortData(mDataList, sortType);
        notifyDataSetChanged();
    }

    public int getSortType() {
        return mSortType;
    }

    /**
     * Bubble sort ascending by money, with commas removed, done in place on data. Type 1 returns
     * data itself. Other types return a new reversed (descending) list. With fewer than two items,
     * data is returned unchanged whatever the type. A null, empty or non-numeric money sorts as 0. Ties keep
     * their order when ascending and reverse when descending.
     */
    public List<AnalysisRegionBean.DetailResult> sortData(List<AnalysisRegionBean.DetailResult> data, int sortType) {
        List<AnalysisRegionBean.DetailResult> list = new ArrayList<>();
        if (data.size() < 2) {
            return data;
        }
        for (int i = 0; i < data.size(); i++) {
            // After pass i, the i+1 largest amounts sit in their final places at the end, so each
            // inner pass stops one element earlier.
            for (int j = 0; j < data.size() - 1 - i; j++) {
                double m = Mutils.string2double(data.get(j).getMoney());
                double n = Mutils.string2double(data.get(j + 1).getMoney());

                if (m > n) {
                    AnalysisRegionBean.DetailResult temp = data.get(j);
                    data.set(j, data.get(j + 1));
                    data.set(j + 1, temp);
                }
            }
        }

        if(sortType==1){
            return data;
        }

        // Builds the descending list by reading the sorted data from the end. For example, amounts
        // [10, 20, 30] become [30, 20, 10].
        for (int i=0;i< data.size();i++){
            list.add(data.get(data.size()-1-i));
        }
        return list;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call and ignores convertView, so nothing carries over from a
        // previously shown item.
        final ViewHolder holder = new ViewHolder();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_info, null);
        holder.tvClient = (TextView) view.findViewById(R.id.item_tvClient);
        holder.tvPercent = (TextView) view.findViewById(R.id.item_tvPercent);
        holder.tvMoney = (TextView) view.findViewById(R.id.item_tvMoney);
        holder.tvInfo = (TextView) view.findViewById(R.id.item_tvInfo);


        holder.tvClient.setText(mDataList.get(position).getClientName());
        NumberFormat numberFormat = NumberFormat.getInstance();
        // Limits the share to two decimals, using the default locale's number format.
        numberFormat.setMaximumFractionDigits(2);

        // Rows whose money is null or empty keep the blank percent and money fields of the new
        // row.
        if (mDataList.get(position).getMoney() != null && !"".equals(mDataList.get(position).getMoney())) {
            String money = mDataList.get(position).getMoney().replaceAll(",", "");
            // The share of the total is this row's money divided by the total. For example, 250 of
            // 1000 gives 0.25, shown as "25%".
            float share = Float.valueOf(money) / Float.valueOf(mSumMoney);
            String result = numberFormat.format(share * 100);
            holder.tvPercent.setText(result + "%");
            holder.tvMoney.setText(money);
        }

        // Shows the order count and the goods count. For example, 3 orders and 12 goods show
        // "3笔/12(商品)".
        holder.tvInfo.setText(mDataList.get(position).getOrderNum() + "笔/" + mDataList.get(position).getNum() + "(商品)");

        // The handler captures this row's position and reads the listener at tap time, so a
        // listener set after the row is drawn still receives the tap.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });


        return view;

    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onRefund(View view, int position);

        void onPayment(View view, int position);
    }

    public class ViewHolder {
        TextView tvClient;
        TextView tvPercent;
        TextView tvMoney;
        TextView tvInfo;
    }


}
