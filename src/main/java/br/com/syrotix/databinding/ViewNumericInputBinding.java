/*
 * Wraps the view_numeric_input layout so callers get typed references to its child views without
 * searching for them again. Both inflate overloads build the view tree and hand its root to bind.
 * bind finds each required child by id and either returns a fully filled binding or throws naming
 * the first id it could not find. The root LinearLayout is reachable through getRoot and also as
 * viewNumericInputConstraint.
 */
package br.com.syrotix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.syrotix.R;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ViewNumericInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View viewNumericInputBackground;

  @NonNull
  public final LinearLayout viewNumericInputConstraint;

  @NonNull
  public final ConstraintLayout viewNumericInputConstraint2;

  @NonNull
  public final View viewNumericInputFocusLine;

  @NonNull
  public final TextView viewNumericInputValueTextView;

  /**
   * Stores the views as given; bind guarantees that none is null.
   */
  private ViewNumericInputBinding(@NonNull LinearLayout rootView,
      @NonNull View viewNumericInputBackground, @NonNull LinearLayout viewNumericInputConstraint,
      @NonNull ConstraintLayout viewNumericInputConstraint2,
      @NonNull View viewNumericInputFocusLine, @NonNull TextView viewNumericInputValueTextView) {
    this.rootView = rootView;
    this.viewNumericInputBackground = viewNumericInputBackground;
    this.viewNumericInputConstraint = viewNumericInputConstraint;
    this.viewNumericInputConstraint2 = viewNumericInputConstraint2;
    this.viewNumericInputFocusLine = viewNumericInputFocusLine;
    this.viewNumericInputValueTextView = viewNumericInputValueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNumericInputBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNumericInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so the returned view is the layout
    // root; attaching happens explicitly below.
    View root = inflater.inflate(R.layout.view_numeric_input, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNumericInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break from this block skips the return and reaches the error path, with id naming the
    // lookup that failed.
    missingId: {
      id = R.id.view_numeric_input_background;
      View viewNumericInputBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewNumericInputBackground == null) {
        break missingId;
      }

      // The root is used directly here, with no lookup, so this step can never break out; a
      // non-LinearLayout root throws ClassCastException instead.
      LinearLayout viewNumericInputConstraint = (LinearLayout) rootView;

      // Lookups keep their fixed order, so when both the constraint2 view and the focus line are
      // absent, the error names view_numeric_input_constraint2.
      id = R.id.view_numeric_input_constraint2;
      ConstraintLayout viewNumericInputConstraint2 = ViewBindings.findChildViewById(rootView, id);
      if (viewNumericInputConstraint2 == null) {
        break missingId;
      }

      id = R.id.view_numeric_input_focus_line;
      View viewNumericInputFocusLine = ViewBindings.findChildViewById(rootView, id);
      if (viewNumericInputFocusLine == null) {
        break missingId;
      }

      id = R.id.view_numeric_input_value_text_view;
      TextView viewNumericInputValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewNumericInputValueTextView == null) {
        break missingId;
      }

      return new ViewNumericInputBinding((LinearLayout) rootView, viewNumericInputBackground,
          viewNumericInputConstraint, viewNumericInputConstraint2, viewNumericInputFocusLine,
          viewNumericInputValueTextView);
    }
    // getResourceName gives the readable package:type/name form of the failing id for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
