/*
 * Binds the add-tag screen's title bar, tag input, add button, tag list and delete menu into
 * AddTagActivity's fields. Five of the nine views get click listeners: the back, right, add,
 * delete and select-all buttons. Each passes the clicked view to the same target.onClick(View).
 * Lookups run in the order written, and the first missing id or wrong type aborts the constructor
 * with the field name from its description string. unbind() undoes all of this once: fields first,
 * then listeners, then the target reference.
 */
package com.syvilor.chat.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.syvilor.chat.R;

public class AddTagActivityUnbinder<T extends AddTagActivity> implements Unbinder {
  protected T target;

  private View ibPublicLeftView;

  private View ibPublicRightView;

  /**
   * The three button views below are stored for the same reason as the two above: to detach their
   * listeners after the activity's fields are nulled.
   */
  private View btnAddTagView;

  private View btnDeleteTagsView;

  private View btnSelectAllView;

  public AddTagActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // One local is reused for each clickable view, because each needs both the cast into the field
    // and a listener.
    View view;
    target.tvPublicTitle = finder.findRequiredViewAsType(source, R.id.tv_public_title, "field 'tvPublicTitle'", TextView.class);
    // findRequiredView returns the raw View so it can also be kept for unbind(). castView then
    // checks that view against ImageButton and fails, naming the field, if the type does not
    // match.
    view = finder.findRequiredView(source, R.id.ib_public_left, "field 'ibPublicLeft' and method 'onClick'");
    target.ibPublicLeft = finder.castView(view, R.id.ib_public_left, "field 'ibPublicLeft'", ImageButton.class);
    ibPublicLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_public_right, "field 'ibPublicRight' and method 'onClick'");
    target.ibPublicRight = finder.castView(view, R.id.ib_public_right, "field 'ibPublicRight'", ImageButton.class);
    ibPublicRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The input field, tag list and delete menu are only assigned. They get no listener here, so
    // they have no stored view.
    target.etTagInput = finder.findRequiredViewAsType(source, R.id.et_tag_input, "field 'etTagInput'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_add_tag, "field 'btnAddTag' and method 'onClick'");
    target.btnAddTag = finder.castView(view, R.id.btn_add_tag, "field 'btnAddTag'", Button.class);
    btnAddTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvTags = finder.findRequiredViewAsType(source, R.id.rv_tags, "field 'rvTags'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.btn_delete_tags, "field 'btnDeleteTags' and method 'onClick'");
    target.btnDeleteTags = finder.castView(view, R.id.btn_delete_tags, "field 'btnDeleteTags'", Button.class);
    btnDeleteTagsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llDeleteTagMenu = finder.findRequiredViewAsType(source, R.id.ll_delete_tag_menu, "field 'llDeleteTagMenu'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.btn_select_all, "field 'btnSelectAll' and method 'onClick'");
    target.btnSelectAll = finder.castView(view, R.id.btn_select_all, "field 'btnSelectAll'", Button.class);
    btnSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The guard makes a second unbind() fail loudly instead of detaching listeners from already
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPublicTitle = null;
    target.ibPublicLeft = null;
    target.ibPublicRight = null;
    target.etTagInput = null;
    target.btnAddTag = null;
    target.rvTags = null;
    target.btnDeleteTags = null;
    target.llDeleteTagMenu = null;
    target.btnSelectAll = null;

    // Listeners are detached through the stored views, because target's fields were already nulled
    // just above.
    ibPublicLeftView.setOnClickListener(null);
    ibPublicLeftView = null;
    ibPublicRightView.setOnClickListener(null);
    ibPublicRightView = null;
    btnAddTagView.setOnClickListener(null);
    btnAddTagView = null;
    btnDeleteTagsView.setOnClickListener(null);
    btnDeleteTagsView = null;
    btnSelectAllView.setOnClickListener(null);
    btnSelectAllView = null;

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
