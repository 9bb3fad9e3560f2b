/*
 * Dialog fragment that asks for a permission. It cannot be cancelled. Its builder always supplies
 * a Content controller, which inflates the layout, sets an icon, a fixed title and an overridable
 * second title, and adds one default row. Tapping the second title is wired to a click listener.
 * Tapping the dialog's outer area is wired to a dismiss listener. The content area gets a null
 * click listener.
 */
package com.talnero.login.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnero.core.utils.ui.ClickUtils;
import com.talnero.widget.dialog.base.DialogBuilder;
import com.talnero.widget.dialog.base.DialogController;
import com.talnero.widget.dialog.base.SIDialogFragment;

import video.watchit.R;

public class PermissionDialogFragment extends SIDialogFragment {

  /**
   * Each builder creates its own Content, so selection state is not shared between dialogs.
   */
  public static Builder builder() {
    return new Builder(PermissionDialogFragment.class);
  }

  public static class Builder extends DialogBuilder {
    Content content = new Content();

    public Builder(Class clazz) {
      super(clazz);
      // Back and outside touches cannot cancel the dialog.
      setCancelable(false);
    }

    @Override
    public DialogController getController() {
      return content;
    }
  }

  public static class Content extends DialogController {
    /**
     * Starts unselected and is flipped by toggle.
     */
    boolean selected = false;


    @Override
    public int getLayoutId() {
      return R.layout.y6;
    }

    /** The user's tap on the second title: the permission is chosen, or chosen no more. */
    void toggle() {
      selected = !selected;
    }

    private void bindTitle(View parent) {
      TextView title = (TextView) parent.findViewById(R.id.adz);
      title.setText(R.string.a3c);
    }

    @Override
    public void initView(View parent) {
      ImageView imageView = (ImageView) parent.findViewById(R.id.lu);
      ClickUtils.setImage(imageView, getIconRes());

      bindTitle(parent);
      TextView secondTitle = (TextView) parent.findViewById(R.id.b3q);
      secondTitle.setText(getTitleRes());
      secondTitle.setOnClickListener(new TitleClickListener(this));

      LinearLayout rowLayout = (LinearLayout) parent.findViewById(R.id.li);
      addDefaultRow(rowLayout);

      LinearLayout contentLayout = (LinearLayout) parent.findViewById(R.id.oo);
      // This clears any click listener on the inner content.
      contentLayout.setOnClickListener(null);
      parent.setOnClickListener(new DialogDismissListener(this));
    }

    /**
     * Subclasses can override this to change the second title's text.
     */
    protected int getTitleRes() {
      return R.string.af6;
    }

    private int getIconRes() {
      return R.drawable.abs;
    }

    /**
     * Inflates one row, appends it to the given layout and sets its text. The row uses the
     * inflater's context, which comes from the controller.
     */
    private void addRow(LinearLayout rowLayout, int imageRes, int contentRes) {
      View rowView = View.inflate(context, R.layout.yd, null);
      rowLayout.addView(rowView);
      TextView content = (TextView) rowView.findViewById(R.id.ahz);
      content.setText(contentRes);
    }

    private void addDefaultRow(LinearLayout rowLayout) {
      addRow(rowLayout, R.drawable.aef, R.string.a52);
    }
  }
}
