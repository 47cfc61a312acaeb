/*
 * Wires UseBalanceActivity's layout views into its fields and sends clicks on seven of them to its
 * single onViewClicked handler. bind looks up each id in the given source, casts it to the field's
 * type and stores it on the target. For each clickable view it also keeps the raw View in the
 * returned InnerUnbinder, so the listener can be removed later. That unbinder is the only handle
 * for undoing the work: its unbind clears the listeners and nulls every bound field, and it may be
 * called only once.
 */
package com.solrinix.app.receivemoney;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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

/**
 * The type bound lets a subclass of the activity reuse these bindings, since every field written
 * here is declared on UseBalanceActivity.
 */
public class UseBalanceActivity$$ViewBinder<T extends UseBalanceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as it is bound;
    // createUnbinder is the hook for supplying a subclass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source,
    // and castView fails when the view has the wrong type, so a layout mismatch shows up here
    // rather than as a null field later.
    view = (View) finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = (ImageButton) finder.castView(view, R.id.ib_back, "field 'ibBack'");
    unbinder.ibBackView = view;
    // All seven listeners forward to the same method; the debouncing base class drops a click that
    // arrives while a previous one is still pending, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_depIds, "field 'tv_depIds' and method 'onViewClicked'");
    target.tv_depIds = (TextView) finder.castView(view, R.id.tv_depIds, "field 'tv_depIds'");
    unbinder.tvDepIdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_clear_depIds, "field 'iv_clear_depIds' and method 'onViewClicked'");
    target.iv_clear_depIds = (ImageView) finder.castView(view, R.id.iv_clear_depIds, "field 'iv_clear_depIds'");
    unbinder.ivClearDepIdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_tagId, "field 'tv_tagId' and method 'onViewClicked'");
    target.tv_tagId = (TextView) finder.castView(view, R.id.tv_tagId, "field 'tv_tagId'");
    unbinder.tvTagIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_clear_tagId, "field 'iv_clear_tagId' and method 'onViewClicked'");
    target.iv_clear_tagId = (ImageView) finder.castView(view, R.id.iv_clear_tagId, "field 'iv_clear_tagId'");
    unbinder.ivClearTagIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two check boxes get no listener, so they are not recorded on the unbinder; their state
    // is only read when the activity builds a request.
    view = (View) finder.findRequiredView(source, R.id.cb_sellBalanceSign, "field 'cb_sellBalanceSign'");
    target.cb_sellBalanceSign = (CheckBox) finder.castView(view, R.id.cb_sellBalanceSign, "field 'cb_sellBalanceSign'");
    view = (View) finder.findRequiredView(source, R.id.cb_oldBalanceSign, "field 'cb_oldBalanceSign'");
    target.cb_oldBalanceSign = (CheckBox) finder.castView(view, R.id.cb_oldBalanceSign, "field 'cb_oldBalanceSign'");
    view = (View) finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onViewClicked'");
    target.btn_search = (Button) finder.castView(view, R.id.btn_search, "field 'btn_search'");
    unbinder.btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the header are also bound as fields only, with no listener to release later.
    view = (View) finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = (Button) finder.castView(view, R.id.btnSave, "field 'btnSave'");
    unbinder.btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_header1, "field 'rl_header1'");
    target.rl_header1 = (RelativeLayout) finder.castView(view, R.id.rl_header1, "field 'rl_header1'");
    // Callers must keep this object to release the bindings, because the anonymous listeners hold
    // a reference to the target until unbind runs.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and each view that received a listener; the fields are package-visible so
   * bind can fill them directly.
   */
  protected static class InnerUnbinder<T extends UseBalanceActivity> implements Unbinder {
    private T target;

    View ibBackView;

    View tvDepIdsView;

    View ivClearDepIdsView;

    View tvTagIdView;

    View ivClearTagIdView;

    View btnSearchView;

    View btnSaveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails here instead of
      // dereferencing cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The overridable step runs before the target reference is dropped so that it still receives
      // the activity.
      unbind(target);
      this.target = null;
    }

    /**
     * Listeners are removed through the saved views rather than the target's fields, because those
     * fields are nulled in this same pass.
     */
    protected void unbind(T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;

      tvDepIdsView.setOnClickListener(null);
      target.tv_depIds = null;

      ivClearDepIdsView.setOnClickListener(null);
      target.iv_clear_depIds = null;

      tvTagIdView.setOnClickListener(null);
      target.tv_tagId = null;

      ivClearTagIdView.setOnClickListener(null);
      target.iv_clear_tagId = null;

      // Views that never got a listener only need their fields cleared.
      target.cb_sellBalanceSign = null;
      target.cb_oldBalanceSign = null;

      btnSearchView.setOnClickListener(null);
      target.btn_search = null;

      target.mRecyclerView = null;

      btnSaveView.setOnClickListener(null);
      target.btnSave = null;

      target.rl_header1 = null;
    }
  }
}
