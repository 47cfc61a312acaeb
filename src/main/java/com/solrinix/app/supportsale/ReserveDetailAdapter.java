/*
 * Builds one list row for each stock record of a single goods item. The goods name, unit,
 * extend8Name and both image URLs are shared by all rows and passed in once, while the other
 * values come from the ResultData at that position. Only the first row shows the goods header, and
 * the extend name appears there only for one diy_id. Price sections appear only for non-zero
 * numeric values, and their detail links open ReserveDetailPriceActivity with the matching list.
 * Row views are reused through ViewHolder, so each visibility is set in both branches.
 */
package com.solrinix.app.supportsale;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solrinix.app.bean.ReserveDetailInfo;
import com.solrinix.app.photo.utils.PhotoActivity;
import com.solrinix.app.utils.PicassoUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.zhichengsoft.R;

import java.io.Serializable;
import java.util.List;

public class ReserveDetailAdapter extends BaseAdapter {
    /**
     * Hidden by default; on-road counts show only after setShowJourneyNumber(true).
     */
    private boolean mShow = false;

    public void setShowJourneyNumber(boolean show) {
        this.mShow = show;
    }

    private List<ReserveDetailInfo.ResultData> reserveDetailList;
    private Activity mActivity;
    private String goodsName;
    private String goodsUnitName;
    private String extend8Name;
    private String imgSrc;   //图片的链接
    private String imgSrcBig;   //图片的链接
    /**
     * The list is kept by reference, so changes the caller makes to its rows appear after
     * notifyDataSetChanged.
     */
    public ReserveDetailAdapter(Activity activity, String goodsName, String  goodsUnitName,String extend8Name,String imgSrc,String imgSrcBif,List<ReserveDetailInfo.ResultData> reserveDetailList) {
        this.goodsName = goodsName;
        this.goodsUnitName = goodsUnitName;
        this.extend8Name = extend8Name;
        this.imgSrc = imgSrc;
        this.imgSrcBig = imgSrcBif;
        this.mActivity = activity;
        this.reserveDetailList = reserveDetailList;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        if(reserveDetailList!=null) {
            return reserveDetailList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // getView reads rows straight from reserveDetailList, so getItem and getItemId are not
        // used for lookup.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views are stored in a ViewHolder tag; a reused row takes
        // them from the tag instead of calling findViewById again.
        if(convertView==null){
            holder=new ViewHolder();
            convertView=View.inflate(mActivity, R.layout.item_reserve_detail, null);
            holder.ivGoods=(ImageView) convertView.findViewById(R.id.iv_goods);

            holder.textView=(TextView)convertView.findViewById(R.id.textview);
            holder.extendView=(TextView)convertView.findViewById(R.id.extendview);
            holder.mTextViewGoodsName=(AdaptableTextView) convertView.findViewById(R.id.tv_goods_name);
            holder.mTextViewComName=(TextView)convertView.findViewById(R.id.tv_com_name);
            holder.mTextViewBatchName=(TextView)convertView.findViewById(R.id.tv_batch_name);
            holder.mTextViewWarehouseName=(TextView)convertView.findViewById(R.id.tv_warehouse_name);
            holder.mTextViewStorageName=(TextView)convertView.findViewById(R.id.tv_storage_name);
            holder.mExtendName=(TextView)convertView.findViewById(R.id.tv_extend_name);
            holder.mTextViewGoodsNum=(TextView)convertView.findViewById(R.id.tv_goods_num);
            holder.llCostPrice=(LinearLayout)convertView.findViewById(R.id.ll_costPrice);
            holder.tvCostPrice=(TextView)convertView.findViewById(R.id.tv_costPrice);
            holder.llJourneyNumber = (LinearLayout) convertView.findViewById(R.id.item_llJourneyNumber);
            holder.llExtendsname=(LinearLayout)convertView.findViewById(R.id.rl_extendsname);
            holder.tvJourneyNumber = (TextView) convertView.findViewById(R.id.item_tvJourneyNumber);

            holder.ll_price = (LinearLayout) convertView.findViewById(R.id.ll_price);
            holder.item_price = (TextView) convertView.findViewById(R.id.item_price);
            holder.ll_tradePrice = (LinearLayout) convertView.findViewById(R.id.ll_tradePrice);
            holder.item_tradePrice = (TextView) convertView.findViewById(R.id.item_tradePrice);
            holder.ll_priceLimit = (LinearLayout) convertView.findViewById(R.id.ll_priceLimit);
            holder.item_priceLimit = (TextView) convertView.findViewById(R.id.item_priceLimit);
            holder.tv_detail_price = (TextView) convertView.findViewById(R.id.tv_detail_price);
            holder.tv_detail_priceLimit = (TextView) convertView.findViewById(R.id.tv_detail_priceLimit);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }
        // The header belongs to position 0 only, and a reused view moved to another position must
        // have it hidden again.
        if(position==0){
            holder.mTextViewGoodsName.setVisibility(View.VISIBLE);
            holder.textView.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(goodsUnitName)){
                // For example, name "Tyre" with unit "pcs" shows "Tyre(pcs)".
                holder.mTextViewGoodsName.setText(goodsName+ "(" + goodsUnitName + ")");
            }else {
                holder.mTextViewGoodsName.setText(goodsName);
            }
        }else {
            holder.mTextViewGoodsName.setVisibility(View.GONE);
            holder.textView.setVisibility(View.GONE);
        }

        //获取当前公司
        String diy_id = SpUtils.getInstance(mActivity).getString("diy_id", "");
        // diy_id defaults to "" when not stored, so the extend row then stays hidden.
        if(diy_id.equals("2017010001") && position == 0){
            holder.mExtendName.setVisibility(View.VISIBLE);
            holder.llExtendsname.setVisibility(View.VISIBLE);
            holder.mExtendName.setText(extend8Name);
        }else{
            holder.mExtendName.setVisibility(View.GONE);
            holder.llExtendsname.setVisibility(View.GONE);
        }

        final ReserveDetailInfo.ResultData resultData = reserveDetailList.get(position);

        // An empty, non-numeric or zero price hides the section. For example, "0.00" parses to 0.0
        // and is hidden, while "12.5" is shown as the raw text.
        if(TextUtils.isEmpty(resultData.getPrice()) || string2double(resultData.getPrice()) == 0.0){
            holder.ll_price.setVisibility(View.GONE);
        }else {
            holder.ll_price.setVisibility(View.VISIBLE);
            holder.item_price.setText(resultData.getPrice());
        }

        if (TextUtils.isEmpty(resultData.getTradePrice()) || string2double(resultData.getTradePrice()) == 0.0){
            holder.ll_tradePrice.setVisibility(View.GONE);
        }else {
            holder.ll_tradePrice.setVisibility(View.VISIBLE);
            holder.item_tradePrice.setText(resultData.getTradePrice());
        }

        if (TextUtils.isEmpty(resultData.getPriceLimit()) || string2double(resultData.getPriceLimit()) == 0.0){
            holder.ll_priceLimit.setVisibility(View.GONE);
        }else {
            holder.ll_priceLimit.setVisibility(View.VISIBLE);
            holder.item_priceLimit.setText(resultData.getPriceLimit());
        }

        // INVISIBLE rather than GONE keeps the link's space in the layout.
        if (resultData.getDetail() != null && resultData.getDetail().size() > 0){
            holder.tv_detail_price.setVisibility(View.VISIBLE);
        }else {
            holder.tv_detail_price.setVisibility(View.INVISIBLE);
        }

        if (resultData.getDetailLimit() != null && resultData.getDetailLimit().size() > 0){
            holder.tv_detail_priceLimit.setVisibility(View.VISIBLE);
        }else {
            holder.tv_detail_priceLimit.setVisibility(View.INVISIBLE);
        }
        // Every row loads the same thumbnail URL because imgSrc belongs to the adapter; it is
        // requested at 180 by 180.
        PicassoUtils.loadImage(mActivity,imgSrc,180,180,holder.ivGoods,R.drawable.iv_good_defult);
        // A tap opens the large URL first, then the thumbnail URL, and shows a toast if both are
        // empty. The listeners are set again on each bind so that a reused view points at its
        // current row.
        holder.ivGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(imgSrcBig)){
                    Intent intent=new Intent(mActivity, PhotoActivity.class);
                    intent.putExtra("TAG", 4);
                    intent.putExtra("t", goodsName);
                    intent.putExtra("IMAGEPATH", imgSrcBig);
                    mActivity.startActivity(intent);
                }else if(!TextUtils.isEmpty(imgSrc)){
                    Intent intent=new Intent(mActivity, PhotoActivity.class);
                    intent.putExtra("TAG", 4);
                    intent.putExtra("t", goodsName);
                    intent.putExtra("IMAGEPATH", imgSrc);
                    mActivity.startActivity(intent);
                }else {
                    Toast.makeText(mActivity,"暂无大图",Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.tv_detail_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail list is read again at click time and passed as a Serializable extra
                // under "resultData".
                if (resultData.getDetail().size() > 0){
                    Log.e("hel", "onClick:item_price ");
                    Intent intent = new Intent(mActivity, ReserveDetailPriceActivity.class);
                    intent.putExtra("resultData", (Serializable) resultData.getDetail());
                    mActivity.startActivity(intent);
                }
            }
        });

        holder.tv_detail_priceLimit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultData.getDetailLimit().size() > 0){
                    Log.e("hel", "onClick:item_priceLimit ");
                    Intent intent = new Intent(mActivity, ReserveDetailPriceActivity.class);
                    intent.putExtra("resultData", (Serializable) resultData.getDetailLimit());
                    mActivity.startActivity(intent);
                }
            }
        });

        String costPrice = resultData.getCostPrice();
        // Cost price is shown whenever it is non-empty, with no zero check, unlike the price
        // fields.
        if(!TextUtils.isEmpty(costPrice)){
            holder.llCostPrice.setVisibility(View.VISIBLE);
            holder.tvCostPrice.setText(costPrice);
        }else{
            holder.llCostPrice.setVisibility(View.GONE);
        }
        String journeyNumber = resultData.getOnRoadNum();
        // The on-road row is hidden when the flag is off, when the value is empty, or when it is
        // exactly "0"; a value such as "0.0" is still shown.
        if(!mShow || TextUtils.isEmpty(journeyNumber) || "0".equals(journeyNumber)){//在途数隐藏或数字为0或空不显示
            holder.llJourneyNumber.setVisibility(View.GONE);
        }else {
            holder.llJourneyNumber.setVisibility(View.VISIBLE);
            holder.tvJourneyNumber.setText(resultData.getOnRoadNum());
        }

        // These texts are set on every bind so that a reused view never keeps the previous row's
        // values.
        holder.mTextViewComName.setText(resultData.getComName());
        holder.mTextViewBatchName.setText(resultData.getGoodsBatchName());
        holder.mTextViewWarehouseName.setText(resultData.getComWarehouseName());
        holder.mTextViewStorageName.setText(resultData.getComStorageName());
        holder.mTextViewGoodsNum.setText(resultData.getNum2());
        return convertView;
    }
    /**
     * Holds one row's view references, attached as the row's tag.
     */
    static  class ViewHolder{
        public ImageView ivGoods;
        public TextView textView;
        public TextView extendView;
        public AdaptableTextView mTextViewGoodsName;
        public TextView mTextViewComName;
        public TextView mTextViewBatchName;
        public TextView mTextViewWarehouseName;
        public TextView mTextViewStorageName;
        public TextView mExtendName;
        public TextView mTextViewGoodsNum;
        public LinearLayout llCostPrice;
        public TextView tvCostPrice;
        public LinearLayout llJourneyNumber;
        public LinearLayout llExtendsname;
        public TextView tvJourneyNumber;

        public LinearLayout ll_price;
        public TextView item_price;
        public LinearLayout ll_tradePrice;
        public TextView item_tradePrice;
        public LinearLayout ll_priceLimit;
        public TextView item_priceLimit;
        public TextView tv_detail_price;
        public TextView tv_detail_priceLimit;
    }
    /**
     * Double.parseDouble throws NullPointerException for null and NumberFormatException for bad
     * text, and both give 0.0. Surrounding spaces are trimmed, so " 3.5 " gives 3.5.
     */
    public double string2double(String str) {
        double f = 0.0;
        try {
            f = Double.parseDouble(str);
        } catch (Exception e) {
            f = 0.0;
        }
        return f;
    }
}
