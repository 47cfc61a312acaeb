/*
 * Wires the order-accept detail screen's views into an OrderAcceptDetailActivity and later tears
 * that wiring down. bind looks up each view by resource id in the given source, casts it to the
 * target field's type and stores it on the activity. For clickable views it also installs a
 * debouncing listener that forwards to the activity's single onViewClicked(View) handler, and it
 * keeps that view in the InnerUnbinder it returns. bind must run before the activity's fields are
 * used. unbind may be called once on the returned object; after that the fields are null and those
 * listeners are removed.
 */
package com.solrinix.app.orderaccept;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

public class OrderAcceptDetailActivity$$ViewBinder<T extends OrderAcceptDetailActivity> implements ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes binding fail
   * at that lookup instead of leaving a null field. The quoted description names the field and,
   * where present, the click method, for that failure message. Assignments happen in order with no
   * rollback, so fields set before a failing lookup stay set.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // For views that also get a click handler, the found View is kept in the local variable. The
    // same instance is then cast into the field, saved on the unbinder and given the listener.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    unbinder.ibBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive while its shared enable flag is off. It
    // turns the flag off on a click and back on with a post to the clicked view, so a fast double
    // tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so onViewClicked must tell the sources
        // apart itself, for example by view id. Every clickable view in this method shares this
        // one handler.
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one expression and are not recorded on the
    // unbinder, since unbind only needs to null their fields.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tv_com_name = finder.castView(finder.findRequiredView(source, R.id.tv_com_name, "field 'tv_com_name'"), R.id.tv_com_name, "field 'tv_com_name'");
    target.tv_date = finder.castView(finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'"), R.id.tv_date, "field 'tv_date'");
    target.tv_number = finder.castView(finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'"), R.id.tv_number, "field 'tv_number'");
    target.tv_client = finder.castView(finder.findRequiredView(source, R.id.tv_client, "field 'tv_client'"), R.id.tv_client, "field 'tv_client'");
    target.tv_from = finder.castView(finder.findRequiredView(source, R.id.tv_from, "field 'tv_from'"), R.id.tv_from, "field 'tv_from'");
    target.tv_payStyle = finder.castView(finder.findRequiredView(source, R.id.tv_payStyle, "field 'tv_payStyle'"), R.id.tv_payStyle, "field 'tv_payStyle'");
    target.ll_getTime = finder.castView(finder.findRequiredView(source, R.id.ll_getTime, "field 'll_getTime'"), R.id.ll_getTime, "field 'll_getTime'");
    target.tv_getTime = finder.castView(finder.findRequiredView(source, R.id.tv_getTime, "field 'tv_getTime'"), R.id.tv_getTime, "field 'tv_getTime'");
    // tv_outDate follows the same three steps as ib_back: the field, the unbinder reference and
    // the listener, with clicks again forwarded to onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_outDate, "field 'tv_outDate' and method 'onViewClicked'");
    target.tv_outDate = finder.castView(view, R.id.tv_outDate, "field 'tv_outDate'");
    unbinder.tvOutDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'onViewClicked'");
    target.tv_area = finder.castView(view, R.id.tv_area, "field 'tv_area'");
    unbinder.tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dep, "field 'tv_dep' and method 'onViewClicked'");
    target.tv_dep = finder.castView(view, R.id.tv_dep, "field 'tv_dep'");
    unbinder.tvDepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_person, "field 'tv_person' and method 'onViewClicked'");
    target.tv_person = finder.castView(view, R.id.tv_person, "field 'tv_person'");
    unbinder.tvPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both price radio buttons get click listeners, so a choice between them reaches
    // onViewClicked. The two address radio buttons further down are bound as fields only.
    view = finder.findRequiredView(source, R.id.rb_price_1, "field 'rb_price_1' and method 'onViewClicked'");
    target.rb_price_1 = finder.castView(view, R.id.rb_price_1, "field 'rb_price_1'");
    unbinder.rbPrice1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_price_2, "field 'rb_price_2' and method 'onViewClicked'");
    target.rb_price_2 = finder.castView(view, R.id.rb_price_2, "field 'rb_price_2'");
    unbinder.rbPrice2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is set on cb_generate here, so toggling it does not reach onViewClicked through
    // this binder.
    target.cb_generate = finder.castView(finder.findRequiredView(source, R.id.cb_generate, "field 'cb_generate'"), R.id.cb_generate, "field 'cb_generate'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail' and method 'onViewClicked'");
    target.tv_detail = finder.castView(view, R.id.tv_detail, "field 'tv_detail'");
    unbinder.tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView is only bound here; no layout manager or adapter is set in this class.
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    target.et_remark = finder.castView(finder.findRequiredView(source, R.id.et_remark, "field 'et_remark'"), R.id.et_remark, "field 'et_remark'");
    view = finder.findRequiredView(source, R.id.tv_return_date, "field 'tv_return_date' and method 'onViewClicked'");
    target.tv_return_date = finder.castView(view, R.id.tv_return_date, "field 'tv_return_date'");
    unbinder.tvReturnDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_invoice_type, "field 'tv_invoice_type' and method 'onViewClicked'");
    target.tv_invoice_type = finder.castView(view, R.id.tv_invoice_type, "field 'tv_invoice_type'");
    unbinder.tvInvoiceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_js_style, "field 'tv_js_style' and method 'onViewClicked'");
    target.tv_js_style = finder.castView(view, R.id.tv_js_style, "field 'tv_js_style'");
    unbinder.tvJsStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_outstore_style, "field 'tv_outstore_style' and method 'onViewClicked'");
    target.tv_outstore_style = finder.castView(view, R.id.tv_outstore_style, "field 'tv_outstore_style'");
    unbinder.tvOutstoreStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wl_com, "field 'tv_wl_com' and method 'onViewClicked'");
    target.tv_wl_com = finder.castView(view, R.id.tv_wl_com, "field 'tv_wl_com'");
    unbinder.tvWlComView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_sumNum = finder.castView(finder.findRequiredView(source, R.id.tv_sumNum, "field 'tv_sumNum'"), R.id.tv_sumNum, "field 'tv_sumNum'");
    target.tv_sumMoney = finder.castView(finder.findRequiredView(source, R.id.tv_sumMoney, "field 'tv_sumMoney'"), R.id.tv_sumMoney, "field 'tv_sumMoney'");
    target.tv_sumDivMoney = finder.castView(finder.findRequiredView(source, R.id.tv_sumDivMoney, "field 'tv_sumDivMoney'"), R.id.tv_sumDivMoney, "field 'tv_sumDivMoney'");
    target.tv_sumJsMoney = finder.castView(finder.findRequiredView(source, R.id.tv_sumJsMoney, "field 'tv_sumJsMoney'"), R.id.tv_sumJsMoney, "field 'tv_sumJsMoney'");
    view = finder.findRequiredView(source, R.id.tv_operate, "field 'tv_operate' and method 'onViewClicked'");
    target.tv_operate = finder.castView(view, R.id.tv_operate, "field 'tv_operate'");
    unbinder.tvOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_date_area = finder.castView(finder.findRequiredView(source, R.id.ll_date_area, "field 'll_date_area'"), R.id.ll_date_area, "field 'll_date_area'");
    target.ll_dep_person = finder.castView(finder.findRequiredView(source, R.id.ll_dep_person, "field 'll_dep_person'"), R.id.ll_dep_person, "field 'll_dep_person'");
    target.ll_return_date = finder.castView(finder.findRequiredView(source, R.id.ll_return_date, "field 'll_return_date'"), R.id.ll_return_date, "field 'll_return_date'");
    // view_return_date is assigned the found View with no castView step, so its field accepts a
    // plain View. Like the other lookups, it still fails if the id is missing.
    target.view_return_date = finder.findRequiredView(source, R.id.view_return_date, "field 'view_return_date'");
    target.ll_address = finder.castView(finder.findRequiredView(source, R.id.ll_address, "field 'll_address'"), R.id.ll_address, "field 'll_address'");
    // The address radio buttons and the EditText fields that follow get no listener here, so
    // changes to them do not reach onViewClicked through this binder.
    target.rb_address_1 = finder.castView(finder.findRequiredView(source, R.id.rb_address_1, "field 'rb_address_1'"), R.id.rb_address_1, "field 'rb_address_1'");
    target.rb_address_2 = finder.castView(finder.findRequiredView(source, R.id.rb_address_2, "field 'rb_address_2'"), R.id.rb_address_2, "field 'rb_address_2'");
    target.et_tradePlace = finder.castView(finder.findRequiredView(source, R.id.et_tradePlace, "field 'et_tradePlace'"), R.id.et_tradePlace, "field 'et_tradePlace'");
    view = finder.findRequiredView(source, R.id.tv_clientPersonnelName, "field 'tv_clientPersonnelName' and method 'onViewClicked'");
    target.tv_clientPersonnelName = finder.castView(view, R.id.tv_clientPersonnelName, "field 'tv_clientPersonnelName'");
    unbinder.tvClientPersonnelNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_clientTel = finder.castView(finder.findRequiredView(source, R.id.et_clientTel, "field 'et_clientTel'"), R.id.et_clientTel, "field 'et_clientTel'");
    target.et_clientMobile = finder.castView(finder.findRequiredView(source, R.id.et_clientMobile, "field 'et_clientMobile'"), R.id.et_clientMobile, "field 'et_clientMobile'");
    target.et_clientAddress = finder.castView(finder.findRequiredView(source, R.id.et_clientAddress, "field 'et_clientAddress'"), R.id.et_clientAddress, "field 'et_clientAddress'");
    // The six arrow images are bound as fields only, with no click handling.
    target.iv_arrow_1 = finder.castView(finder.findRequiredView(source, R.id.iv_arrow_1, "field 'iv_arrow_1'"), R.id.iv_arrow_1, "field 'iv_arrow_1'");
    target.iv_arrow_2 = finder.castView(finder.findRequiredView(source, R.id.iv_arrow_2, "field 'iv_arrow_2'"), R.id.iv_arrow_2, "field 'iv_arrow_2'");
    target.iv_arrow_3 = finder.castView(finder.findRequiredView(source, R.id.iv_arrow_3, "field 'iv_arrow_3'"), R.id.iv_arrow_3, "field 'iv_arrow_3'");
    target.iv_arrow_4 = finder.castView(finder.findRequiredView(source, R.id.iv_arrow_4, "field 'iv_arrow_4'"), R.id.iv_arrow_4, "field 'iv_arrow_4'");
    target.iv_arrow_5 = finder.castView(finder.findRequiredView(source, R.id.iv_arrow_5, "field 'iv_arrow_5'"), R.id.iv_arrow_5, "field 'iv_arrow_5'");
    target.iv_arrow_6 = finder.castView(finder.findRequiredView(source, R.id.iv_arrow_6, "field 'iv_arrow_6'"), R.id.iv_arrow_6, "field 'iv_arrow_6'");
    // tv_file is the last clickable view; its reference is stored so that unbind can detach its
    // listener too.
    view = finder.findRequiredView(source, R.id.tv_file, "field 'tv_file' and method 'onViewClicked'");
    target.tv_file = finder.castView(view, R.id.tv_file, "field 'tv_file'");
    unbinder.tvFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The returned Unbinder holds the target and the clickable views. The caller keeps it so it
    // can call unbind later.
    return unbinder;
  }

  /**
   * This protected factory lets a subclass binder return its own InnerUnbinder subclass, for
   * example one whose unbind(T) also clears fields it adds. bind calls it once per binding.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds what unbind needs: the bound activity and each view that got a click listener in bind.
   */
  protected static class InnerUnbinder<T extends OrderAcceptDetailActivity> implements Unbinder {
    /**
     * target is non-null from construction until the first unbind; a null value marks the bindings
     * as already cleared.
     */
    private T target;

    /**
     * Each View field here is the same instance that received a DebouncingOnClickListener in bind.
     * It is used only to set that listener back to null.
     */
    View ibBackView;

    View tvOutDateView;

    View tvAreaView;

    View tvDepView;

    View tvPersonView;

    View rbPrice1View;

    View rbPrice2View;

    View tvDetailView;

    View tvReturnDateView;

    View tvInvoiceTypeView;

    View tvJsStyleView;

    View tvOutstoreStyleView;

    View tvWlComView;

    View tvOperateView;

    View tvClientPersonnelNameView;

    View tvFileView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * unbind is final so subclasses cannot skip the one-shot check or the clearing of target; they
     * override unbind(T) instead.
     */
    @Override
    public final void unbind() {
      // A second call throws IllegalStateException instead of running the clearing again on an
      // already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The per-field clearing runs before target is nulled because it needs the target reference
      // passed in.
      unbind(target);
      target = null;
    }

    /**
     * Removes the click listeners from the stored views and sets every field that bind assigned on
     * the target back to null, in the same order bind set them. After this the activity no longer
     * holds these views. There are no null checks, so it assumes bind ran to the end and stored
     * every clickable view.
     */
    protected void unbind(T target) {
      // Each listener is detached through the stored View, not through the target field, and
      // before the matching field is cleared.
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      target.tv_com_name = null;
      target.tv_date = null;
      target.tv_number = null;
      target.tv_client = null;
      target.tv_from = null;
      target.tv_payStyle = null;
      target.ll_getTime = null;
      target.tv_getTime = null;
      tvOutDateView.setOnClickListener(null);
      target.tv_outDate = null;
      tvAreaView.setOnClickListener(null);
      target.tv_area = null;
      tvDepView.setOnClickListener(null);
      target.tv_dep = null;
      tvPersonView.setOnClickListener(null);
      target.tv_person = null;
      rbPrice1View.setOnClickListener(null);
      target.rb_price_1 = null;
      rbPrice2View.setOnClickListener(null);
      target.rb_price_2 = null;
      target.cb_generate = null;
      tvDetailView.setOnClickListener(null);
      target.tv_detail = null;
      target.mRecyclerView = null;
      target.et_remark = null;
      tvReturnDateView.setOnClickListener(null);
      target.tv_return_date = null;
      tvInvoiceTypeView.setOnClickListener(null);
      target.tv_invoice_type = null;
      tvJsStyleView.setOnClickListener(null);
      target.tv_js_style = null;
      tvOutstoreStyleView.setOnClickListener(null);
      target.tv_outstore_style = null;
      tvWlComView.setOnClickListener(null);
      target.tv_wl_com = null;
      target.tv_sumNum = null;
      target.tv_sumMoney = null;
      target.tv_sumDivMoney = null;
      target.tv_sumJsMoney = null;
      tvOperateView.setOnClickListener(null);
      target.tv_operate = null;
      target.ll_date_area = null;
      target.ll_dep_person = null;
      target.ll_return_date = null;
      target.view_return_date = null;
      target.ll_address = null;
      target.rb_address_1 = null;
      target.rb_address_2 = null;
      target.et_tradePlace = null;
      tvClientPersonnelNameView.setOnClickListener(null);
      target.tv_clientPersonnelName = null;
      target.et_clientTel = null;
      target.et_clientMobile = null;
      target.et_clientAddress = null;
      target.iv_arrow_1 = null;
      target.iv_arrow_2 = null;
      target.iv_arrow_3 = null;
      target.iv_arrow_4 = null;
      target.iv_arrow_5 = null;
      target.iv_arrow_6 = null;
      tvFileView.setOnClickListener(null);
      target.tv_file = null;
    }
  }
}
