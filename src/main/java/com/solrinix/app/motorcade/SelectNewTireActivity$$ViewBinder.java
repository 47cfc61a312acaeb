/*
 * Binds the views of SelectNewTireActivity's layout into its fields and sends clicks on eleven of
 * them to the activity's onViewClicked method. bind looks up each view through the Finder and
 * casts it to the field's type. For each clickable view it also keeps the raw view in an
 * InnerUnbinder so the listener can be removed later. The returned InnerUnbinder holds the target
 * until unbind is called once, which clears every listener it stored and nulls every bound field.
 * bind must run after the layout is set, or the required lookups cannot find the views.
 */
package com.solrinix.app.motorcade;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solrinix.zhichengsoft.R;

/**
 * Generic over T so the same binding also serves subclasses of SelectNewTireActivity, since it
 * only touches fields and onViewClicked declared there.
 */
public class SelectNewTireActivity$$ViewBinder<T extends SelectNewTireActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // found; createUnbinder is the hook a subclass of this binder can override to supply its own
    // unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is what the Finder reports if the id is missing from source or the
    // view has the wrong type, naming both the field and the click method that depend on it.
    view = (View) finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    // castView checks the found view against ImageButton; the unbinder keeps the raw view rather
    // than the field, so removing the listener still works after the field has been nulled.
    target.ibBack = (ImageButton) finder.castView(view, R.id.ib_back, "field 'ibBack'");
    unbinder.ibBackView = view;
    // Each clickable view gets its own DebouncingOnClickListener, which filters rapid repeated
    // clicks before calling doClick; every one forwards to the same onViewClicked, which tells
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling, like the title, are looked up and cast in one expression and
    // are not stored in the unbinder, since there is no listener to clear.
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_cangku, "field 'tv_cangku' and method 'onViewClicked'");
    target.tv_cangku = (TextView) finder.castView(view, R.id.tv_cangku, "field 'tv_cangku'");
    unbinder.tvCangkuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onViewClicked'");
    target.tv_type = (TextView) finder.castView(view, R.id.tv_type, "field 'tv_type'");
    unbinder.tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_tag, "field 'tv_tag' and method 'onViewClicked'");
    target.tv_tag = (TextView) finder.castView(view, R.id.tv_tag, "field 'tv_tag'");
    unbinder.tvTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_guige, "field 'tv_guige' and method 'onViewClicked'");
    target.tv_guige = (TextView) finder.castView(view, R.id.tv_guige, "field 'tv_guige'");
    unbinder.tvGuigeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_clear_cangku, "field 'iv_clear_cangku' and method 'onViewClicked'");
    target.iv_clear_cangku = (ImageView) finder.castView(view, R.id.iv_clear_cangku, "field 'iv_clear_cangku'");
    unbinder.ivClearCangkuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_clear_type, "field 'iv_clear_type' and method 'onViewClicked'");
    target.iv_clear_type = (ImageView) finder.castView(view, R.id.iv_clear_type, "field 'iv_clear_type'");
    unbinder.ivClearTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_clear_tag, "field 'iv_clear_tag' and method 'onViewClicked'");
    target.iv_clear_tag = (ImageView) finder.castView(view, R.id.iv_clear_tag, "field 'iv_clear_tag'");
    unbinder.ivClearTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_clear_guige, "field 'iv_clear_guige' and method 'onViewClicked'");
    target.iv_clear_guige = (ImageView) finder.castView(view, R.id.iv_clear_guige, "field 'iv_clear_guige'");
    unbinder.ivClearGuigeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The recycler and refresh layout are bound without listeners; the activity sets their adapter
    // and load-more behavior itself. The refresh layout field is filled from the id
    // sSmartRefreshLayout, so the field and id names differ.
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mSmartRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'"), R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onViewClicked'");
    target.tv_ok = (TextView) finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
    unbinder.tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onViewClicked'");
    target.btn_search = (Button) finder.castView(view, R.id.btn_search, "field 'btn_search'");
    unbinder.btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The goods name field is bound last and has no listener; the activity only reads its text.
    target.et_goodsName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_goodsName, "field 'et_goodsName'"), R.id.et_goodsName, "field 'et_goodsName'");
    // Returning the unbinder lets the caller release these bindings later; until unbind runs, the
    // listeners stay attached and keep a reference to target.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the eleven clickable views between bind and unbind. Its view fields are
   * package-private so bind in the outer class can fill them directly.
   */
  protected static class InnerUnbinder<T extends SelectNewTireActivity> implements Unbinder {
    @Override
    public final void unbind() {
      final T target = this.target;
      // A null target marks a finished unbind, so a second call fails with this message instead of
      // failing inside unbind(T) on a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is dropped only after unbind(target) returns; if that throws, the target stays
      // set and unbind can be called again.
      this.target = null;
    }

    private T target;

    View ibBackView;

    View tvCangkuView;

    View tvTypeView;

    View tvTagView;

    View tvGuigeView;

    View ivClearCangkuView;

    View ivClearTypeView;

    View ivClearTagView;

    View ivClearGuigeView;

    View tvOkView;

    View btnSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Removes each stored listener before nulling the matching field; clearing the listener drops
     * the view's reference to the anonymous listener that captures target. The four views without
     * listeners are only nulled. A subclass of this unbinder may override it to clear more
     * bindings.
     */
    protected void unbind(T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      tvCangkuView.setOnClickListener(null);
      target.tv_cangku = null;
      tvTypeView.setOnClickListener(null);
      target.tv_type = null;
      tvTagView.setOnClickListener(null);
      target.tv_tag = null;
      tvGuigeView.setOnClickListener(null);
      target.tv_guige = null;
      ivClearCangkuView.setOnClickListener(null);
      target.iv_clear_cangku = null;
      ivClearTypeView.setOnClickListener(null);
      target.iv_clear_type = null;
      ivClearTagView.setOnClickListener(null);
      target.iv_clear_tag = null;
      ivClearGuigeView.setOnClickListener(null);
      target.iv_clear_guige = null;
      target.mRecyclerView = null;
      target.mSmartRefreshLayout = null;
      tvOkView.setOnClickListener(null);
      target.tv_ok = null;
      btnSearchView.setOnClickListener(null);
      target.btn_search = null;
      target.et_goodsName = null;
    }
  }
}
