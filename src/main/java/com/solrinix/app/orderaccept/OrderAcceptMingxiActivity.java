/*
 * Builds a summary list of order-accept details from the groups that the launching Intent passes
 * under "retailStoreList". For each group it skips cancelled lines and lines with no remaining
 * quantity, and adds the rest into per-group and overall totals. When a group has at least one
 * such line, its first detail, overwritten with the group totals, becomes one row of the
 * RecyclerView. The overall totals go to the four footer TextViews, and the back button closes the
 * screen.
 */
package com.solrinix.app.orderaccept;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solrinix.app.BaseActivity;
import com.solrinix.app.utils.Mutils;
import com.solrinix.zhichengsoft.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderAcceptMingxiActivity extends BaseActivity {

    private final static int GET_DATA = 1;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_sumNum)
    TextView tv_sumNum;
    @BindView(R.id.tv_sumMoney)
    TextView tv_sumMoney;
    @BindView(R.id.tv_sumDivMoney)
    TextView tv_sumDivMoney;
    @BindView(R.id.tv_sumJsMoney)
    TextView tv_sumJsMoney;
    /**
     * Backing list handed to the adapter in initData. It is filled after the adapter is attached,
     * so the notifyDataSetChanged at the end is what makes the rows appear.
     */
    private List<OrderAcceptDetailBean.DetailsBean> retailStoreList = new ArrayList<>();
    private OrderAcceptMintxiAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_accept_mingxi);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        ibBack.setOnClickListener(this);

        listAdapter = new OrderAcceptMintxiAdapter(retailStoreList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);

        // The extra is read with an unchecked cast to a list of title beans, each holding its own
        // detail lines.
        List<OrderAcceptDetailTitleBean> retailStoreTitleList = (List<OrderAcceptDetailTitleBean>) getIntent().getSerializableExtra("retailStoreList");
        int detailNum = 0;
        int sumNum = 0;
        double sumMoney = 0;
        double sumDivMoney = 0;
        double sumJsMoney = 0;

        List<OrderAcceptDetailBean.DetailsBean> retailStoreList_;
        // detailNum and the group* sums are reset per group; the four sum* totals keep running
        // across groups, so the footer shows the total over every group, and each group's row
        // holds that group's own totals.
        for (int j = 0; j < retailStoreTitleList.size(); j++) {
            retailStoreList_ = retailStoreTitleList.get(j).getDetails();
            int groupNum = 0;
            double groupMoney = 0;
            double groupDivMoney = 0;
            double groupJsMoney = 0;

            for (int i = 0; i < retailStoreList_.size(); i++) {
                if (retailStoreList_.get(i).isCancelCheck()) {
                    continue;
                }
                // A line counts only if its remaining quantity converts to a positive int; "0" or
                // "-2", for example, is skipped.
                if (Mutils.string2int(retailStoreList_.get(i).getRemainNum()) <= 0) {
                    continue;
                }
                detailNum++;
                sumNum += Mutils.string2int(retailStoreList_.get(i).getRemainNum());
                // Amount fields go through the local string2double, so thousands separators are
                // removed and blank or unparseable values add 0.
                sumMoney += string2double(retailStoreList_.get(i).getMoney());
                sumDivMoney += string2double(retailStoreList_.get(i).getFavourable());
                sumJsMoney += string2double(retailStoreList_.get(i).getTotal());
                groupNum += Mutils.string2int(retailStoreList_.get(i).getRemainNum());
                groupMoney += string2double(retailStoreList_.get(i).getMoney());
                groupDivMoney += string2double(retailStoreList_.get(i).getFavourable());
                groupJsMoney += string2double(retailStoreList_.get(i).getTotal());
            }

            // detailNum > 0 means this group had at least one counted line, so get(0) below has an
            // element. A group whose lines were all skipped adds no row.
            if (detailNum > 0) {
                // The group's first detail is reused as the row and its four fields are
                // overwritten, even if that line itself was skipped. For counted quantities "2"
                // and "3" with money "10.5" and "4.5", the row shows remain "5" and money "15".
                OrderAcceptDetailBean.DetailsBean bean = retailStoreList_.get(0);
                bean.setRemainNum(removeZero(groupNum + ""));
                bean.setMoney(removeZero(groupMoney + ""));
                bean.setFavourable(removeZero(groupDivMoney + ""));
                bean.setTotal(removeZero(groupJsMoney + ""));
                retailStoreList.add(bean);
            }

            detailNum = 0;
        }

        tv_sumNum.setText(removeZero(sumNum + ""));
        tv_sumMoney.setText(removeZero(sumMoney + ""));
        tv_sumDivMoney.setText(removeZero(sumDivMoney + ""));
        tv_sumJsMoney.setText(removeZero(sumJsMoney + ""));

        listAdapter.notifyDataSetChanged();

    }

    /**
     * Returns 0 for blank or unparseable input. Trailing zeros are removed first, so "3.0" becomes
     * "3" and parses, while "3.5" stays non-integral and yields 0.
     */
    public int string2int(String str) {
        int i = 0;
        try {
            if (TextUtils.isEmpty(str)) {
                return i;
            }
            str = removeZero(str);
            i = Integer.valueOf(str);
        } catch (Exception e) {
        }
        return i;
    }

    /**
     * Commas are stripped before parsing, so "1,234.5" gives 1234.5; blank or unparseable text
     * gives 0.
     */
    public double string2double(String str) {
        double i = 0;
        try {
            if (!TextUtils.isEmpty(str)) {
                str = str.replaceAll(",", "");
                i = Double.valueOf(str);
            }
        } catch (Exception e) {
        }
        return i;
    }

    /**
     * Returns the input unchanged when it is not a number. Otherwise toPlainString avoids exponent
     * form, so "15.50" gives "15.5", "100.0" gives "100" rather than "1E+2", and a double
     * concatenated as "1.0E7" gives "10000000".
     */
    public String removeZero(String str) {
        String s = str;
        try {
            //去掉小数点后多余的0
            s = new BigDecimal(str).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
        }
        return s;
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled here; it closes the activity.
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }
}
