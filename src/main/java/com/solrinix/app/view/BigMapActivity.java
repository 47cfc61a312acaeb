/*
 * Shows a visit's route on a Baidu map. It requests the route points for the id passed in the
 * intent, then draws the path plus markers for points labelled as attendance, last-visit,
 * visit-start or visit-end positions. onCreate sets up the map helpers and registers a response
 * listener on the shared netUtil before sending the request, so the reply is routed into
 * MyOnResponseListener. That listener turns each returned latitude, longitude and label into a
 * MapCovering. The same list feeds both the route line and the marker options, and the view is
 * then zoomed to fit them. Failed requests end in a toast, and replies that cannot be handled end
 * in a re-login prompt.
 */
package com.solrinix.app.view;

import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.VisitMapBean;
import com.solrinix.app.position.bean.MapCovering;
import com.solrinix.app.position.utils.MapUtil;
import com.solrinix.app.position.utils.OverlayManager;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class BigMapActivity extends BaseActivity {

    @ViewInject(R.id.map_big)
    MapView map;


    LatLng latlong;
    BaiduMap baidumap;
    private String id;
    private MapUtil mMapUtil;
    private OverlayManager mOverlayManager;
    private MyOnResponseListener myOnResponseListener;

    /**
     * Built once when the activity is constructed; only addMarkerOverlay uses it.
     */
    BitmapDescriptor bitmap = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_marke);// 构建Marker图标

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_big_map);
        ViewUtils.inject(BigMapActivity.this);

        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("位置");
        // Identifies the visit record whose route is requested; it is sent as the "id" body
        // parameter.
        id = getIntent().getStringExtra("id");

        // Must run before the request is sent, since it registers the listener that receives the
        // reply.
        initData();

        // With no connection no request is made and no progress dialog is shown, so the map stays
        // empty.
        if (isConnected) {
            myProgressDialog.show();
            getTrajectoryDetails();
        }
    }

    /**
     * 请求查询拜访轨迹详情
     */
    private void getTrajectoryDetails() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("id", id);
        // Nothing is returned here; the result comes back through the listener registered in
        // initData, tagged by netUtil.
        netUtil.getNetGetRequest(base_url + "/PhoneComPersonnelWorkLogAction.do?method=getRoute", params);
    }

    private void initData() {
        mMapUtil = new MapUtil(getApplicationContext(), map);
        // The overlay manager is bound to this MapView's BaiduMap; every route, marker and zoom
        // call in the response handler goes through it.
        mOverlayManager = new OverlayManager(map.getMap());

        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
    }

    /**
     * Picks each marker's icon by which phrase the label contains. A label matching none of the
     * phrases gets no marker, and one matching several gets one marker per match, each titled with
     * the full label. An empty input returns null, but the only caller runs it with a non-empty
     * list.
     */
    private List<OverlayOptions> setMapCovering(List<MapCovering> mMapCoverings) {
        List<OverlayOptions> options = new ArrayList<>();
        if (mMapCoverings.size() == 0) {
            return null;
        }
        for (int i = 0; i < mMapCoverings.size(); i++) {
            BitmapDescriptor bd = null;
            if (mMapCoverings.get(i).getTime().contains("考勤位置")) {
                bd = BitmapDescriptorFactory.fromResource(R.drawable.icon_kaoqin);
                OverlayOptions option = new MarkerOptions().position(mMapCoverings.get(i).getPoint()).icon(bd)
                        .zIndex(9).draggable(false);
                ((MarkerOptions) option).title(mMapCoverings.get(i).getTime());
                options.add(option);
            }
            if (mMapCoverings.get(i).getTime().contains("上次拜访位置")) {
                bd = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_last);
                OverlayOptions option = new MarkerOptions().position(mMapCoverings.get(i).getPoint()).icon(bd)
                        .zIndex(9).draggable(false);
                ((MarkerOptions) option).title(mMapCoverings.get(i).getTime());
                options.add(option);
            }
            if (mMapCoverings.get(i).getTime().contains("拜访开始位置")) {
                LatLng ll = mMapCoverings.get(i).getPoint();
                bd = BitmapDescriptorFactory.fromResource(R.drawable.icon_point_start);
                OverlayOptions option = new MarkerOptions().position(mMapCoverings.get(i).getPoint()).icon(bd)
                        .zIndex(9).draggable(false);
                ((MarkerOptions) option).title(mMapCoverings.get(i).getTime());
                options.add(option);
            }
            if (mMapCoverings.get(i).getTime().contains("拜访结束位置")) {
                bd = BitmapDescriptorFactory.fromResource(R.drawable.icon_point_end);
                OverlayOptions option = new MarkerOptions().position(mMapCoverings.get(i).getPoint()).icon(bd)
                        .zIndex(9).draggable(false);
                ((MarkerOptions) option).title(mMapCoverings.get(i).getTime());
                options.add(option);
            }
        }
        return options;
    }

    @Override
    protected void onDestroy() {
        if(myOnResponseListener != null){
            myOnResponseListener = null;
        }
        // Releases the MapView before the base class tears down; replies that arrive while the
        // activity is finishing return early in the listener.
        map.onDestroy();
        super.onDestroy();
    }

    // 添加覆盖物
    private void addMarkerOverlay(LatLng ll) {
        // 构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions().position(ll).icon(bitmap)
                .zIndex(6).draggable(true);
        // 在地图上添加Marker
        baidumap.addOverlay(option);
    }

    // 移动中心点
    protected void moveCenter(LatLng ll) {
        MapStatus mapStatus = new MapStatus.Builder().target(ll).zoom(16)
                .build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                .newMapStatus(mapStatus);
        baidumap.setMapStatus(mapStatusUpdate);
    }

    @Override
    public void onClick(View v) {
        // Only the base activity's back button is handled; other ids fall through to the default
        // case.
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            default:
                break;
        }
    }

    public class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {
        @Override
        public void onResponseSucceed(String result, String tag) {
            // The reply can arrive after the user has left; returning early avoids touching the
            // dialogs and map of a closing activity.
            if (isFinishing()) {
                return;
            }
            try {
                // Dismissed before parsing, so the spinner goes away even when parsing throws into
                // the catch below.
                myProgressDialog.dismiss();
                VisitMapBean visitMapBean = ParseUtils.parseJson(result, VisitMapBean.class);
                // State "1" means success; any other state shows the server's message and leaves
                // the map as it was.
                if (visitMapBean.getState().equals("1")) {
                    // Existing overlays are cleared before redrawing, so a repeated reply does not
                    // stack a second route.
                    mOverlayManager.removeFromMap();
                    if (visitMapBean.getArr().size() != 0) {
                        List<MapCovering> mMapCoverings = new ArrayList<MapCovering>();
                        for (int i = 0; i < visitMapBean.getArr().size(); i++) {
                            // Coordinates arrive as strings; one that does not parse throws, which
                            // the catch below turns into the re-login prompt.
                            double lat = Double.parseDouble(visitMapBean.getArr().get(i).getLatitude());
                            double lon = Double.parseDouble(visitMapBean.getArr().get(i).getLongitude());
                            LatLng ll = new LatLng(lat, lon);
                            MapCovering mMapCovering = new MapCovering();
                            mMapCovering.setPoint(ll);
                            // The label is stored as the covering's time field, which
                            // setMapCovering matches to choose icons.
                            mMapCovering.setTime(visitMapBean.getArr().get(i).getLabel());
                            mMapCoverings.add(mMapCovering);
                        }
                        // The points are drawn in the order they appear in arr; the same list then
                        // supplies the marker options.
                        mOverlayManager.drawMyRoute(mMapCoverings);
                        mOverlayManager.setOverlayOptions(setMapCovering(mMapCoverings));
                        mOverlayManager.addToMap2();

                        // The view is fitted to all points now, and again once the map reports
                        // it has loaded if it has not yet.
                        mOverlayManager.zoomToSpan();
                        map.getMap().setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
                            @Override
                            public void onMapLoaded() {
                                mOverlayManager.zoomToSpan();
                            }
                        });
                    }
                } else {
                    ZCUtils.showMsg(BigMapActivity.this, visitMapBean.getMessage());
                }

            } catch (Exception e) {
                // Any exception, from parsing or drawing, is treated as an expired login. The null
                // check keeps a later failing reply from opening a second dialog, and hiding the
                // NO button leaves only the confirm choice.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                }
            }

        }

        @Override
        public void onResponseFailure(String result, String tag) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // The failure text is matched by substring: "timed out" or "TimeoutException" gives a
            // timeout message, "refused" a hint to check the server, and anything else is shown as
            // received.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(BigMapActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(BigMapActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(BigMapActivity.this, result);
            }
        }
    }
}
