/*
 * Lets the user pick new tires from a warehouse's current stock, filtered by warehouse, type, tag,
 * standard and goods name, and returns the items that have an entered quantity to the caller. On
 * start it asks the server for the client's warehouses, takes the first as the default and then
 * searches it. Both requests go through the inherited netUtil and share one response listener,
 * which tells them apart by the condition field set just before each request. Search results are
 * paged: btn_search clears the list and restarts at page 1, while pulling up loads the next page
 * until totalPage is reached. Filter values come back from ClientInfoQueryActivity through
 * onActivityResult.
 */
package com.solrinix.app.motorcade;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lidroid.xutils.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.motorcade.adapter.SearchNewTireAdapter;
import com.solrinix.app.motorcade.bean.HouseBean;
import com.solrinix.app.motorcade.bean.SelectNewTireBean;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class SelectNewTireActivity extends BaseActivity {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cangku)
    TextView tv_cangku;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_guige)
    TextView tv_guige;
    @BindView(R.id.iv_clear_cangku)
    ImageView iv_clear_cangku;
    @BindView(R.id.iv_clear_type)
    ImageView iv_clear_type;
    @BindView(R.id.iv_clear_tag)
    ImageView iv_clear_tag;
    @BindView(R.id.iv_clear_guige)
    ImageView iv_clear_guige;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.et_goodsName)
    EditText et_goodsName;
    /**
     * Backing list handed to the adapter at creation; the code clears and appends to this same
     * list and then notifies the adapter, rather than assigning a new list.
     */
    private List<SelectNewTireBean.DataBean> retailStoreList = new ArrayList<>();
    private SearchNewTireAdapter searchNewTireAdapter;
    private String clientId;
    private String comWarehouseId; //仓库ID
    /**
     * The type, tag and standard ids start null and become an empty string when cleared; either
     * way they are added to the search request as they are, and only comWarehouseId is checked
     * with TextUtils.isEmpty.
     */
    private String typeId; //类型
    private String tagId; //品牌
    private String standardId; //规格
    /**
     * pageNo is the last page requested, counting from 1; totalPage comes from the latest
     * successful search and starts at 1, so load-more is refused until a response reports more
     * pages.
     */
    private int pageNo = 1;  //页码
    private int totalPage = 1;
    /**
     * Values stored in the inherited condition field so the shared response listener knows which
     * request kind it is answering.
     */
    private static final int SEARCH = 1;
    private static final int HOUSE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_newtire);
        // Binding must come after setContentView so the views exist, and before initData, which
        // uses mRecyclerView and mSmartRefreshLayout.
        ButterKnife.bind(this);
        initData();
        //先获取客户对应的默认仓库,之后可另行选择
        clientId=getIntent().getStringExtra("clientId");
        // No search is started here; the warehouse response sets comWarehouseId and then calls
        // getDataList itself.
        getDefultHoust(clientId);
    }

    private void initData() {
        searchNewTireAdapter = new SearchNewTireAdapter(retailStoreList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(searchNewTireAdapter);
        // After this, every response netUtil delivers for this screen goes to
        // mOnResponseNetFinishListener.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        mSmartRefreshLayout.setEnableRefresh(false);//禁用下拉刷新
        // Load-more has three outcomes. With pageNo 3 and totalPage 3 it shows a toast and closes
        // the footer after 500 ms. With no warehouse it closes the footer at once. With pageNo 1
        // and totalPage 3 it moves to page 2 and requests it, and endRefresh closes the footer
        // when the reply arrives.
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                    return;
                } else if (TextUtils.isEmpty(comWarehouseId)) {
                    ToastUtil.showShortToast("请选择仓库");
                    mSmartRefreshLayout.finishLoadMore();
                } else {
                    // pageNo is raised before the request; onResponseFailure lowers it again so
                    // the failed page is asked for again on the next pull.
                    pageNo++;
                    getDataList();
                }
            }
        });

    }

    /**
     * 获取默认仓库
     */
    public void getDefultHoust(String clientId) {
        // Set before sending so the listener parses the reply as a warehouse list; the listener
        // reads condition when the reply arrives, not when the request was made.
        condition = HOUSE;
        // Dismissed by whichever listener callback runs for the reply.
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("clientId", clientId);
        netUtil.getNetGetRequest(base_url+"/PhoneCarTeamWorkOrderAction.do?method=listComWarehouse", params);
    }
    /**
     * 获取新轮胎列表
     */
    public void getDataList() {
        // Without a warehouse no request is sent and pageNo is left unchanged; the caller has
        // already done any list clearing or page reset.
        if (TextUtils.isEmpty(comWarehouseId)) {
            ToastUtil.showShortToast("请选择仓库");
            return;
        }
        condition = SEARCH;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("clientId", clientId);
        params.addBodyParameter("comWarehouseId", comWarehouseId);
        params.addBodyParameter("typeId", typeId);
        params.addBodyParameter("tagId", tagId);
        params.addBodyParameter("standardId", standardId);
        // The goods name is read when each request is built, so later pages use whatever text is
        // in the field at that moment.
        params.addBodyParameter("goodsName", et_goodsName.getText().toString());
        params.addBodyParameter("pageNo", pageNo+"");
        netUtil.getNetGetRequest(base_url+"/PhoneCarTeamWorkOrderAction.do?method=listCurrentStore", params);  //查询接口
    }
    @OnClick({R.id.ib_back, R.id.tv_cangku, R.id.tv_type, R.id.tv_tag, R.id.tv_guige, R.id.iv_clear_cangku, R.id.iv_clear_type,
            R.id.iv_clear_tag, R.id.iv_clear_guige, R.id.tv_ok, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            // Each clear button empties its label and id and hides itself; no search is rerun, so
            // the new filters apply from the next btn_search or load-more.
            case R.id.iv_clear_cangku:
                tv_cangku.setText("");
                comWarehouseId = "";
                iv_clear_cangku.setVisibility(View.GONE);
                break;
            case R.id.iv_clear_guige:
                tv_guige.setText("");
                standardId = "";
                iv_clear_guige.setVisibility(View.GONE);
                break;
            case R.id.iv_clear_tag:
                tv_tag.setText("");
                tagId = "";
                iv_clear_tag.setVisibility(View.GONE);
                break;
            case R.id.iv_clear_type:
                tv_type.setText("");
                typeId = "";
                iv_clear_type.setVisibility(View.GONE);
                break;
            // Request codes 2 to 5 pick warehouse, type, tag and standard; onActivityResult
            // accepts each only with its own result code. Only the warehouse picker is given
            // clientId.
            case R.id.tv_cangku:
                Intent intent0;
                intent0 = new Intent(this, ClientInfoQueryActivity.class);
                intent0.putExtra("QUERYTITLE", "施工单仓库");
                intent0.putExtra("QUERYACTIVITY", true);
                intent0.putExtra("TITLE", "ClientOfComJudge");
                intent0.putExtra("clientId", clientId);
                startActivityForResult(intent0, 2);
                break;
            case R.id.tv_guige:
                Intent intent5;
                intent5 = new Intent(this, ClientInfoQueryActivity.class);
                intent5.putExtra("QUERYACTIVITY", true);
                intent5.putExtra("QUERYTITLE", "规格");
                startActivityForResult(intent5, 5);
                break;
            // Only items whose input quantity is non-empty are returned; with three loaded rows of
            // which one has a quantity entered, newtireList holds one item. The list goes back
            // with result code 2.
            case R.id.tv_ok:
                ArrayList retailStoreArrayList= new ArrayList<>();
                for (int i = 0; i < retailStoreList.size(); i++) {
                    if (!TextUtils.isEmpty(retailStoreList.get(i).getInputNum())){  //有录入数量的添加进去更新ui显示
                        retailStoreArrayList.add(retailStoreList.get(i));
                    }
                }

                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("newtireList", retailStoreArrayList);
                setResult(2, intent);
                finish();
                break;
            case R.id.tv_tag:
                Intent intent4;
                intent4 = new Intent(this, ClientInfoQueryActivity.class);
                intent4.putExtra("QUERYACTIVITY", true);
                intent4.putExtra("addBttag", "2");
                intent4.putExtra("QUERYTITLE", "品牌1");
                startActivityForResult(intent4, 4);
                break;
            case R.id.tv_type:
                Intent intent3;
                intent3 = new Intent(this, ClientInfoQueryActivity.class);
                intent3.putExtra("QUERYACTIVITY", true);
                intent3.putExtra("addBttag", "2");
                intent3.putExtra("QUERYTITLE", "类型");
                startActivityForResult(intent3, 3);
                break;
            // A new search clears the list and notifies the adapter before the request, so old
            // rows disappear even if the request fails or is not sent, and it restarts at page 1.
            case R.id.btn_search:
                retailStoreList.clear();
                searchNewTireAdapter.notifyDataSetChanged();
                pageNo=1;
                getDataList();
                break;
            default:
                break;
        }
    }

    /**
     * Clicks are handled in onViewClicked; this override does nothing.
     */
    @Override
    public void onClick(View v) {

    }
    /**
     * Shared handler for both request kinds; it first closes the progress dialog and any refresh
     * or load-more footer, then branches on condition.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String url) {
            myProgressDialog.dismiss();
            endRefresh();
            try {
                   if (condition == SEARCH) {
                    SelectNewTireBean searchNewTireBean = ParseUtils.parseJson(result, SelectNewTireBean.class);
                    // A state of "1" marks success; any other state shows the server message and
                    // leaves the list unchanged.
                    if (searchNewTireBean.getState().equals("1")) {   //成功
                        // Results are appended rather than replacing the list: page 1 starts from
                        // a list cleared by btn_search or empty at launch, and later pages add to
                        // it. totalPage is refreshed from each successful reply.
                        totalPage = searchNewTireBean.getTotalPage();
                        List<SelectNewTireBean.DataBean> results = searchNewTireBean.getData();
                        retailStoreList.addAll(results);
                        // The empty-data toast is only for page 1; an empty later page adds
                        // nothing and shows nothing.
                        if (pageNo == 1 && results.size() == 0) {
                            ToastUtil.showShortToast("没有数据");
                        }

                        searchNewTireAdapter.notifyDataSetChanged();
                    } else {
                        ZCUtils.showMsg(SelectNewTireActivity.this, searchNewTireBean.getMessage());
                    }
                }else if (condition == HOUSE) {
                   HouseBean houseBean = ParseUtils.parseJson(result, HouseBean.class);
                   if (houseBean.getState().equals("1")) {   //成功
                       List<HouseBean.ResultBean> resultBeans=houseBean.getResult();
                       // Only the first warehouse becomes the default, and only then does the
                       // first search run; an empty list leaves comWarehouseId unset until the
                       // user picks one.
                       if(resultBeans.size()>0){
                           comWarehouseId = resultBeans.get(0).getId();
                           tv_cangku.setText(resultBeans.get(0).getName());
                           getDataList();
                       }
                   } else {
                       ZCUtils.showMsg(SelectNewTireActivity.this, houseBean.getMessage());
                   }
               }
            } catch (Exception e) {
                // Any exception while parsing or handling the reply, such as a null state, leads
                // here. The one-button dialog's OK closes every activity through activityManager,
                // and the alertDialog null check keeps the dialog from being built a second time.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String error, String url) {
            if (myProgressDialog != null) myProgressDialog.dismiss();
            endRefresh();
            // Undoes the increment made by load-more so the same page is requested on the next
            // pull; page 1 is never lowered.
            if (condition == SEARCH && pageNo > 1) {
                pageNo--;
            }
            // Error text is matched by substring: timeouts and refused connections get fixed
            // messages, and anything else shows the raw error.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(SelectNewTireActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(SelectNewTireActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(SelectNewTireActivity.this, error);
            }
        }
    };
    /**
     * Checks the layout state first and closes only the animation that is running, so a reply that
     * arrives with no pull in progress changes nothing.
     */
    public void endRefresh() {
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each pick applies only when both codes match; for example, a standard pick must come
        // back with requestCode 5 and resultCode 2. A pick does not rerun the search; a new search
        // starts only from btn_search or load-more.
        if (requestCode == 2 && resultCode == 14) {//仓库
            comWarehouseId = data.getStringExtra("id");
            tv_cangku.setText(data.getStringExtra("name"));
        } else if (requestCode == 3 && resultCode == 10) {//类型
            String name = data.getStringExtra("Name");
            typeId = data.getStringExtra("Id");
            tv_type.setText(name);
            iv_clear_type.setVisibility(View.VISIBLE);
        } else if (requestCode == 4 && resultCode == 11) {//标签
            String name = data.getStringExtra("Name");
            tagId = data.getStringExtra("Id");
            tv_tag.setText(name);
            iv_clear_tag.setVisibility(View.VISIBLE);
        } else if (requestCode == 5 && resultCode == 2) {//规格
            String name = data.getStringExtra("Name");
            standardId = data.getStringExtra("Id");
            tv_guige.setText(name);
            iv_clear_guige.setVisibility(View.VISIBLE);
        }
    }
}
