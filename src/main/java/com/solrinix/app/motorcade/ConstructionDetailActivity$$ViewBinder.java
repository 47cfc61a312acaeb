/*
 * Connects the construction detail activity's widget fields to views in its layout, and sends taps
 * on eight of those views to the activity's single click handler. bind looks up each view by
 * resource id through the Finder and casts it to the field's type. It then stores the view on the
 * target and, for clickable views, attaches a debouncing listener and keeps the view in an
 * InnerUnbinder. The caller must keep the returned Unbinder and call unbind once when the views go
 * away. That call detaches the listeners and nulls every field set here, and a second call throws.
 */
package com.solrinix.app.motorcade;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.app.view.HeaderGridView;
import com.solrinix.zhichengsoft.R;

import ysn.com.view.flowlayout2.FlowLayout2;

/**
 * Binds one activity instance per bind call; the type bound lets the same binder serve subclasses
 * of the activity, whose fields are inherited.
 */
public class ConstructionDetailActivity$$ViewBinder<T extends com.solrinix.app.motorcade.ConstructionDetailActivity> implements ViewBinder<T> {
  /**
   * Source is the root the Finder searches, such as the activity itself or an inflated view. The
   * Finder decides how an id is resolved against it, and the result is an unbinder that holds the
   * target until unbind.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as soon as its listener is set;
    // going through createUnbinder lets a subclass supply its own unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // A single local is reused for every lookup, so each view must be cast and stored before the
    // next findRequiredView call replaces it.
    View view;
    // The quoted text only feeds the error message; findRequiredView throws instead of returning
    // null when the id is missing, so every field below is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    // castView converts to the declared field type, so a layout whose widget type differs from the
    // field fails here with the field's name in the message rather than later.
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // The target's field is nulled during unbind, so the unbinder keeps its own reference to reach
    // the view and remove the listener.
    unbinder.ibBackView = view;
    // The debouncing listener drops further clicks that arrive while one is still being handled.
    // This stops a quick double tap from running the handler twice, for example going back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All eight clickable views share this one handler, so onViewClicked has to tell them
        // apart from the clicked view, typically by its id.
        target.onViewClicked(clicked);
      }
    });
    // Views without a listener are stored on the target only; the unbinder keeps no reference to
    // them because there is nothing to detach.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_this_number, "field 'tvThisNumber'");
    target.tvThisNumber = finder.castView(view, R.id.tv_this_number, "field 'tvThisNumber'");
    view = finder.findRequiredView(source, R.id.tv_cartag, "field 'tvCartag'");
    target.tvCartag = finder.castView(view, R.id.tv_cartag, "field 'tvCartag'");
    view = finder.findRequiredView(source, R.id.tv_client, "field 'tvClient'");
    target.tvClient = finder.castView(view, R.id.tv_client, "field 'tvClient'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_install, "field 'tv_install'");
    target.tv_install = finder.castView(view, R.id.tv_install, "field 'tv_install'");
    view = finder.findRequiredView(source, R.id.tv_driver, "field 'tvDriver'");
    target.tvDriver = finder.castView(view, R.id.tv_driver, "field 'tvDriver'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_last_distance, "field 'tvLastDistance'");
    target.tvLastDistance = finder.castView(view, R.id.tv_last_distance, "field 'tvLastDistance'");
    view = finder.findRequiredView(source, R.id.tv_current_distance, "field 'tvCurrentDistance'");
    target.tvCurrentDistance = finder.castView(view, R.id.tv_current_distance, "field 'tvCurrentDistance'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    // Casting works for any view class the field declares, so the same two calls bind text views,
    // lists, images and layouts alike.
    view = finder.findRequiredView(source, R.id.rv_service, "field 'rvService'");
    target.rvService = finder.castView(view, R.id.rv_service, "field 'rvService'");
    view = finder.findRequiredView(source, R.id.tv_baofei, "field 'tv_baofei'");
    target.tv_baofei = finder.castView(view, R.id.tv_baofei, "field 'tv_baofei'");
    // The id name and the field name differ here; error messages use the field name, so a lookup
    // failure names uploadGridView, not the id.
    view = finder.findRequiredView(source, R.id.grid_upload_pictures, "field 'uploadGridView'");
    target.uploadGridView = finder.castView(view, R.id.grid_upload_pictures, "field 'uploadGridView'");
    view = finder.findRequiredView(source, R.id.rv_new, "field 'rvNew'");
    target.rvNew = finder.castView(view, R.id.rv_new, "field 'rvNew'");
    view = finder.findRequiredView(source, R.id.ll_baofei, "field 'll_baofei'");
    target.ll_baofei = finder.castView(view, R.id.ll_baofei, "field 'll_baofei'");
    // Same pattern as the back button: store the field, record the view on the unbinder, then
    // attach the forwarding listener.
    view = finder.findRequiredView(source, R.id.tv_operate, "field 'tv_operate' and method 'onViewClicked'");
    target.tv_operate = finder.castView(view, R.id.tv_operate, "field 'tv_operate'");
    unbinder.tvOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.img_driver_aff, "field 'img_driver_aff'");
    target.img_driver_aff = finder.castView(view, R.id.img_driver_aff, "field 'img_driver_aff'");
    view = finder.findRequiredView(source, R.id.ll_driver_aff, "field 'll_driver_aff'");
    target.ll_driver_aff = finder.castView(view, R.id.ll_driver_aff, "field 'll_driver_aff'");
    // Another view routed to the shared handler; its listener is removed in unbind through
    // tvCancelView.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClicked'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    unbinder.tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_lunwei, "field 'tvLunwei'");
    target.tvLunwei = finder.castView(view, R.id.tv_lunwei, "field 'tvLunwei'");
    // A text field that is also clickable; it is both stored on the target and recorded for
    // listener removal.
    view = finder.findRequiredView(source, R.id.tv_goodname, "field 'tvGoodname' and method 'onViewClicked'");
    target.tvGoodname = finder.castView(view, R.id.tv_goodname, "field 'tvGoodname'");
    unbinder.tvGoodnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.et_barCode, "field 'etBarCode'");
    target.etBarCode = finder.castView(view, R.id.et_barCode, "field 'etBarCode'");
    view = finder.findRequiredView(source, R.id.et_tyreNum, "field 'etTyreNum'");
    target.etTyreNum = finder.castView(view, R.id.et_tyreNum, "field 'etTyreNum'");
    // This view and the two after it bind with the same three steps; each needs its own unbinder
    // field so unbind can clear it.
    view = finder.findRequiredView(source, R.id.tv_workServiceDates, "field 'tvWorkServiceDates' and method 'onViewClicked'");
    target.tvWorkServiceDates = finder.castView(view, R.id.tv_workServiceDates, "field 'tvWorkServiceDates'");
    unbinder.tvWorkServiceDatesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.et_currPatternDepth, "field 'etCurrPatternDepth'");
    target.etCurrPatternDepth = finder.castView(view, R.id.et_currPatternDepth, "field 'etCurrPatternDepth'");
    view = finder.findRequiredView(source, R.id.et_pressure, "field 'etPressure'");
    target.etPressure = finder.castView(view, R.id.et_pressure, "field 'etPressure'");
    view = finder.findRequiredView(source, R.id.tv_nextFacadeCheckDate, "field 'tvNextFacadeCheckDate' and method 'onViewClicked'");
    target.tvNextFacadeCheckDate = finder.castView(view, R.id.tv_nextFacadeCheckDate, "field 'tvNextFacadeCheckDate'");
    unbinder.tvNextFacadeCheckDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nextSetupDate, "field 'tvNextSetupDate' and method 'onViewClicked'");
    target.tvNextSetupDate = finder.castView(view, R.id.tv_nextSetupDate, "field 'tvNextSetupDate'");
    unbinder.tvNextSetupDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.grid_upload_service_pictures, "field 'gridUploadServicePictures'");
    target.gridUploadServicePictures = finder.castView(view, R.id.grid_upload_service_pictures, "field 'gridUploadServicePictures'");
    view = finder.findRequiredView(source, R.id.ll_service, "field 'llService'");
    target.llService = finder.castView(view, R.id.ll_service, "field 'llService'");
    // The last clickable view in bind; eight views in total carry listeners, matching the eight
    // view fields on InnerUnbinder.
    view = finder.findRequiredView(source, R.id.img_scan, "field 'img_scan' and method 'onViewClicked'");
    target.img_scan = finder.castView(view, R.id.img_scan, "field 'img_scan'");
    unbinder.imgScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.img_arrow1, "field 'img_arrow1'");
    target.img_arrow1 = finder.castView(view, R.id.img_arrow1, "field 'img_arrow1'");
    view = finder.findRequiredView(source, R.id.img_arrow2, "field 'img_arrow2'");
    target.img_arrow2 = finder.castView(view, R.id.img_arrow2, "field 'img_arrow2'");
    view = finder.findRequiredView(source, R.id.img_arrow3, "field 'img_arrow3'");
    target.img_arrow3 = finder.castView(view, R.id.img_arrow3, "field 'img_arrow3'");
    view = finder.findRequiredView(source, R.id.img_arrow4, "field 'img_arrow4'");
    target.img_arrow4 = finder.castView(view, R.id.img_arrow4, "field 'img_arrow4'");
    view = finder.findRequiredView(source, R.id.ll_sign_affire, "field 'll_sign_affire'");
    target.ll_sign_affire = finder.castView(view, R.id.ll_sign_affire, "field 'll_sign_affire'");
    view = finder.findRequiredView(source, R.id.ll_newtire, "field 'll_newtire'");
    target.ll_newtire = finder.castView(view, R.id.ll_newtire, "field 'll_newtire'");
    // A flow layout from an external library, bound the same way as platform widgets since
    // castView only relies on the declared field type.
    view = finder.findRequiredView(source, R.id.flowlayout_service, "field 'flowlayout_service'");
    target.flowlayout_service = finder.castView(view, R.id.flowlayout_service, "field 'flowlayout_service'");
    view = finder.findRequiredView(source, R.id.flowlayout_ask, "field 'flowlayoutAsk'");
    target.flowlayoutAsk = finder.castView(view, R.id.flowlayout_ask, "field 'flowlayoutAsk'");
    view = finder.findRequiredView(source, R.id.ll_goods, "field 'll_goods'");
    target.ll_goods = finder.castView(view, R.id.ll_goods, "field 'll_goods'");
    // Dropping this return value leaves the listeners attached and the target referenced, because
    // nothing else can call unbind.
    return unbinder;
  }

  /**
   * Override point for subclasses that need extra cleanup; the default keeps only the target and
   * the clickable views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Static, so it keeps no reference to the binder; its only strong references are the target and
   * the eight clickable views.
   */
  protected static class InnerUnbinder<T extends com.solrinix.app.motorcade.ConstructionDetailActivity> implements Unbinder {
    /**
     * Null after unbind; this doubles as the flag that stops a second unbind.
     */
    private T target;

