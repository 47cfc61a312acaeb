/*
 * Lets the user search drivers page by page from the server and pick one, handing the choice back
 * through SelectDirverBack. onCreate loads locally stored drivers into dbList, wires the
 * pull-to-refresh list and requests page 1. Each later pull asks for the next page while Page does
 * not exceed allPager, and the search button starts over at page 1. getData posts the search text
 * and page number and appends the parsed results to beanList. When the search field is empty, it
 * also pins the stored drivers to the top. Clicking a row stores that driver locally, notifies the
 * listener and closes the screen.
 */
package com.solrinix.app.aftersale;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.bean.QueryCarBean;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import mdb.DbUtils;

import okhttp3.Call;

public class QueryDriverActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private EditText mSearchEt;
	private Button mSearchButton;
	private ImageView mCleanIv;
	private PullToRefreshListView mPullToRefreshListView;
	private ClientInfoQueryAdapter myListAdapter;

	private ProgressBar mProgressBar;
	/**
	 * Next page to request: set to 1 by the search button, raised by one only after a response
	 * with state "1", and compared against allPager on every pull.
	 */
	private int Page = 1;
	/**
	 * Total page count from the last successful response. Example: with totalPage 3, after pages 1
	 * to 3 Page is 4, so a pull only shows the no-more-content toast.
	 */
	private int allPager = 1;
	/**
	 * Counts getData calls, so that only the response to the latest request is applied.
	 */
	private int requestSeq = 0;

	/**
	 * Rows shown by the adapter, in display order; onItemClick reads them at position - 1.
	 */
	private List<QueryCarBean.ResultBean> beanList = new ArrayList<QueryCarBean.ResultBean>();
	private Context context;
	private String frontComWarehouseSign;
	/**
	 * Intent extra holding a driver id that this screen refuses to let the user pick.
	 */
	private String driverId;
	private DbUtils mDbUtils;
	/**
	 * Drivers read from local storage in onCreate; getData updates their name and phone fields
	 * from matching server rows and inserts these same objects into beanList.
	 */
	List<QueryCarBean.ResultBean> dbList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_querycar);
		context = this;
		initView();
		mDbUtils = new DbUtils(context);
		dbList.clear();
		dbList.addAll(mDbUtils.queryDriver());
		// 设置Adapter
		myListAdapter = new ClientInfoQueryAdapter();
		mPullToRefreshListView.setAdapter(myListAdapter);
		// Only pulling up from the end is enabled, which is what triggers loading the next page.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mPullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
		mPullToRefreshListView.setOnRefreshListener(new MyOnRefreshListener());
		mPullToRefreshListView.setOnItemClickListener(this);
		frontComWarehouseSign = getIntent().getStringExtra("frontComWarehouseSign");
		driverId = getIntent().getStringExtra("driverId");
		getData();

	}

	private class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			if (Page <= allPager) {
				getData();
			} else {
				Toast.makeText(context, "没有更多内容了", Toast.LENGTH_SHORT).show();
				mPullToRefreshListView.postDelayed(new Runnable() {
					@Override
					public void run() {
						mPullToRefreshListView.onRefreshComplete();
					}
				}, 1000);
			}
		}
	}

	private void getData() {
		// A first-page load hides the list behind the progress bar. The list is shown again when
		// a response brings results or when the request fails; an empty first page leaves it hidden.
		final int seq = ++requestSeq;
		if (Page == 1) {
			mProgressBar.setVisibility(View.VISIBLE);
			mPullToRefreshListView.setVisibility(View.GONE);
		}
		// Form fields: the stored token, the search text as a name filter and the page number;
		// frontComWarehouseSign is added only when it is non-empty.
		PostFormBuilder postFormBuilder = OkHttpUtils.post().url(Murl.getDriver(context))
				.addParams("tokenId", SpUtils.getInstance(this).getString("token_id", ""))
				.addParams("name", "" + mSearchEt.getText().toString())
				.addParams("pageNo", "" + Page);
		if (!TextUtils.isEmpty(frontComWarehouseSign)) {
			postFormBuilder.addParams("frontComWarehouseSign", frontComWarehouseSign);
		}
		postFormBuilder.build().execute(new StringCallback() {
			@Override
			public void onResponse(String s, int i) {
				// A later getData call has started since this request, so this result is dropped
				// rather than appended to a list that a new search may have cleared.
				if (seq != requestSeq) {
					return;
				}
				mProgressBar.setVisibility(View.GONE);
				if (Page == 1) {
					beanList.clear();
				}
				try {
					QueryCarBean queryCarBean = new Gson().fromJson(s, QueryCarBean.class);
					if ("1".equals(queryCarBean.getState())) {
						Page++;
						allPager = queryCarBean.getTotalPage();
						if (queryCarBean.getResult() != null && queryCarBean.getResult().size() > 0) {
							beanList.addAll(queryCarBean.getResult());
							// Pinning runs only when no search text is typed, so stored drivers
							// are not mixed into filtered results.
							if (TextUtils.isEmpty(mSearchEt.getText().toString())){
								for (int i1 = 0; i1 < dbList.size(); i1++) {
									// For each stored driver, beanList is walked backwards so that
									// removals do not shift rows still to be checked. A server row
									// with the same id refreshes the stored driver's name and
									// phone fields and is then removed, so the driver is not
									// listed twice.
									for (int j = beanList.size() - 1; j >= 0; j--) {
										if (beanList.get(j).getId().equals(dbList.get(i1).getId())) {
											dbList.get(i1).setMainDriverName(beanList.get(j).getMainDriverName());
											dbList.get(i1).setMainDriverPhone(beanList.get(j).getMainDriverPhone());
											dbList.get(i1).setMobileTel(beanList.get(j).getMobileTel());
											dbList.get(i1).setName(beanList.get(j).getName());
											beanList.remove(j);
										}
									}
								}
								// Stored drivers are inserted at the front in their stored order.
								// Example: dbList [A] and server page [B, A', C] copy A' fields
								// into A, leave beanList [B, C], then give [A, B, C].
								for (int i1 = 0; i1 < dbList.size(); i1++) {
									beanList.add(i1, dbList.get(i1));
								}
							}
							myListAdapter.notifyDataSetChanged();
							mPullToRefreshListView.setVisibility(View.VISIBLE);
						} else {
							Toast.makeText(context, "无内容", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(context, "" + queryCarBean.getMessage(), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					Toast.makeText(context, "出现了一些问题，请稍候重试", Toast.LENGTH_SHORT).show();
				}
				mPullToRefreshListView.postDelayed(new Runnable() {
					@Override
					public void run() {
						mPullToRefreshListView.onRefreshComplete();
					}
				}, 1000);
			}

			@Override
			public void onError(Call call, Exception e, int i) {
				if (seq != requestSeq) {
					return;
				}
				mProgressBar.setVisibility(View.GONE);
				// A failed request leaves Page unchanged, so the next pull asks for the same page
				// again.
				mPullToRefreshListView.setVisibility(View.VISIBLE);
				Toast.makeText(context, "无法连接服务器", Toast.LENGTH_SHORT).show();
				mPullToRefreshListView.onRefreshComplete();
			}
		});
	}

	private void initView() {
		mSearchButton = (Button) findViewById(R.id.btn_search);
		mSearchEt = (EditText) findViewById(R.id.et_input);
		mCleanIv = (ImageView) findViewById(R.id.iv_search_clear);
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_clientinfo_query);
		mProgressBar = (ProgressBar) findViewById(R.id.progress);
		mSearchButton.setOnClickListener(this);
		mCleanIv.setOnClickListener(this);
		ImageButton ib = (ImageButton) findViewById(R.id.ib_baseactivity_back);
		ib.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_search:
				Page = 1;
				getData();
				break;
			case R.id.iv_search_clear:
				mSearchEt.setText("");
				break;
			case R.id.ib_baseactivity_back:
				finish();
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row at position is beanList index position - 1. Picking the driver whose id came in
		// as driverId is refused with a message that the main and second driver cannot be the
		// same.
		if (!TextUtils.isEmpty(driverId) && beanList.get(position - 1).getId().equals(driverId)) {
			ZCUtils.showMsg(QueryDriverActivity.this,"主驾驶不能与副驾驶相同！");
			return;
		}
		String ztId = SpUtils.getInstance(getApplicationContext()).getString("zt_id", "");
		// Saves the chosen driver locally together with the zt_id value kept in SpUtils.
		mDbUtils.addDriver(beanList.get(position - 1), ztId);
		SelectDirverBack.get().nofity(beanList.get(position - 1).getId(), beanList.get(position - 1).getName(),beanList.get(position - 1).getMobileTel());
		finish();
	}

	private static class ViewHolder {
		public TextView textView;
	}

	class ClientInfoQueryAdapter extends BaseAdapter {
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
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(context, R.layout.item_filter_textview, null);
				holder.textView = (TextView) convertView.findViewById(R.id.tv_item_filter);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Concatenating with an empty string turns a null name into the text null instead of
			// throwing.
			holder.textView.setText("" + beanList.get(position).getName());
			return convertView;
		}
	}
}
