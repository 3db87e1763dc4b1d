/*
 * Binds six required child views of the dialog_digitar_cnpj_cpf layout under a LinearLayout root:
 * two AppCompatButtons, an ImageView, a NumericInput, a TextView and a nested LinearLayout.
 * inflate creates the tree and passes its root to bind, which finds the children in a fixed order
 * and builds the object only if none is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.syrotix.R;
import br.com.syrotix.widget.NumericInput;

public final class DialogDigitarCnpjCpfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton cardDialogCloseButton;

  @NonNull
  public final ImageView cardDialogCloseIcon;

  @NonNull
  public final AppCompatButton dialogSelecionarClienteConfirmarButton;

  @NonNull
  public final NumericInput dialogSelecionarClienteCpfNumericInputCell;

  @NonNull
  public final TextView dialogSelecionarClienteCpfTextView;

  @NonNull
  public final LinearLayout dialogSelecionarClienteTopBar;

  /**
   * Private, reached only from bind after every lookup succeeds; arguments are stored unchanged.
   */
  private DialogDigitarCnpjCpfBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton cardDialogCloseButton, @NonNull ImageView cardDialogCloseIcon,
      @NonNull AppCompatButton dialogSelecionarClienteConfirmarButton,
      @NonNull NumericInput dialogSelecionarClienteCpfNumericInputCell,
      @NonNull TextView dialogSelecionarClienteCpfTextView,
      @NonNull LinearLayout dialogSelecionarClienteTopBar) {
    this.rootView = rootView;
    this.cardDialogCloseButton = cardDialogCloseButton;
    this.cardDialogCloseIcon = cardDialogCloseIcon;
    this.dialogSelecionarClienteConfirmarButton = dialogSelecionarClienteConfirmarButton;
    this.dialogSelecionarClienteCpfNumericInputCell = dialogSelecionarClienteCpfNumericInputCell;
    this.dialogSelecionarClienteCpfTextView = dialogSelecionarClienteCpfTextView;
    this.dialogSelecionarClienteTopBar = dialogSelecionarClienteTopBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDigitarCnpjCpfBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params from the layout file are not applied and the view
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDigitarCnpjCpfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled below rather than by the inflater, so bind always gets the inflated
    // LinearLayout, not the parent.
    View root = inflater.inflate(R.layout.dialog_digitar_cnpj_cpf, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDigitarCnpjCpfBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A failed lookup breaks out with id still set to it. If the close button and icon exist but
    // dialog_selecionar_cliente_confirmar_button does not, that id is reported and the last three
    // lookups are skipped.
    missingId: {
      // The close button id here is card_dialog_close_button, not the
      // card_dialog_close_compatbutton used by the acrescimos dialog, so a layout must use this
      // exact id.
      id = R.id.card_dialog_close_button;
      AppCompatButton cardDialogCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (cardDialogCloseButton == null) {
        break missingId;
      }

      id = R.id.card_dialog_close_icon;
      ImageView cardDialogCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardDialogCloseIcon == null) {
        break missingId;
      }

      id = R.id.dialog_selecionar_cliente_confirmar_button;
      AppCompatButton dialogSelecionarClienteConfirmarButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelecionarClienteConfirmarButton == null) {
        break missingId;
      }

      id = R.id.dialog_selecionar_cliente_cpf_numeric_input_cell;
      NumericInput dialogSelecionarClienteCpfNumericInputCell = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelecionarClienteCpfNumericInputCell == null) {
        break missingId;
      }

      id = R.id.dialog_selecionar_cliente_cpf_text_view;
      TextView dialogSelecionarClienteCpfTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelecionarClienteCpfTextView == null) {
        break missingId;
      }

      id = R.id.dialog_selecionar_cliente_top_bar;
      LinearLayout dialogSelecionarClienteTopBar = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelecionarClienteTopBar == null) {
        break missingId;
      }

      // Reached only when all six were found; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new DialogDigitarCnpjCpfBinding((LinearLayout) rootView, cardDialogCloseButton,
          cardDialogCloseIcon, dialogSelecionarClienteConfirmarButton,
          dialogSelecionarClienteCpfNumericInputCell, dialogSelecionarClienteCpfTextView,
          dialogSelecionarClienteTopBar);
    }
    // The missing id is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
