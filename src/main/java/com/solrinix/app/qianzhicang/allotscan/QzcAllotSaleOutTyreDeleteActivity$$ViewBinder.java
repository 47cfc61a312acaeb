/*
 * Binds the activity's view fields and click handling to its inflated layout, and later undoes
 * that binding. bind looks up each required view in the source and casts it into the matching
 * field on the target. The back button, clear icon, scan icon and delete label also get a
 * debouncing listener that forwards to target.onViewClicked, and they are kept on the unbinder so
 * those listeners can be detached later. unbind clears every field and listener and then drops the
 * target, so it works once per bind.
 */
package com.solrinix.app.qianzhicang.allotscan;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.luck.picture.lib.R;

public class QzcAllotSaleOutTyreDeleteActivity$$ViewBinder<T extends QzcAllotSaleOutTyreDeleteActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as that
    // view is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the given description when the id is absent from the source, so
    // a bound field is never left null.
    target.rl_title = finder.castView(finder.<View>findRequiredView(source, R.id.rl_title, "field 'rl_title'"), R.id.rl_title, "field 'rl_title'");
    View view;
    // One lookup serves both the field cast and the click listener, so the description string
    // names both the field and the method.
    view = finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, com.solrinix.zhichengsoft.R.id.ib_back, "field 'ibBack'");
    unbinder.ibBackView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.castView(finder.<View>findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_title, "field 'tvTitle'"), com.solrinix.zhichengsoft.R.id.tv_title, "field 'tvTitle'");
    target.tireEt = finder.castView(finder.<View>findRequiredView(source, com.solrinix.zhichengsoft.R.id.tireEt, "field 'tireEt'"), com.solrinix.zhichengsoft.R.id.tireEt, "field 'tireEt'");
    view = finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.cleanIv, "field 'cleanIv' and method 'onViewClicked'");
    target.cleanIv = finder.castView(view, com.solrinix.zhichengsoft.R.id.cleanIv, "field 'cleanIv'");
    unbinder.cleanIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.img_scan, "field 'img_scan' and method 'onViewClicked'");
    target.img_scan = finder.castView(view, com.solrinix.zhichengsoft.R.id.img_scan, "field 'img_scan'");
    unbinder.imgScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.deleteTv, "field 'deleteTv' and method 'onViewClicked'");
    target.deleteTv = finder.castView(view, com.solrinix.zhichengsoft.R.id.deleteTv, "field 'deleteTv'");
    unbinder.deleteTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dataTv = finder.castView(finder.<View>findRequiredView(source, com.solrinix.zhichengsoft.R.id.dataTv, "field 'dataTv'"), com.solrinix.zhichengsoft.R.id.dataTv, "field 'dataTv'");
    target.tsTv = finder.castView(finder.<View>findRequiredView(source, com.solrinix.zhichengsoft.R.id.tsTv, "field 'tsTv'"), com.solrinix.zhichengsoft.R.id.tsTv, "field 'tsTv'");
    target.mRecyclerView = finder.castView(finder.<View>findRequiredView(source, com.solrinix.zhichengsoft.R.id.mRecyclerView, "field 'mRecyclerView'"), com.solrinix.zhichengsoft.R.id.mRecyclerView, "field 'mRecyclerView'");
    return unbinder;
  }

  /**
   * A subclass can override this factory to supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends QzcAllotSaleOutTyreDeleteActivity> implements Unbinder {
    private T target;

    /**
     * These views are held only so their click listeners can be removed in unbind. The matching
     * target fields are cleared separately.
     */
    View ibBackView;

    View cleanIvView;

    View imgScanView;

    View deleteTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of
      // dereferencing null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the recorded views and every bound field on the target is set
     * to null. The recorded view references themselves are not cleared.
     */
    protected void unbind(T target) {
      target.rl_title = null;
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      target.tireEt = null;
      cleanIvView.setOnClickListener(null);
      target.cleanIv = null;
      imgScanView.setOnClickListener(null);
      target.img_scan = null;
      deleteTvView.setOnClickListener(null);
      target.deleteTv = null;
      target.dataTv = null;
      target.tsTv = null;
      target.mRecyclerView = null;
    }
  }
}
