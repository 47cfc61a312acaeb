/*
 * Loads the lines of one loading order by the id passed in the Intent. Each goods line is listed
 * with an editable loaded quantity, a running loaded total is kept, and the edited quantities are
 * posted back as JSON. Detail lines live in beanList and editable quantities in myBean's data
 * list. getData fills both in the same order, and getView and EtWatch index them by list position,
 * so the two must stay aligned. commitData sends myBean as it stands, and myBean receives its
 * order id and data entries only from a successful load.
 */
package com.solrinix.app.aftersale;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.BaseBeanString;
import com.solrinix.app.bean.ZhuangCheDetails;
import com.solrinix.app.bean.ZhuangCheMyBean;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NoScrollListView;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class LoadCarMingXiActivity extends BaseActivity {

    private ImageButton mIbBaseactivityBack;
    private TextView mshifaTv;
    private TextView yingfaTv;
    /**
     * Order id; first taken from the Intent, then replaced with the id the server returns.
     */
    String id;
    private NoScrollListView mListView;
    private MyListAdapter myListAdapter;
    private Context context;

    /**
     * Rows shown by MyListAdapter, one per detail line returned by the server.
     */
    private List<ZhuangCheDetails.DetailInfoBean> beanList = new ArrayList<>();
    private TextView mScanTv;
    /**
     * Upload payload: the order id plus one entry per row, holding the detail id and the loaded
     * count the user edits.
     */
    ZhuangCheMyBean myBean = new ZhuangCheMyBean();
    /**
     * Position of the row whose quantity field was last touched. -1 means none, so getView clears
     * focus on every row.
     */
    int selectEtPos = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loadcar_mingxi);
        id = getIntent().getStringExtra("id");
        initView();
        // context must be assigned before getData, which uses it to build the URL and read the
        // stored token.
        context = this;
        // Without an id nothing is requested, and the list stays empty.
        if (TextUtils.isEmpty(id)) {
            ToastUtil.showShortToast("获取单号失败,请重新再试!");
        } else {
            getData();
        }
    }

    private void getData() {
        myProgressDialog.show();
        OkHttpUtils.post().url(Murl.getZhuangCheDetails(context))
                .addParams("tokenId", SpUtils.getInstance(context).getString("token_id", ""))
                .addParams("id", id)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                myProgressDialog.dismiss();
                try {
                    // This local myBean shadows the field, and the callback's id parameter shadows
                    // the field id. That is why the qualifiers below spell out
                    // LoadCarMingXiActivity.this.
                    ZhuangCheDetails myBean = new Gson().fromJson(response, ZhuangCheDetails.class);
                    if (TextUtils.equals("1", myBean.getState())) {
                        LoadCarMingXiActivity.this.id = myBean.getId();
                        beanList.clear();
                        beanList.addAll(myBean.getDetailInfo());
                        myListAdapter.notifyDataSetChanged();
                        LoadCarMingXiActivity.this.myBean.setId(myBean.getId());
                        // Sums realNum over the lines, e.g. "3" and "5" give 8. Each line's
                        // realNum also seeds that row's editable loadNum entry.
                        int shifaToatl = 0;
                        for (int i = 0; i < myBean.getDetailInfo().size(); i++) {
                            ZhuangCheMyBean.data data = new ZhuangCheMyBean.data();
                            data.setOutStoreOrderDetailId(myBean.getDetailInfo().get(i).getId());
                            data.setLoadNum(myBean.getDetailInfo().get(i).getRealNum());
                            LoadCarMingXiActivity.this.myBean.getData().add(data);
                            shifaToatl += Mutils.string2int(myBean.getDetailInfo().get(i).getRealNum());
                        }
                        // The expected total is the server's sumNum, while the actual total is
                        // computed here from the lines.
                        yingfaTv.setText("应装合计:  " + myBean.getSumNum());
                        mshifaTv.setText("实装合计:" + shifaToatl);

                    } else {
                        ToastUtil.showShortToast(myBean.getMessage());
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "数据错误!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                myProgressDialog.dismiss();
                Toast.makeText(context, "无法连接服务器", Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void initView() {
        mshifaTv = (TextView) findViewById(R.id.shifaTv);
        mIbBaseactivityBack = (ImageButton) findViewById(R.id.ib_baseactivity_back);
        mIbBaseactivityBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        yingfaTv = (TextView) findViewById(R.id.yingfaTv);
        mListView = (NoScrollListView) findViewById(R.id.mListView);
        myListAdapter = new MyListAdapter();
        mListView.setAdapter(myListAdapter);
        mScanTv = (TextView) findViewById(R.id.scanTv);
        mScanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitData();
            }
        });
    }

    private void commitData() {
        myProgressDialog.show();
        OkHttpUtils.
                postString().url(Murl.getSingleLoadCar(context) + "&tokenId=" + SpUtils.getInstance(context).getString("token_id", ""))
                .content(new Gson().toJson(myBean))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        myProgressDialog.dismiss();
                        Log.e("-----", "onResponse:8888888 " + response);
                        try {
                            BaseBeanString uploadBean =  new Gson().fromJson(response,BaseBeanString.class);
                            // State "1" confirms the load and closes the screen. Other states show
                            // the server message and leave the screen open for another try.
                            if (TextUtils.equals("1", uploadBean.getState())) {
                                ToastUtil.showShortToast("装车成功!");
                                finish();
                            }else{
                                ToastUtil.showShortToast(uploadBean.getMessage());
                            }
                        } catch (Exception e) {
                            Toast.makeText(context, "数据错误,请稍后再试!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myProgressDialog.dismiss();
                        Toast.makeText(context, "无法连接服务器", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onClick(View v) {

    }

    public class MyListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return beanList == null ? 0 : beanList.size();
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
            ListHolder holder = null;
            if (convertView == null) {
                holder = new ListHolder();
                convertView = View.inflate(context, R.layout.listitem_zhuangchemingxi, null);
                holder.shopNameTv = (TextView) convertView.findViewById(R.id.shopNameTv);
                holder.sfTv = (TextView) convertView.findViewById(R.id.sfTv);
                holder.numEt = (EditText) convertView.findViewById(R.id.numEt);
               // Records which row's field is being touched so that a later getView pass can
               // restore its focus. Returning false lets the EditText handle the touch normally.
               holder.numEt.setOnTouchListener(new View.OnTouchListener() {
                   @Override
                   public boolean onTouch(View v, MotionEvent event) {
                       selectEtPos = (int) v.getTag();
                       return false;
                   }
               });
                // Each row view gets one watcher for as long as it is recycled; only the watcher's
                // position changes on reuse.
                holder.etWatch = new EtWatch();
                holder.numEt.addTextChangedListener(holder.etWatch);
                holder.etWatch.setPos(position);
                convertView.setTag(holder);
                convertView.setTag(holder);
            } else {
                holder = (ListHolder) convertView.getTag();
                // The reused watcher must be repointed before the setText below. setText fires
                // afterTextChanged, which would otherwise write into the previous row's entry.
                holder.etWatch.setPos(position);
            }
            ZhuangCheDetails.DetailInfoBean bean = beanList.get(position);
            holder.shopNameTv.setText("" + bean.getGoodsName());
            holder.sfTv.setText("" + bean.getOrderNum());
             // Shows the count from myBean rather than the server value, so edits survive
             // scrolling and redraws. This setText also triggers the watcher, which stores the
             // same value again and refreshes the total.
             holder.numEt.setText(""+myBean.getData().get(position).getLoadNum());
            // This tag is read by the touch listener to learn which row was touched.
            holder.numEt.setTag(position);
            // Only the last touched row keeps focus, with the cursor moved to the end of its text.
            if (selectEtPos == position) {
                holder.numEt.requestFocus();
                holder.numEt.setSelection(holder.numEt.getText().length());
            }else{
                holder.numEt.clearFocus();
            }
            return convertView;
        }
    }

    private static class ListHolder {
        TextView shopNameTv;
        TextView sfTv;
        EditText numEt;
        EtWatch etWatch;
    }

    class EtWatch implements TextWatcher {
        /**
         * Row index in myBean's data list that this watcher writes to.
         */
        private int position;

        public void setPos(int pos) {
            this.position = pos;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An emptied field is stored as "0", so an entry never holds an empty count. Other
            // text is stored trimmed.
            if (s.length() > 0) {
                myBean.getData().get(position).setLoadNum(s.toString().trim());
            }else{
                myBean.getData().get(position).setLoadNum("0");
            }
            // Recomputes the total from all entries and skips values that fail to parse, e.g. "3",
            // "abc" and "5" give 8.
            int shifatotal = 0;
            for (int i = 0; i < myBean.getData().size(); i++) {
                try {
                    shifatotal += Integer.parseInt(myBean.getData().get(i).getLoadNum());
                } catch (Exception e) {
                }
            }
            mshifaTv.setText("实装合计：" + shifatotal);
        }
    }
}