    /**
     * One field per view that received a listener, filled during bind and read only in unbind(T).
     */
    View ibBackView;

    View tvOperateView;

    View tvCancelView;

    View tvGoodnameView;

    View tvWorkServiceDatesView;

    View tvNextFacadeCheckDateView;

    View tvNextSetupDateView;

    View imgScanView;

    /**
     * Protected so only this binder or a subclass creates it, always right before views are bound.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Makes unbind single-use: a second call throws IllegalStateException instead of doing the
      // cleanup again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The hook runs before target is cleared, because it writes null into the target's fields.
      unbind(target);
      // Releases the activity so the unbinder no longer keeps it reachable once unbind returns.
      target = null;
    }

    /**
     * Clears fields in the same order bind set them. A subclass overriding this should call super
     * so listeners and fields are still cleared.
     */
    protected void unbind(T target) {
      // Each anonymous listener captures the target, so removing it breaks the path from the view
      // back to the activity.
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      target.tvDate = null;
      target.tvNumber = null;
      target.tvThisNumber = null;
      target.tvCartag = null;
      target.tvClient = null;
      target.tvCompany = null;
      target.tv_install = null;
      target.tvDriver = null;
      target.tvPhone = null;
      target.tvLastDistance = null;
      target.tvCurrentDistance = null;
      target.tvRemark = null;
      target.rvService = null;
      target.tv_baofei = null;
      target.uploadGridView = null;
      target.rvNew = null;
      target.ll_baofei = null;
      // Listener removal comes before the field is nulled, matching the order bind used for
      // clickable views.
      tvOperateView.setOnClickListener(null);
      target.tv_operate = null;
      target.img_driver_aff = null;
      target.ll_driver_aff = null;
      tvCancelView.setOnClickListener(null);
      target.tv_cancel = null;
      target.tvLunwei = null;
      tvGoodnameView.setOnClickListener(null);
      target.tvGoodname = null;
      target.tvType = null;
      target.etBarCode = null;
      target.etTyreNum = null;
      tvWorkServiceDatesView.setOnClickListener(null);
      target.tvWorkServiceDates = null;
      target.etCurrPatternDepth = null;
      target.etPressure = null;
      tvNextFacadeCheckDateView.setOnClickListener(null);
      target.tvNextFacadeCheckDate = null;
      tvNextSetupDateView.setOnClickListener(null);
      target.tvNextSetupDate = null;
      target.gridUploadServicePictures = null;
      target.llService = null;
      imgScanView.setOnClickListener(null);
      target.img_scan = null;
      target.img_arrow1 = null;
      target.img_arrow2 = null;
      target.img_arrow3 = null;
      target.img_arrow4 = null;
      target.ll_sign_affire = null;
      target.ll_newtire = null;
      target.flowlayout_service = null;
      target.flowlayoutAsk = null;
      // After this line every field bind set is null, so the activity must not touch these views
      // after unbinding.
      target.ll_goods = null;
    }
  }
}
