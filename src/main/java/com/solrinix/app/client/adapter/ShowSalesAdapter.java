/*
 * Turns each sales policy into one line of text, built from the quantity range, a price rule and
 * an optional gift. The list is kept as given, and a null list yields no rows. Rows are recycled
 * through a tag-stored holder that holds the single text view.
 */
package com.solrinix.app.client.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solrinix.app.client.bean.GoodsMessgeBean;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class ShowSalesAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<GoodsMessgeBean.SalesPolicyEntity> showSalesPolicy;
    public ShowSalesAdapter(Activity activity, List<GoodsMessgeBean.SalesPolicyEntity> policies) {
        this.mActivity=activity;
        this.showSalesPolicy = policies;
    }

    @Override
    public int getCount() {

        if (showSalesPolicy!=null){
            return showSalesPolicy.size();
        }else {
            return 0;
        }
    }

    @Override
    public GoodsMessgeBean.SalesPolicyEntity getItem(int position) {
        return showSalesPolicy.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View mConvertView, ViewGroup parent) {

        ViewHolder vh;
        if (mConvertView==null){
            vh=new ViewHolder();
            mConvertView=LayoutInflater.from(mActivity).inflate(R.layout.item_textview,null);
            vh.tvSale = (AdaptableTextView) mConvertView.findViewById(R.id.textview);
            mConvertView.setTag(vh);
        }else {
            vh= (ViewHolder) mConvertView.getTag();
        }
        GoodsMessgeBean.SalesPolicyEntity entity = getItem(position);
        // The quantity range is always shown, built from num1 and num2. For example num1 2 and
        // num2 5 give 买2个到5个.
        String num="买"+entity.getNum1()+"个到"+entity.getNum2()+"个";

        // The price part stays empty when the price type is null or empty. "固定价格" and "固定优惠额" each
        // get their own wording, and any other non-empty type gets the percentage wording; for
        // example type X with price 5 gives "，每个优惠5%".
        String money="";
        if (!TextUtils.isEmpty(entity.getPriceType())){
            if (entity.getPriceType().equals("固定价格")){
                money="，每个售价为"+entity.getPrice()+"元";
            }else if (entity.getPriceType().equals("固定优惠额")){
                money="，每个优惠"+entity.getPrice()+"元";
            }else {
                money="，每个优惠"+entity.getPrice()+"%";
            }
        }
        String goods="";
        // The gift part is added only when both the gift name and the quantity are non-empty. For
        // example name A, num 1 and unit 个 give "，送【A】1个".
        if (!TextUtils.isEmpty(entity.getGoodsName())&&!TextUtils.isEmpty(entity.getNum())){
            goods="，送【"+entity.getGoodsName()+"】"+entity.getNum()+entity.getGoodsUnit();
        }

        // The parts are joined in this order and always end with ";", even when the price and gift
        // parts are empty.
        vh.tvSale.setText(num+money+goods+";");

        return mConvertView;
    }

    public static class ViewHolder {
        private AdaptableTextView tvSale;
    }
}
