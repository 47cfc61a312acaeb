/*
 * Wires the scanning screen's layout views into its fields and routes taps on six of them to one
 * click handler, keeping those six views so their listeners can be removed later. bind looks up
 * each required view by resource id in the source, casts it to the field's type and assigns it. A
 * clickable view also gets a debouncing listener and is recorded in the unbinder before the next
 * lookup. The returned InnerUnbinder holds the target and those views: the first unbind call nulls
 * every bound field and detaches the listeners, and any later call throws.
 */
package com.solrinix.app.qianzhicang.tirescan;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

/**
 * T may be the activity or a subclass of it; createUnbinder is the hook that decides which
 * unbinder bind fills in.
 */
public class QzcSaleOutScanningActivity$$ViewBinder<T extends com.solrinix.app.qianzhicang.tirescan.QzcSaleOutScanningActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored in it as soon
    // as it is found.
    QzcSaleOutScanningActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    // A required lookup fails on an id missing from the source instead of leaving the field null;
    // the quoted description names the field in that failure.
    target.rl_title = finder.castView(finder.<View>findRequiredView(source, R.id.rl_title, "field 'rl_title'"), R.id.rl_title, "field 'rl_title'");
    // Reused for each view that also gets a listener, because the same view has to be both
    // assigned to the target and stored in the unbinder.
    View view;
    view = finder.<View>findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    unbinder.ibBackView = view;
    // The debouncing listener lets rapid repeated taps through as a single call, so a double tap
    // does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same handler, which tells the views apart by their ids.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.castView(finder.<View>findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.goodsNameTv = finder.castView(finder.<View>findRequiredView(source, R.id.goodsNameTv, "field 'goodsNameTv'"), R.id.goodsNameTv, "field 'goodsNameTv'");
    view = finder.<View>findRequiredView(source, R.id.telescopicTv, "field 'telescopicTv' and method 'onViewClicked'");
    target.telescopicTv = finder.castView(view, R.id.telescopicTv, "field 'telescopicTv'");
    unbinder.telescopicTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.warehouseTv = finder.castView(finder.<View>findRequiredView(source, R.id.warehouseTv, "field 'warehouseTv'"), R.id.warehouseTv, "field 'warehouseTv'");
    target.cargoLocationTv = finder.castView(finder.<View>findRequiredView(source, R.id.cargoLocationTv, "field 'cargoLocationTv'"), R.id.cargoLocationTv, "field 'cargoLocationTv'");
    target.batchTv = finder.castView(finder.<View>findRequiredView(source, R.id.batchTv, "field 'batchTv'"), R.id.batchTv, "field 'batchTv'");
    target.numberTv = finder.castView(finder.<View>findRequiredView(source, R.id.numberTv, "field 'numberTv'"), R.id.numberTv, "field 'numberTv'");
    target.scannedNumberTv = finder.castView(finder.<View>findRequiredView(source, R.id.scannedNumberTv, "field 'scannedNumberTv'"), R.id.scannedNumberTv, "field 'scannedNumberTv'");
    target.notScannedNumberTv = finder.castView(finder.<View>findRequiredView(source, R.id.notScannedNumberTv, "field 'notScannedNumberTv'"), R.id.notScannedNumberTv, "field 'notScannedNumberTv'");
    target.saveEt = finder.castView(finder.<View>findRequiredView(source, R.id.saveEt, "field 'saveEt'"), R.id.saveEt, "field 'saveEt'");
    view = finder.<View>findRequiredView(source, R.id.cleanIv, "field 'cleanIv' and method 'onViewClicked'");
    target.cleanIv = finder.castView(view, R.id.cleanIv, "field 'cleanIv'");
    unbinder.cleanIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.img_scan, "field 'img_scan' and method 'onViewClicked'");
    target.img_scan = finder.castView(view, R.id.img_scan, "field 'img_scan'");
    unbinder.imgScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.saveTv, "field 'saveTv' and method 'onViewClicked'");
    target.saveTv = finder.castView(view, R.id.saveTv, "field 'saveTv'");
    unbinder.saveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = finder.castView(finder.<View>findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    target.bottomAllNumTv = finder.castView(finder.<View>findRequiredView(source, R.id.bottomAllNumTv, "field 'bottomAllNumTv'"), R.id.bottomAllNumTv, "field 'bottomAllNumTv'");
    target.bottomActualNumTv = finder.castView(finder.<View>findRequiredView(source, R.id.bottomActualNumTv, "field 'bottomActualNumTv'"), R.id.bottomActualNumTv, "field 'bottomActualNumTv'");
    target.bottomEndTv = finder.castView(finder.<View>findRequiredView(source, R.id.bottomEndTv, "field 'bottomEndTv'"), R.id.bottomEndTv, "field 'bottomEndTv'");
    view = finder.<View>findRequiredView(source, R.id.tireTv, "field 'tireTv' and method 'onViewClicked'");
    target.tireTv = finder.castView(view, R.id.tireTv, "field 'tireTv'");
    unbinder.tireTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.TssaveTv = finder.castView(finder.<View>findRequiredView(source, R.id.TssaveTv, "field 'TssaveTv'"), R.id.TssaveTv, "field 'TssaveTv'");
    // The field name differs from the layout id; the lookup uses the id telescopicLl.
    target.mTelescopicLl = finder.castView(finder.<View>findRequiredView(source, R.id.telescopicLl, "field 'mTelescopicLl'"), R.id.telescopicLl, "field 'mTelescopicLl'");
    return unbinder;
  }

  /**
   * Overridable factory; bind records the clickable views in whatever unbinder this returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps its own references to the six clickable views because the target's matching fields are
   * nulled during unbind and could no longer reach them.
   */
  protected static class InnerUnbinder<T extends com.solrinix.app.qianzhicang.tirescan.QzcSaleOutScanningActivity> implements Unbinder {
    private T target;

    View ibBackView;

    View telescopicTvView;

    View cleanIvView;

    View imgScanView;

    View saveTvView;

    View tireTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that was already used, so a second call fails instead of
      // touching fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Fields are cleared in bind order, and each listener is detached through its stored view just
     * before the matching field is nulled.
     */
    protected void unbind(T target) {
      target.rl_title = null;
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      target.goodsNameTv = null;
      telescopicTvView.setOnClickListener(null);
      target.telescopicTv = null;
      target.warehouseTv = null;
      target.cargoLocationTv = null;
      target.batchTv = null;
      target.numberTv = null;
      target.scannedNumberTv = null;
      target.notScannedNumberTv = null;
      target.saveEt = null;
      cleanIvView.setOnClickListener(null);
      target.cleanIv = null;
      imgScanView.setOnClickListener(null);
      target.img_scan = null;
      saveTvView.setOnClickListener(null);
      target.saveTv = null;
      target.mRecyclerView = null;
      target.bottomAllNumTv = null;
      target.bottomActualNumTv = null;
      target.bottomEndTv = null;
      tireTvView.setOnClickListener(null);
      target.tireTv = null;
      target.TssaveTv = null;
      target.mTelescopicLl = null;
    }
  }
}
