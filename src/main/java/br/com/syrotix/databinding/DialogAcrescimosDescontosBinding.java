/*
 * Binds fifteen required child views of the dialog_acrescimos_descontos layout, among them four
 * NumericInput fields, a CurrencyTextView and two AppCompatButtons, under a LinearLayout root.
 * inflate creates the tree and passes its root to bind. bind finds each child in a fixed order and
 * only then calls the private constructor, so a returned object never holds a missing view. The
 * fields are final and set once, so the binding stays tied to the one view tree it was built from.
 */
package br.com.syrotix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.syrotix.R;
import br.com.syrotix.widget.CurrencyTextView;
import br.com.syrotix.widget.NumericInput;

public final class DialogAcrescimosDescontosBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(); it is the very View that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton cardDialogCloseCompatbutton;

  @NonNull
  public final ImageView cardDialogCloseIcon;

  @NonNull
  public final AppCompatButton cardDialogConfirmButton;

  @NonNull
  public final ImageView dialogAcrescimosDescontosAcrescimoImageView;

  /**
   * The amount and percentage inputs for each side are separate views; nothing in this class keeps
   * their values in step.
   */
  @NonNull
  public final NumericInput dialogAcrescimosDescontosAcrescimoNumericInput;

  @NonNull
  public final NumericInput dialogAcrescimosDescontosAcrescimoPercentualNumericInput;

  @NonNull
  public final TextView dialogAcrescimosDescontosAcrescimoTextView;

  /**
   * A nested ConstraintLayout. Unlike the root it is not cast explicitly, but the generic lookup
   * still checks its type on assignment, so a different widget under this id throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout dialogAcrescimosDescontosContainer;

  @NonNull
  public final ImageView dialogAcrescimosDescontosDescImageView;

  @NonNull
  public final NumericInput dialogAcrescimosDescontosDescontoNumericInput;

  @NonNull
  public final NumericInput dialogAcrescimosDescontosDescontoPercentualNumericInput;

  @NonNull
  public final TextView dialogAcrescimosDescontosDescontoTextView;

  @NonNull
  public final LinearLayout dialogAcrescimosDescontosTopBar;

  @NonNull
  public final CurrencyTextView dialogAcrescimosDescontosTotal;

  @NonNull
  public final TextView dialogAcrescimosDescontosTotalTextView;

  /**
   * Private, so instances come only from bind after all fifteen lookups succeed; the arguments are
   * stored unchanged in the same order.
   */
  private DialogAcrescimosDescontosBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton cardDialogCloseCompatbutton, @NonNull ImageView cardDialogCloseIcon,
      @NonNull AppCompatButton cardDialogConfirmButton,
      @NonNull ImageView dialogAcrescimosDescontosAcrescimoImageView,
      @NonNull NumericInput dialogAcrescimosDescontosAcrescimoNumericInput,
      @NonNull NumericInput dialogAcrescimosDescontosAcrescimoPercentualNumericInput,
      @NonNull TextView dialogAcrescimosDescontosAcrescimoTextView,
      @NonNull ConstraintLayout dialogAcrescimosDescontosContainer,
      @NonNull ImageView dialogAcrescimosDescontosDescImageView,
      @NonNull NumericInput dialogAcrescimosDescontosDescontoNumericInput,
      @NonNull NumericInput dialogAcrescimosDescontosDescontoPercentualNumericInput,
      @NonNull TextView dialogAcrescimosDescontosDescontoTextView,
      @NonNull LinearLayout dialogAcrescimosDescontosTopBar,
      @NonNull CurrencyTextView dialogAcrescimosDescontosTotal,
      @NonNull TextView dialogAcrescimosDescontosTotalTextView) {
    this.rootView = rootView;
    this.cardDialogCloseCompatbutton = cardDialogCloseCompatbutton;
    this.cardDialogCloseIcon = cardDialogCloseIcon;
    this.cardDialogConfirmButton = cardDialogConfirmButton;
    this.dialogAcrescimosDescontosAcrescimoImageView = dialogAcrescimosDescontosAcrescimoImageView;
    this.dialogAcrescimosDescontosAcrescimoNumericInput = dialogAcrescimosDescontosAcrescimoNumericInput;
    this.dialogAcrescimosDescontosAcrescimoPercentualNumericInput = dialogAcrescimosDescontosAcrescimoPercentualNumericInput;
    this.dialogAcrescimosDescontosAcrescimoTextView = dialogAcrescimosDescontosAcrescimoTextView;
    this.dialogAcrescimosDescontosContainer = dialogAcrescimosDescontosContainer;
    this.dialogAcrescimosDescontosDescImageView = dialogAcrescimosDescontosDescImageView;
    this.dialogAcrescimosDescontosDescontoNumericInput = dialogAcrescimosDescontosDescontoNumericInput;
    this.dialogAcrescimosDescontosDescontoPercentualNumericInput = dialogAcrescimosDescontosDescontoPercentualNumericInput;
    this.dialogAcrescimosDescontosDescontoTextView = dialogAcrescimosDescontosDescontoTextView;
    this.dialogAcrescimosDescontosTopBar = dialogAcrescimosDescontosTopBar;
    this.dialogAcrescimosDescontosTotal = dialogAcrescimosDescontosTotal;
    this.dialogAcrescimosDescontosTotalTextView = dialogAcrescimosDescontosTotalTextView;
  }

  /**
   * The root held here is what a caller adds to a window or parent; every other field is one of
   * its descendants.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAcrescimosDescontosBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the layout file are dropped and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAcrescimosDescontosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so root is always the inflated LinearLayout and
    // not the parent.
    View root = inflater.inflate(R.layout.dialog_acrescimos_descontos, parent, false);
    // Needs a non-null parent when true; with null, addView throws NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAcrescimosDescontosBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each break leaves the block with id holding the last id tried. If the first three views
    // exist but dialog_acrescimos_descontos_acrescimo_image_view does not, that name is reported
    // and the other eleven lookups are skipped.
    missingId: {
      id = R.id.card_dialog_close_compatbutton;
      AppCompatButton cardDialogCloseCompatbutton = ViewBindings.findChildViewById(rootView, id);
      if (cardDialogCloseCompatbutton == null) {
        break missingId;
      }

      id = R.id.card_dialog_close_icon;
      ImageView cardDialogCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardDialogCloseIcon == null) {
        break missingId;
      }

      id = R.id.card_dialog_confirm_button;
      AppCompatButton cardDialogConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (cardDialogConfirmButton == null) {
        break missingId;
      }

      id = R.id.dialog_acrescimos_descontos_acrescimo_image_view;
      ImageView dialogAcrescimosDescontosAcrescimoImageView = ViewBindings.findChildViewById(rootView, id);
      if (dialogAcrescimosDescontosAcrescimoImageView == null) {
        break missingId;
      }

      // The amount and the percentage input are looked up under two ids, so a layout with only one
      // of them fails here or at the next lookup.
      id = R.id.dialog_acrescimos_descontos_acrescimo_numeric_input;
      NumericInput dialogAcrescimosDescontosAcrescimoNumericInput = ViewBindings.findChildViewById(rootView, id);
      if (dialogAcrescimosDescontosAcrescimoNumericInput == null) {
        break missingId;
      }

      id = R.id.dialog_acrescimos_descontos_acrescimo_percentual_numeric_input;
      NumericInput dialogAcrescimosDescontosAcrescimoPercentualNumericInput = ViewBindings.findChildViewById(rootView, id);
      if (dialogAcrescimosDescontosAcrescimoPercentualNumericInput == null) {
        break missingId;
      }

      id = R.id.dialog_acrescimos_descontos_acrescimo_text_view;
      TextView dialogAcrescimosDescontosAcrescimoTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogAcrescimosDescontosAcrescimoTextView == null) {
        break missingId;
      }

      id = R.id.dialog_acrescimos_descontos_container;
      ConstraintLayout dialogAcrescimosDescontosContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogAcrescimosDescontosContainer == null) {
        break missingId;
      }

      // The desconto views repeat the acrescimo pattern: an image view, two NumericInput fields
      // and a TextView, found in the same order.
      id = R.id.dialog_acrescimos_descontos_desc_image_view;
      ImageView dialogAcrescimosDescontosDescImageView = ViewBindings.findChildViewById(rootView, id);
      if (dialogAcrescimosDescontosDescImageView == null) {
        break missingId;
      }

      id = R.id.dialog_acrescimos_descontos_desconto_numeric_input;
      NumericInput dialogAcrescimosDescontosDescontoNumericInput = ViewBindings.findChildViewById(rootView, id);
      if (dialogAcrescimosDescontosDescontoNumericInput == null) {
        break missingId;
      }

      id = R.id.dialog_acrescimos_descontos_desconto_percentual_numeric_input;
      NumericInput dialogAcrescimosDescontosDescontoPercentualNumericInput = ViewBindings.findChildViewById(rootView, id);
      if (dialogAcrescimosDescontosDescontoPercentualNumericInput == null) {
        break missingId;
      }

      id = R.id.dialog_acrescimos_descontos_desconto_text_view;
      TextView dialogAcrescimosDescontosDescontoTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogAcrescimosDescontosDescontoTextView == null) {
        break missingId;
      }

      id = R.id.dialog_acrescimos_descontos_top_bar;
      LinearLayout dialogAcrescimosDescontosTopBar = ViewBindings.findChildViewById(rootView, id);
      if (dialogAcrescimosDescontosTopBar == null) {
        break missingId;
      }

      // CurrencyTextView is looked up like any other view; a view of another type under this id
      // fails the type check on assignment with ClassCastException instead of breaking out.
      id = R.id.dialog_acrescimos_descontos_total;
      CurrencyTextView dialogAcrescimosDescontosTotal = ViewBindings.findChildViewById(rootView, id);
      if (dialogAcrescimosDescontosTotal == null) {
        break missingId;
      }

      id = R.id.dialog_acrescimos_descontos_total_text_view;
      TextView dialogAcrescimosDescontosTotalTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogAcrescimosDescontosTotalTextView == null) {
        break missingId;
      }

      // Reached only when all fifteen were found; the explicit cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new DialogAcrescimosDescontosBinding((LinearLayout) rootView,
          cardDialogCloseCompatbutton, cardDialogCloseIcon, cardDialogConfirmButton,
          dialogAcrescimosDescontosAcrescimoImageView, dialogAcrescimosDescontosAcrescimoNumericInput,
          dialogAcrescimosDescontosAcrescimoPercentualNumericInput,
          dialogAcrescimosDescontosAcrescimoTextView, dialogAcrescimosDescontosContainer,
          dialogAcrescimosDescontosDescImageView, dialogAcrescimosDescontosDescontoNumericInput,
          dialogAcrescimosDescontosDescontoPercentualNumericInput,
          dialogAcrescimosDescontosDescontoTextView, dialogAcrescimosDescontosTopBar,
          dialogAcrescimosDescontosTotal, dialogAcrescimosDescontosTotalTextView);
    }
    // getResourceName gives the package-qualified name of the failing id, which is what the
    // message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
