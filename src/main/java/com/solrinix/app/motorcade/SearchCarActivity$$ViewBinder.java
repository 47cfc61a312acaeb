/*
 * Connects the search-car screen's views to a SearchCarActivity. bind looks up each required view
 * in the source and casts it into the matching field on the target. On six views (the back button,
 * the company and car-type texts, the two clear icons and the search button) it also attaches a
 * debouncing click listener that forwards to target.onViewClicked. Each of those six views is
 * recorded in the returned InnerUnbinder, whose unbind later removes the listeners and nulls the
 * target's fields, and which can be used only once.
 */
package com.solrinix.app.motorcade;

import android.view.View;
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

public class SearchCarActivity$$ViewBinder<T extends SearchCarActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored in it as soon as it
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the view is absent, and the
    // description names the field and method for that error.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // Keeping this exact view instance lets unbind remove the listener even after the target's
    // field has been set to null.
    unbinder.view2131231448 = view;
    // The debouncing listener keeps a quick repeated tap from reaching onViewClicked twice, so the
    // back or search action does not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click method are only found and cast, and nothing is stored in the unbinder
    // because there is no listener to remove later.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onViewClicked'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    unbinder.view2131234066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_number = finder.castView(finder.findRequiredView(source, R.id.et_number, "field 'et_number'"), R.id.et_number, "field 'et_number'");
    target.et_tag = finder.castView(finder.findRequiredView(source, R.id.et_tag, "field 'et_tag'"), R.id.et_tag, "field 'et_tag'");
    view = finder.findRequiredView(source, R.id.tv_cartype, "field 'tvCartype' and method 'onViewClicked'");
    target.tvCartype = finder.castView(view, R.id.tv_cartype, "field 'tvCartype'");
    unbinder.view2131233959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    // The field mSmartRefreshLayout is bound from the id sSmartRefreshLayout, so the layout and
    // the activity must both keep these exact spellings.
    target.mSmartRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'"), R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_clear_company, "field 'iv_clear_company' and method 'onViewClicked'");
    target.iv_clear_company = finder.castView(view, R.id.iv_clear_company, "field 'iv_clear_company'");
    unbinder.view2131232028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_cartype, "field 'iv_clear_cartype' and method 'onViewClicked'");
    target.iv_clear_cartype = finder.castView(view, R.id.iv_clear_cartype, "field 'iv_clear_cartype'");
    unbinder.view2131232018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_count = finder.castView(finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'"), R.id.tv_count, "field 'tv_count'");
    // btn_search has no field on the target, only the click method, so just the listener and its
    // unbinder slot are set.
    view = finder.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    unbinder.view2131230969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can return its own InnerUnbinder subtype
   * without changing bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind and every view that received a listener, so that each one can be
   * detached.
   */
  protected static class InnerUnbinder<T extends SearchCarActivity> implements Unbinder {
    View view2131231448;
    View view2131234066;
    private T target;
    View view2131233959;
    View view2131232028;
    View view2131232018;
    View view2131230969;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target becomes null after the first unbind, so a second call throws instead of clearing
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The reference is dropped only after the fields are cleared, which is what makes the check
      // above detect a repeated call.
      this.target = null;
    }

    protected void unbind(T target) {
      // After this method the activity's view fields are null, so activity code that runs after
      // unbinding must not touch them.
      view2131231448.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      view2131234066.setOnClickListener(null);
      target.tvCompany = null;
      target.et_number = null;
      target.et_tag = null;
      view2131233959.setOnClickListener(null);
      target.tvCartype = null;
      target.mRecyclerView = null;
      target.mSmartRefreshLayout = null;
      view2131232028.setOnClickListener(null);
      target.iv_clear_company = null;
      view2131232018.setOnClickListener(null);
      target.iv_clear_cartype = null;
      target.tv_count = null;
      view2131230969.setOnClickListener(null);
    }
  }
}
