/*
 * Ties the activity's layout views to its fields, sends clicks on the back, clear, scan and delete
 * views to onViewClicked, and returns an unbinder that undoes this. bind looks up each view by
 * resource id in source and casts it to the field's type. For the four clickable views it also
 * keeps the view in the unbinder and attaches a debouncing listener. The unbinder later removes
 * those listeners and nulls every field. bind must run before the activity reads these fields, and
 * unbind may be called only once.
 */
package com.solrinix.app.qianzhicang.tirescan;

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

import com.solrinix.zhichengsoft.R;

public class QzcSaleOutTyreDeleteActivity$$ViewBinder<T extends QzcSaleOutTyreDeleteActivity>
    implements ViewBinder<T> {
  /**
   * findRequiredView fails when the source has no view with that id, and the description string
   * names the field in the error.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored in it as soon as it
    // is found.
    QzcSaleOutTyreDeleteActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // This id comes from the picture library's R class rather than the app's own R, so that
    // library's layout ids must match the activity's layout.
    target.rl_title = finder.castView(finder.findRequiredView(source, com.luck.picture.lib.R.id.rl_title, "field 'rl_title'"), com.luck.picture.lib.R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // Keeping the raw view lets unbind remove the listener even after the target's field has been
    // nulled.
    unbinder.ibBackView = view;
    // ButterKnife's debouncing listener ignores a click that follows another too quickly, so fast
    // repeat taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tireEt = finder.castView(finder.findRequiredView(source, R.id.tireEt, "field 'tireEt'"), R.id.tireEt, "field 'tireEt'");
    view = finder.findRequiredView(source, R.id.cleanIv, "field 'cleanIv' and method 'onViewClicked'");
    target.cleanIv = finder.castView(view, R.id.cleanIv, "field 'cleanIv'");
    unbinder.cleanIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_scan, "field 'img_scan' and method 'onViewClicked'");
    target.img_scan = finder.castView(view, R.id.img_scan, "field 'img_scan'");
    unbinder.imgScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deleteTv, "field 'deleteTv' and method 'onViewClicked'");
    target.deleteTv = finder.castView(view, R.id.deleteTv, "field 'deleteTv'");
    unbinder.deleteTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dataTv = finder.castView(finder.findRequiredView(source, R.id.dataTv, "field 'dataTv'"), R.id.dataTv, "field 'dataTv'");
    target.tsTv = finder.castView(finder.findRequiredView(source, R.id.tsTv, "field 'tsTv'"), R.id.tsTv, "field 'tsTv'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own InnerUnbinder subtype.
   */
  protected QzcSaleOutTyreDeleteActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new QzcSaleOutTyreDeleteActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the four views that got click listeners, because only those need work
   * beyond nulling a field.
   */
  protected static class InnerUnbinder<T extends QzcSaleOutTyreDeleteActivity> implements Unbinder {
    private T target;

    View ibBackView;

    View cleanIvView;

    View imgScanView;

    View deleteTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first call target is null, so a second call fails here instead of touching
      // fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed next to its field being nulled. The other views only have their
     * fields cleared because they never got listeners.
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
