/*
 * Binds the activity's layout views into its fields and sends clicks on the back button, the
 * repayment-date text and the save button to the activity's onClick. It returns an unbinder that
 * undoes this. bind looks up each id in the source with findRequiredView, casts the view to the
 * field's type and assigns it. The three clickable views are also kept in the unbinder so their
 * listeners can be cleared later. The first unbind nulls the fields and removes the listeners; a
 * second call throws.
 */
package com.solrinix.app.client;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

public class ConfirmReceiptAddIouActivity$$ViewBinder<T extends ConfirmReceiptAddIouActivity> implements ViewBinder<T> {
  /**
   * Each lookup fails with an exception if the id is absent or the view has the wrong type, and
   * the quoted description names the field in that error.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onClick'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    unbinder.ibBackView = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread has
    // processed the first, so a double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.ll_number = finder.castView(finder.findRequiredView(source, R.id.ll_number, "field 'll_number'"), R.id.ll_number, "field 'll_number'");
    target.tv_number = finder.castView(finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'"), R.id.tv_number, "field 'tv_number'");
    // view_number is declared as a plain View, so it needs no castView step.
    target.view_number = finder.findRequiredView(source, R.id.view_number, "field 'view_number'");
    target.tv_clientName = finder.castView(finder.findRequiredView(source, R.id.tv_clientName, "field 'tv_clientName'"), R.id.tv_clientName, "field 'tv_clientName'");
    target.tv_identityCard = finder.castView(finder.findRequiredView(source, R.id.tv_identityCard, "field 'tv_identityCard'"), R.id.tv_identityCard, "field 'tv_identityCard'");
    target.et_debtMoney = finder.castView(finder.findRequiredView(source, R.id.et_debtMoney, "field 'et_debtMoney'"), R.id.et_debtMoney, "field 'et_debtMoney'");
    view = finder.findRequiredView(source, R.id.tv_debtExpiringDate, "field 'tv_debtExpiringDate' and method 'onClick'");
    target.tv_debtExpiringDate = finder.castView(view, R.id.tv_debtExpiringDate, "field 'tv_debtExpiringDate'");
    unbinder.debtExpiringDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
    unbinder.btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_arrow = finder.castView(finder.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow'"), R.id.iv_arrow, "field 'iv_arrow'");
    target.ll_webview = finder.castView(finder.findRequiredView(source, R.id.ll_webview, "field 'll_webview'"), R.id.ll_webview, "field 'll_webview'");
    target.ll_iou = finder.castView(finder.findRequiredView(source, R.id.ll_iou, "field 'll_iou'"), R.id.ll_iou, "field 'll_iou'");
    return unbinder;
  }

  /**
   * This is protected so a binder for a subclass can return an InnerUnbinder subclass whose
   * unbind(T) also clears the subclass's own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ConfirmReceiptAddIouActivity> implements Unbinder {
    private T target;

    /**
     * The clickable views are held here rather than read back from target, because unbind nulls
     * the target fields while it still needs the views to remove their listeners.
     */
    View ibBackView;

    View debtExpiringDateView;

    View btnSaveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A null target marks an unbinder that has already run. Setting target to null after clearing
     * makes any repeat call throw instead of touching the released activity.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed through the stored view before the field is nulled, so the view no
      // longer calls back into the activity.
      ibBackView.setOnClickListener(null);
      target.ibBack = null;

      target.tv_title = null;
      target.ll_number = null;
      target.tv_number = null;
      target.view_number = null;
      target.tv_clientName = null;
      target.tv_identityCard = null;
      target.et_debtMoney = null;
      debtExpiringDateView.setOnClickListener(null);
      target.tv_debtExpiringDate = null;
      btnSaveView.setOnClickListener(null);
      target.btn_save = null;
      target.iv_arrow = null;
      target.ll_webview = null;
      target.ll_iou = null;
    }
  }
}
