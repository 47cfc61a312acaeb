/*
 * Connects the cost-type detail screen's layout views to the activity's fields and routes twelve
 * of those views' clicks to onViewClicked, using ButterKnife's ViewBinder contract. bind looks up
 * each id through the Finder, casts it into the matching activity field and, for clickable views,
 * installs a DebouncingOnClickListener and records the view on an InnerUnbinder. The unbinder
 * returned from bind is the only handle that can undo this work. Its unbind clears each recorded
 * listener and nulls every bound field on the target, and it may run only once.
 */
package com.solrinix.app.cost;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

/**
 * Ties T to CostTypeDetailActivity so that every field written below (ibBack, tvTitle, tv_ok and
 * the ll_item, tv_title and tv_content fields for rows 1 to 10) exists and is reachable from this
 * package.
 */
public class CostTypeDetailActivity$$ViewBinder<T extends CostTypeDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored on it as
    // soon as it is found; unbind later needs those stored references to detach the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source view tree, and the quoted
    // description names the field and method in that failure message. A layout without ib_back
    // therefore stops binding here, before any later field is assigned.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    // castView converts the generic View to the declared field type, which is ImageButton here,
    // and reports a mismatch using the same description.
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // The back button is remembered as a plain View because the unbinder only needs it to remove
    // the click listener.
    unbinder.ibBackView = view;
    // The debouncing listener forwards the click to target.onViewClicked, which tells the views
    // apart by id. Rapid repeat clicks are suppressed so that one tap does not finish the screen
    // or open a picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title text has no click handler, so it is only assigned to its field and is not recorded
    // on the unbinder.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // tv_ok is both a field and a click source. Its clicks go to the same onViewClicked, where the
    // R.id.tv_ok case validates the rows and returns the result.
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onViewClicked'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
    unbinder.tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Rows 1 to 10 each repeat one pattern: the LinearLayout container and the title label are
    // only assigned, while the content text view is also recorded and given a click listener.
    view = finder.findRequiredView(source, R.id.ll_item1, "field 'll_item1'");
    target.ll_item1 = finder.castView(view, R.id.ll_item1, "field 'll_item1'");
    view = finder.findRequiredView(source, R.id.tv_title1, "field 'tv_title1'");
    target.tv_title1 = finder.castView(view, R.id.tv_title1, "field 'tv_title1'");
    // Clicking a row's content text view is what opens that row's picker in onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_content1, "field 'tv_content1' and method 'onViewClicked'");
    target.tv_content1 = finder.castView(view, R.id.tv_content1, "field 'tv_content1'");
    unbinder.tvContent1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_item2, "field 'll_item2'");
    target.ll_item2 = finder.castView(view, R.id.ll_item2, "field 'll_item2'");
    view = finder.findRequiredView(source, R.id.tv_title2, "field 'tv_title2'");
    target.tv_title2 = finder.castView(view, R.id.tv_title2, "field 'tv_title2'");
    view = finder.findRequiredView(source, R.id.tv_content2, "field 'tv_content2' and method 'onViewClicked'");
    target.tv_content2 = finder.castView(view, R.id.tv_content2, "field 'tv_content2'");
    unbinder.tvContent2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_item3, "field 'll_item3'");
    target.ll_item3 = finder.castView(view, R.id.ll_item3, "field 'll_item3'");
    view = finder.findRequiredView(source, R.id.tv_title3, "field 'tv_title3'");
    target.tv_title3 = finder.castView(view, R.id.tv_title3, "field 'tv_title3'");
    view = finder.findRequiredView(source, R.id.tv_content3, "field 'tv_content3' and method 'onViewClicked'");
    target.tv_content3 = finder.castView(view, R.id.tv_content3, "field 'tv_content3'");
    unbinder.tvContent3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_item4, "field 'll_item4'");
    target.ll_item4 = finder.castView(view, R.id.ll_item4, "field 'll_item4'");
    view = finder.findRequiredView(source, R.id.tv_title4, "field 'tv_title4'");
    target.tv_title4 = finder.castView(view, R.id.tv_title4, "field 'tv_title4'");
    view = finder.findRequiredView(source, R.id.tv_content4, "field 'tv_content4' and method 'onViewClicked'");
    target.tv_content4 = finder.castView(view, R.id.tv_content4, "field 'tv_content4'");
    unbinder.tvContent4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_item5, "field 'll_item5'");
    target.ll_item5 = finder.castView(view, R.id.ll_item5, "field 'll_item5'");
    view = finder.findRequiredView(source, R.id.tv_title5, "field 'tv_title5'");
    target.tv_title5 = finder.castView(view, R.id.tv_title5, "field 'tv_title5'");
    view = finder.findRequiredView(source, R.id.tv_content5, "field 'tv_content5' and method 'onViewClicked'");
    target.tv_content5 = finder.castView(view, R.id.tv_content5, "field 'tv_content5'");
    unbinder.tvContent5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_item6, "field 'll_item6'");
    target.ll_item6 = finder.castView(view, R.id.ll_item6, "field 'll_item6'");
    view = finder.findRequiredView(source, R.id.tv_title6, "field 'tv_title6'");
    target.tv_title6 = finder.castView(view, R.id.tv_title6, "field 'tv_title6'");
    view = finder.findRequiredView(source, R.id.tv_content6, "field 'tv_content6' and method 'onViewClicked'");
    target.tv_content6 = finder.castView(view, R.id.tv_content6, "field 'tv_content6'");
    unbinder.tvContent6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_item7, "field 'll_item7'");
    target.ll_item7 = finder.castView(view, R.id.ll_item7, "field 'll_item7'");
    view = finder.findRequiredView(source, R.id.tv_title7, "field 'tv_title7'");
    target.tv_title7 = finder.castView(view, R.id.tv_title7, "field 'tv_title7'");
    view = finder.findRequiredView(source, R.id.tv_content7, "field 'tv_content7' and method 'onViewClicked'");
    target.tv_content7 = finder.castView(view, R.id.tv_content7, "field 'tv_content7'");
    unbinder.tvContent7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_item8, "field 'll_item8'");
    target.ll_item8 = finder.castView(view, R.id.ll_item8, "field 'll_item8'");
    view = finder.findRequiredView(source, R.id.tv_title8, "field 'tv_title8'");
    target.tv_title8 = finder.castView(view, R.id.tv_title8, "field 'tv_title8'");
    view = finder.findRequiredView(source, R.id.tv_content8, "field 'tv_content8' and method 'onViewClicked'");
    target.tv_content8 = finder.castView(view, R.id.tv_content8, "field 'tv_content8'");
    unbinder.tvContent8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_item9, "field 'll_item9'");
    target.ll_item9 = finder.castView(view, R.id.ll_item9, "field 'll_item9'");
    view = finder.findRequiredView(source, R.id.tv_title9, "field 'tv_title9'");
    target.tv_title9 = finder.castView(view, R.id.tv_title9, "field 'tv_title9'");
    view = finder.findRequiredView(source, R.id.tv_content9, "field 'tv_content9' and method 'onViewClicked'");
    target.tv_content9 = finder.castView(view, R.id.tv_content9, "field 'tv_content9'");
    unbinder.tvContent9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_item10, "field 'll_item10'");
    target.ll_item10 = finder.castView(view, R.id.ll_item10, "field 'll_item10'");
    view = finder.findRequiredView(source, R.id.tv_title10, "field 'tv_title10'");
    target.tv_title10 = finder.castView(view, R.id.tv_title10, "field 'tv_title10'");
    view = finder.findRequiredView(source, R.id.tv_content10, "field 'tv_content10' and method 'onViewClicked'");
    target.tv_content10 = finder.castView(view, R.id.tv_content10, "field 'tv_content10'");
    unbinder.tvContent10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Callers must keep this unbinder to release the listeners and view references later.
    return unbinder;
  }

  /**
   * This is a protected factory so that a subclass binder can supply its own InnerUnbinder
   * subclass. bind uses whatever it returns to hold the clickable views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the twelve views that received listeners: the back button, the confirm
   * text and content views 1 to 10.
   */
  protected static class InnerUnbinder<T extends CostTypeDetailActivity> implements Unbinder {
    /**
     * The target is nulled after the first unbind, which marks this unbinder as used.
     */
    private T target;

    /**
     * Each of these View fields is written once in bind and read only in unbind(T).
     */
    View ibBackView;

    View tvOkView;

    View tvContent1View;

    View tvContent2View;

    View tvContent3View;

    View tvContent4View;

    View tvContent5View;

    View tvContent6View;

    View tvContent7View;

    View tvContent8View;

    View tvContent9View;

    View tvContent10View;

    /**
     * Only the target is stored here; the view fields are filled in afterwards by bind.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws, so double unbinding is reported instead of
      // passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is cleared only after unbind(T) returns, so a subclass override still receives
      // a live target.
      target = null;
    }

    /**
     * For each clickable view, the listener is removed through the stored view before the matching
     * activity field is nulled. Views without listeners only have their fields nulled.
     */
    protected void unbind(T target) {
      // Removing the listener drops the anonymous listener's reference to the target, so the view
      // no longer holds the activity.
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      tvOkView.setOnClickListener(null);
      target.tv_ok = null;
      target.ll_item1 = null;
      target.tv_title1 = null;
      tvContent1View.setOnClickListener(null);
      target.tv_content1 = null;
      target.ll_item2 = null;
      target.tv_title2 = null;
      tvContent2View.setOnClickListener(null);
      target.tv_content2 = null;
      target.ll_item3 = null;
      target.tv_title3 = null;
      tvContent3View.setOnClickListener(null);
      target.tv_content3 = null;
      target.ll_item4 = null;
      target.tv_title4 = null;
      tvContent4View.setOnClickListener(null);
      target.tv_content4 = null;
      target.ll_item5 = null;
      target.tv_title5 = null;
      tvContent5View.setOnClickListener(null);
      target.tv_content5 = null;
      target.ll_item6 = null;
      target.tv_title6 = null;
      tvContent6View.setOnClickListener(null);
      target.tv_content6 = null;
      target.ll_item7 = null;
      target.tv_title7 = null;
      tvContent7View.setOnClickListener(null);
      target.tv_content7 = null;
      target.ll_item8 = null;
      target.tv_title8 = null;
      tvContent8View.setOnClickListener(null);
      target.tv_content8 = null;
      target.ll_item9 = null;
      target.tv_title9 = null;
      tvContent9View.setOnClickListener(null);
      target.tv_content9 = null;
      target.ll_item10 = null;
      target.tv_title10 = null;
      tvContent10View.setOnClickListener(null);
      target.tv_content10 = null;
    }
  }
}
