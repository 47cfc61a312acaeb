/*
 * Shows one store's home tab: a three-row ranking panel that switches between the store's
 * most-collected goods, passed in as arguments, and its best sellers, plus a grid of goods loaded
 * from the server. When the tab becomes visible with a connection, the fragment clears the grid,
 * shows the progress dialog and sends one request. MyOnResponseNetFinish parses the reply into
 * bestGoods and Goods, then refreshes the panel and the adapter. The field tag selects which list
 * setBestContent and the row clicks read, and the two tab text views switch it. Rows and grid
 * items open GoodsDetailFragmentActivity, passing only a store id and a goods id.
 */
package com.solrinix.app.client.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.bean.ClientStoreBean;
import com.solrinix.app.client.GoodsDetailFragmentActivity;
import com.solrinix.app.client.adapter.HomeGoodAdapter;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.PicassoUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.HeaderGridView;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class StoreHomeFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String TAG = "StoreHomeFragment";
    private TextView tvCollect, tvSale;
    private TextView tvFirstName, tvSecondName, tvThirdName;
    private TextView tvFirstPrise;
    private TextView tvFirstNum, tvSecondNum, tvThirdNum;
    private ImageView ivFirst, ivSecond, ivThird;
    /**
     * Only the selected tab's indicator is shown: the collect one when tag is 0, the sale one when
     * tag is 1.
     */
    private View collectTabIndicator, saleTabIndicator;
    private LinearLayout llFirst, llSecond, llThird;
    private HeaderGridView hgvHotGoods;
    private MyOnResponseNetFinish myOnResponseNetFinish;
    /**
     * Stored in the inherited condition field to mark the pending request; the success handler
     * parses a reply only while condition equals this value.
     */
    private final int ALLGOODS = 1;
    private String getGoodsUrl;

    private HomeGoodAdapter shopAdapter;

    /**
     * 0：收藏排行榜，1：销售排行榜
     */
    private int tag = 0;
    /**
     * Time in milliseconds of the last getData call; 0 means no request has been sent for the
     * current view.
     */
    private long refreshTime = 0;
    /**
     * 店铺id
     */
    String comId = null;

    /**
     * 热卖商品 和收藏表中的商品
     */
    private ArrayList<ClientStoreBean.StoreCollectInfo> infos;
    /**
     * Grid data given to HomeGoodAdapter, and every change here is followed by
     * notifyDataSetChanged. Replies append to it, so each caller of getData clears it first.
     */
    private List<GoodsBean.GoodBean> Goods = new ArrayList<GoodsBean.GoodBean>();
    /**
     * Holds at most three best sellers from the latest reply; onClick ignores panel clicks while
     * it is empty.
     */
    private List<GoodsBean.GoodBean> bestGoods = new ArrayList<GoodsBean.GoodBean>();
    /**
     * 1 shows the sold count in the sales ranking rows and 0 hides it; it is set from the reply's
     * showSellNumSign string.
     */
    private int showSellNumSign = 0;

    /**
     * Stores comId and infos under the keys "comId" and "infos"; onCreate reads them back under
     * the same keys, so both places must change together.
     */
    public static Fragment getInstance(ArrayList<ClientStoreBean.StoreCollectInfo> infos, String comId) {
        Fragment f = new StoreHomeFragment();
        Bundle b = new Bundle();
        b.putString("comId", comId);
        b.putParcelableArrayList("infos", infos);
        f.setArguments(b);
        return f;
    }

    /**
     * Arguments are read before any view exists, so infos and comId are ready before any reply or
     * click uses them. Without arguments both stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            infos = b.getParcelableArrayList("infos");
            comId = b.getString("comId");
        }
    }

    /**
     * Reloads when the tab is reported as shown. isVisible() is false until the view is attached,
     * so shopAdapter and the views from initView exist whenever this branch runs; the first load
     * of a tab that is already visible is left to onActivityCreated.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (isVisible() && isConnected) {
                // With refreshTime at 0, nothing has loaded yet, so it loads. Otherwise more than
                // 1 ms must have passed since the last getData: a send at 1000 followed by a call
                // at 1002 loads again, but a call at 1001 does not.
                if (refreshTime == 0 || ((refreshTime != 0 && (System.currentTimeMillis() - refreshTime) > 1))) {
                    condition = ALLGOODS;
                    myProgressDialog.show();
                    // The grid is cleared before the request because the reply appends to Goods
                    // rather than replacing it.
                    Goods.clear();
                    shopAdapter.notifyDataSetChanged();
                    getData();
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates with a null parent through the host activity, so the layout root gets no layout
        // params from a parent.
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_store_home, null);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset so that the first visible call after the view is recreated always loads.
        refreshTime = 0;
        myOnResponseNetFinish = new MyOnResponseNetFinish();
        // The handler is registered before any getData call, so replies to this fragment's
        // requests reach it.
        netUtil.setmOnResponseNetFinishListener(myOnResponseNetFinish);
        initView(view);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached here, after onViewCreated has run initView, because setListener
        // dereferences the views that initView found.
        setListener();
        // Covers a tab that is already visible when it is created. judgeNetWork runs before
        // isConnected is read.
        if (getUserVisibleHint()) {
            judgeNetWork();
            if (isConnected) {
                condition = ALLGOODS;
                myProgressDialog.show();
                Goods.clear();
                shopAdapter.notifyDataSetChanged();
                getData();
            }
        }
    }

    /**
     * Sends tokenId and comId as body parameters to getGoodsUrl. initView sets that URL, so
     * getData must not run before initView.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("comId", comId);
        netUtil.getNetGetRequest(getGoodsUrl, params);
        // The stamp is taken when the request goes out, not when the reply arrives. The check in
        // setUserVisibleHint therefore measures time from the send.
        refreshTime = System.currentTimeMillis();
    }

    private void initView(View view) {
        llFirst = (LinearLayout) view.findViewById(R.id.ll_first);
        llSecond = (LinearLayout) view.findViewById(R.id.ll_second);
        llThird = (LinearLayout) view.findViewById(R.id.ll_third);
        tvCollect = (TextView) view.findViewById(R.id.tv_1);
        tvSale = (TextView) view.findViewById(R.id.tv_2);
        collectTabIndicator = (View) view.findViewById(R.id.view_1);
        saleTabIndicator = (View) view.findViewById(R.id.view_2);

        tvFirstPrise = (TextView) view.findViewById(R.id.tv_first_prive);
        tvFirstNum = (TextView) view.findViewById(R.id.tv_first_num);
        tvSecondNum = (TextView) view.findViewById(R.id.tv_second_num);
        tvThirdNum = (TextView) view.findViewById(R.id.tv_third_num);
        ivFirst = (ImageView) view.findViewById(R.id.iv_first);
        tvFirstName = (TextView) view.findViewById(R.id.tv_first_goods_name);
        tvSecondName = (TextView) view.findViewById(R.id.tv_second_goods_name);
        tvThirdName = (TextView) view.findViewById(R.id.tv_third_goods_name);

        ivSecond = (ImageView) view.findViewById(R.id.iv_second);
        ivThird = (ImageView) view.findViewById(R.id.iv_third);
        getGoodsUrl = base_url + "/MobilePhoneAction.do?method=pagedQueryBestSellASalePolice4App";
        hgvHotGoods = (HeaderGridView) view.findViewById(R.id.gv_store_hot_goods);
        // The fragment handles grid clicks itself; onItemClick uses the clicked position as an
        // index into Goods.
        hgvHotGoods.setOnItemClickListener(this);
        shopAdapter = new HomeGoodAdapter(mActivity, Goods);
        hgvHotGoods.setAdapter(shopAdapter);
        hgvHotGoods.setFocusable(false);
    }

    /**
     * Clicks on both tabs and all three ranking rows go to onClick, which tells them apart by view
     * id.
     */
    private void setListener() {
        tvCollect.setOnClickListener(this);
        tvSale.setOnClickListener(this);
        llFirst.setOnClickListener(this);
        llSecond.setOnClickListener(this);
        llThird.setOnClickListener(this);

    }

    /**
     * Receives the replies for requests sent after onViewCreated registers it with netUtil. Both
     * callbacks dismiss the progress dialog first, so it closes on success and on failure.
     */
    class MyOnResponseNetFinish implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String url) {
            myProgressDialog.dismiss();
            try {
                // A reply that arrives while condition holds any other value is dropped after the
                // dialog closes.
                if (condition == ALLGOODS) {
                    GoodsBean bean = ParseUtils.parseJson(result, GoodsBean.class);
                    if (bean.getState() == 1) {
                        // "0" and "1" set the flag, and any other string keeps the previous value.
                        // A null value throws and lands in the catch below.
                        if (bean.getShowSellNumSign().equals("0")) {
                            showSellNumSign = 0;
                        } else if (bean.getShowSellNumSign().equals("1")) {
                            showSellNumSign = 1;
                        }
                        // Every best seller is marked with type 1 before it is copied into
                        // bestGoods and Goods.
                        for (int i = 0; i < bean.getBestSell().size(); i++) {
                            bean.getBestSell().get(i).setType(1);
                        }
                        // Replaces bestGoods with at most the first three best sellers.
                        bestGoods.clear();
                        for (int i = 0; i < 3 && i < bean.getBestSell().size(); i++) {
                            bestGoods.add(bean.getBestSell().get(i));
                        }
                        // The panel is filled from the collect ranking only when infos has three
                        // or more entries, and tag is reset to 0, so the reply switches the panel
                        // back to the collect tab. With fewer entries, or null, the rows keep
                        // their previous contents.
                        if (infos != null) {
                            if (infos.size() >= 3) {
                                tag = 0;
                                collectTabIndicator.setVisibility(View.VISIBLE);
                                saleTabIndicator.setVisibility(View.GONE);
                                setBestContent();
                            }
                        }
                        // Appends to Goods; whoever called getData cleared the earlier contents.
                        Goods.addAll(bean.getBestSell());
                        shopAdapter.notifyDataSetChanged();
                    } else {
                        ZCUtils.showMsg(mActivity, bean.getMessage());
                    }

                }
            } catch (Exception e) {
                // Any exception from the steps above lands here and shows the login-timeout dialog
                // with the No button hidden. That includes a parse that yields null or a reply
                // with no bestSell list. The text reads "login timed out, please log in again".
                // The null check stops a later failure from opening a second dialog.
                if (null == alertDialog) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                }
            }
        }

        @Override
        public void onResponseFailure(String strMsg, String url) {
            myProgressDialog.dismiss();
            // strMsg must not be null, since contains is called on it. Timeout texts show a toast
            // saying the connection timed out and to retry later. Text containing "refused" shows
            // a toast asking to check whether the server is running. Any other message is shown as
            // it is.
            if (strMsg.contains("timed out") || strMsg.contains("TimeoutException")) {
                ZCUtils.showMsg(mActivity, "连接超时，请稍候重试！");
            } else if (strMsg.contains("refused")) {
                ZCUtils.showMsg(mActivity, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(mActivity, strMsg);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        myOnResponseNetFinish = null;
    }

    /**
     * Handles the tabs, the three rows and the alert OK button. A tab tap changes tag and redraws
     * the panel only when the selected tab actually changes.
     */
    @Override
    public void onClick(View v) {
        // Clicks do nothing until a load has filled bestGoods, and quick repeats are dropped. The
        // alert OK button needs only the quick-repeat check.
        if (!ZCUtils.isFastClick() && (bestGoods.size() != 0 || v.getId() == R.id.btn_alert_ok)) {
            switch (v.getId()) {
                case R.id.btn_alert_ok:
                    alertDialog.dismiss();
                    activityManager.finishAllActivity();
                    break;
                // tv_1 selects the collect ranking (tag 0) and tv_2 the sales ranking (tag 1). tag
                // must be set before setBestContent runs, because setBestContent branches on it.
                case R.id.tv_1:
                    if (tag != 0) {
                        tag = 0;
                        collectTabIndicator.setVisibility(View.VISIBLE);
                        saleTabIndicator.setVisibility(View.GONE);
                        setBestContent();
                    }
                    break;
                case R.id.tv_2:
                    if (tag != 1) {
                        tag = 1;
                        collectTabIndicator.setVisibility(View.GONE);
                        saleTabIndicator.setVisibility(View.VISIBLE);
                        setBestContent();
                    }
                    break;
                // Each row builds a new GoodBean with just a store id and a goods id. In the
                // collect ranking, the goods id comes from infos at the row's index and the store
                // id from this fragment's comId. In the sales ranking, both come from bestGoods.
                case R.id.ll_first:
                    Intent intent = new Intent(mActivity, GoodsDetailFragmentActivity.class);
                    GoodsBean.GoodBean goodBean = new GoodsBean.GoodBean();
                    if (tag == 0) {
                        // When there are too few collected goods, break leaves the switch and no
                        // detail screen opens.
                        if (infos == null || infos.size() < 1) break;
                        goodBean.setComId(comId);
                        goodBean.setGoodsId(infos.get(0).getGoodsId());
                    } else if (tag == 1) {
                        // get(0) cannot throw here, because the guard at the top of onClick lets
                        // rows through only when bestGoods is non-empty. The second and third rows
                        // check the size themselves.
                        if (bestGoods.get(0) != null) {
                            goodBean.setComId(bestGoods.get(0).getComId());
                            goodBean.setGoodsId(bestGoods.get(0).getGoodsId());
                        }
                    }
                    intent.putExtra("goodsEntity", goodBean);
                    intent.putExtra("showStore", false);
                    startActivity(intent);
                    break;
                case R.id.ll_second:
                    Intent intent1 = new Intent(mActivity, GoodsDetailFragmentActivity.class);
                    GoodsBean.GoodBean goodBean1 = new GoodsBean.GoodBean();
                    if (tag == 0) {
                        if (infos == null || infos.size() < 2) break;
                        goodBean1.setComId(comId);
                        goodBean1.setGoodsId(infos.get(1).getGoodsId());
                    } else if (tag == 1) {
                        if (bestGoods.size() > 1 && bestGoods.get(1) != null) {
                            goodBean1.setComId(bestGoods.get(1).getComId());
                            goodBean1.setGoodsId(bestGoods.get(1).getGoodsId());
                        }
                    }
                    intent1.putExtra("goodsEntity", goodBean1);
                    intent1.putExtra("showStore", false);
                    startActivity(intent1);
                    break;
                case R.id.ll_third:
                    Intent intent2 = new Intent(mActivity, GoodsDetailFragmentActivity.class);
                    GoodsBean.GoodBean goodBean2 = new GoodsBean.GoodBean();
                    if (tag == 0) {
                        if (infos == null || infos.size() < 3) break;
                        goodBean2.setComId(comId);
                        goodBean2.setGoodsId(infos.get(2).getGoodsId());
                    } else if (tag == 1) {
                        if (bestGoods.size() > 2 && bestGoods.get(2) != null) {
                            goodBean2.setComId(bestGoods.get(2).getComId());
                            goodBean2.setGoodsId(bestGoods.get(2).getGoodsId());
                        }
                    }
                    intent2.putExtra("goodsEntity", goodBean2);
                    intent2.putExtra("showStore", false);
                    startActivity(intent2);
                    break;
            }
        }

    }

    /**
     * 设置排行榜内容（收藏或销售）
     */
    private void setBestContent() {
        // The sales branch draws at most three rows, because bestGoods holds at most three. Only
        // the first row has a price view; the others show a name, a count and an image.
        if (tag == 1) {
            for (int i = 0; i < bestGoods.size(); i++) {
                if (i == 0) {
                    tvFirstName.setText(bestGoods.get(i).getGoodsName());
                    tvFirstPrise.setText("¥ " + bestGoods.get(i).getPrice());
                    if (showSellNumSign == 0) {
                        tvFirstNum.setVisibility(View.GONE);
                    } else {
                        tvFirstNum.setVisibility(View.VISIBLE);
                        tvFirstNum.setText("已售 " + bestGoods.get(i).getSellNum() + " 个");
                    }
                    // Choosing the image source: a null newImgSrc gives base_url + "/" + imgSrc +
                    // "&tokenId=" + tokenId, and an empty one passes the one-letter string "a".
                    // Any other value gives base_url + "/" + newImgSrc, without the token. For
                    // example, imgSrc "x.jpg" and tokenId "t" with a null newImgSrc yield base_url
                    // + "/x.jpg&tokenId=t".
                    displayImage(ivFirst, bestGoods.get(i).getNewImgSrc() == null
                            ? base_url
                            + "/"
                            + bestGoods.get(i).getImgSrc()
                            + "&tokenId=" + tokenId
                            : TextUtils.isEmpty(bestGoods.get(i).getNewImgSrc()) ? "a"
                            : base_url
                            + "/"
                            + bestGoods.get(i).getNewImgSrc());
                } else if (i == 1) {
                    tvSecondName.setText(bestGoods.get(i).getGoodsName());
                    if (showSellNumSign == 0) {
                        tvSecondNum.setVisibility(View.GONE);
                    } else {
                        tvSecondNum.setVisibility(View.VISIBLE);
                        tvSecondNum.setText("已售 " + bestGoods.get(i).getSellNum() + " 个");
                    }
                    displayImage(ivSecond, bestGoods.get(i).getNewImgSrc() == null
                            ? base_url
                            + "/"
                            + bestGoods.get(i).getImgSrc()
                            + "&tokenId=" + tokenId
                            : TextUtils.isEmpty(bestGoods.get(i).getNewImgSrc()) ? "a"
                            : base_url
                            + "/"
                            + bestGoods.get(i).getNewImgSrc());
                } else if (i == 2) {
                    tvThirdName.setText(bestGoods.get(i).getGoodsName());
                    if (showSellNumSign == 0) {
                        tvThirdNum.setVisibility(View.GONE);
                    } else {
                        tvThirdNum.setVisibility(View.VISIBLE);
                        tvThirdNum.setText("已售 " + bestGoods.get(i).getSellNum() + " 个");
                    }
                    displayImage(ivThird, bestGoods.get(i).getNewImgSrc() == null
                            ? base_url
                            + "/"
                            + bestGoods.get(i).getImgSrc()
                            + "&tokenId=" + tokenId
                            : TextUtils.isEmpty(bestGoods.get(i).getNewImgSrc()) ? "a"
                            : base_url
                            + "/"
                            + bestGoods.get(i).getNewImgSrc());
                }
            }
        } else if (tag == 0) {
            // infos must not be null when this branch runs. Indexes past 2 are ignored, so only
            // the first three collected goods appear. Unlike the sales branch, this one always
            // shows the count view, filled with the collect count.
            for (int i = 0; i < infos.size(); i++) {
                if (i == 0) {
                    tvFirstName.setText(infos.get(i).getGoodsName());
                    tvFirstPrise.setText("¥ " + infos.get(i).getPrice());
                    tvFirstNum.setVisibility(View.VISIBLE);
                    tvFirstNum.setText("收藏 " + infos.get(i).getNum());
                    displayImage(ivFirst, infos.get(i).getNewImgSrc() == null
                            ? base_url
                            + "/"
                            + infos.get(i).getImgSrc()
                            + "&tokenId=" + tokenId
                            : TextUtils.isEmpty(infos.get(i).getNewImgSrc()) ? "a"
                            : base_url
                            + "/"
                            + infos.get(i).getNewImgSrc());
                } else if (i == 1) {
                    tvSecondName.setText(infos.get(i).getGoodsName());
                    tvSecondNum.setVisibility(View.VISIBLE);
                    tvSecondNum.setText("收藏 " + infos.get(i).getNum());
                    displayImage(ivSecond, infos.get(i).getNewImgSrc() == null
                            ? base_url
                            + "/"
                            + infos.get(i).getImgSrc()
                            + "&tokenId=" + tokenId
                            : TextUtils.isEmpty(infos.get(i).getNewImgSrc()) ? "a"
                            : base_url
                            + "/"
                            + infos.get(i).getNewImgSrc());
                } else if (i == 2) {
                    tvThirdName.setText(infos.get(i).getGoodsName());
                    tvThirdNum.setVisibility(View.VISIBLE);
                    tvThirdNum.setText("收藏 " + infos.get(i).getNum());
                    displayImage(ivThird, infos.get(i).getNewImgSrc() == null
                            ? base_url
                            + "/"
                            + infos.get(i).getImgSrc()
                            + "&tokenId=" + tokenId
                            : TextUtils.isEmpty(infos.get(i).getNewImgSrc()) ? "a"
                            : base_url
                            + "/"
                            + infos.get(i).getNewImgSrc());
                }
            }
        }
    }

    /**
     * 加载图片
     *
     * @param imageView ，控件
     * @param url       ，图片网址
     */
    private void displayImage(ImageView imageView, String url) {
        // Loads through PicassoUtils at 250 by 250, passing R.drawable.loading_normal as the
        // drawable argument.
        PicassoUtils.loadImage(mActivity, url, 250, 250, imageView,
                R.drawable.loading_normal);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(mActivity, GoodsDetailFragmentActivity.class);
        intent.putExtra("showStore", false);
        // The clicked position indexes Goods directly, and a null entry opens nothing. The detail
        // screen receives a new GoodBean that carries only comId and goodsId, with showStore set
        // to false.
        if (Goods.get(position) != null) {
            GoodsBean.GoodBean bean = new GoodsBean.GoodBean();
            bean.setComId(Goods.get(position).getComId());
            bean.setGoodsId(Goods.get(position).getGoodsId());
            intent.putExtra("goodsEntity", bean);
            startActivity(intent);
        }
    }

    /**
     * Returns the class tag as the fragment's name.
     */
    @Override
    public String getFragmentName() {
        return TAG;
    }
}
