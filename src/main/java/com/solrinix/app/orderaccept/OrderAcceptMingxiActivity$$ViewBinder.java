/*
 * Connects the views of OrderAcceptMingxiActivity to its fields with Butter Knife. bind looks up
 * each required view by id in the source, casts it to the field's type and assigns it, then
 * returns an unbinder tied to that activity. The unbinder sets the same seven fields to null so
 * the activity stops holding views, and it can run only once.
 */
package com.solrinix.app.orderaccept;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

/**
 * Binds the back button, the list and the four total views of OrderAcceptMingxiActivity. The back
 * button's click is set by the activity itself.
 */
public class OrderAcceptMingxiActivity$$ViewBinder<T extends OrderAcceptMingxiActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // When the layout lacks the id, findRequiredView fails with an error naming the field instead
    // of leaving the field null; the description string is used only in that message.
    target.ibBack = finder.castView(finder.findRequiredView(source, R.id.ib_back, "field 'ibBack'"), R.id.ib_back, "field 'ibBack'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    target.tv_sumNum = finder.castView(finder.findRequiredView(source, R.id.tv_sumNum, "field 'tv_sumNum'"), R.id.tv_sumNum, "field 'tv_sumNum'");
    target.tv_sumMoney = finder.castView(finder.findRequiredView(source, R.id.tv_sumMoney, "field 'tv_sumMoney'"), R.id.tv_sumMoney, "field 'tv_sumMoney'");
    target.tv_sumDivMoney = finder.castView(finder.findRequiredView(source, R.id.tv_sumDivMoney, "field 'tv_sumDivMoney'"), R.id.tv_sumDivMoney, "field 'tv_sumDivMoney'");
    target.tv_sumJsMoney = finder.castView(finder.findRequiredView(source, R.id.tv_sumJsMoney, "field 'tv_sumJsMoney'"), R.id.tv_sumJsMoney, "field 'tv_sumJsMoney'");
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OrderAcceptMingxiActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each unbinder must be used
      // exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.ibBack = null;
      target.tvTitle = null;
      target.mRecyclerView = null;
      target.tv_sumNum = null;
      target.tv_sumMoney = null;
      target.tv_sumDivMoney = null;
      target.tv_sumJsMoney = null;
      // Clearing the reference lets the activity be collected and marks this unbinder as spent.
      this.target = null;
    }
  }
}
