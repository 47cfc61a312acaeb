/*
 * Wires PdfActivity's annotated view fields and its click handler to the inflated layout, and
 * returns an Unbinder that undoes that wiring. bind looks up each required view by id, casts it to
 * the field's type and assigns it. The three clickable views (back button, cancel and OK text)
 * also get a listener that forwards to target.onClick, and they are kept in the unbinder so those
 * listeners can be removed later. Each returned unbinder may be used only once.
 */
package com.solrinix.app.client;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.barteksc.pdfviewer.PDFView;
import com.solrinix.zhichengsoft.R;

public class PdfActivity$$ViewBinder<T extends PdfActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is used in the error Butter Knife raises when the id is absent from
    // the layout, so a missing required view fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
    // Kept so unbind can clear this listener; the target's field is nulled there, so the view has
    // to be held here as well.
    unbinder.ibBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps before forwarding to the activity's
    // single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pdfView = finder.castView((View) finder.findRequiredView(source, R.id.pdfView, "field 'pdfView'"), R.id.pdfView, "field 'pdfView'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    unbinder.tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
    unbinder.tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.ll_bottom = finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'"), R.id.ll_bottom, "field 'll_bottom'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PdfActivity> implements Unbinder {
    private T target;

    View ibBackView;

    View tvCancelView;

    View tvOkView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "already unbound" flag: it is nulled after the first unbind, so a
      // second call throws instead of touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed before the fields are nulled so the anonymous listeners, which
      // capture the target, no longer keep the activity reachable from its views.
      ibBackView.setOnClickListener(null);
      target.ib_back = null;
      target.pdfView = null;
      tvCancelView.setOnClickListener(null);
      target.tv_cancel = null;
      tvOkView.setOnClickListener(null);
      target.tv_ok = null;
      target.tv_title = null;
      target.ll_bottom = null;
    }
  }
}
