/*
 * Binds the views of layout dialog_selecionar_vendedor to final fields. inflate builds the tree,
 * and bind resolves six child views by ID before the private constructor stores them together with
 * the LinearLayout root. Lookups stop at the first ID that cannot be found and throw with that
 * ID's resource name, so no instance exists with a null field. The two Getlookup views and the
 * LinearLayout fields with matching names are each fetched by their own ID; any nesting between
 * them comes from the layout, not from this code.
 */
package br.com.syrotix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.syrotix.R;

import futura.android.util.br.customizacoes.Getlookup;

public final class DialogSelecionarVendedorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Uses the same ID as the close icon in DialogPedidoEnvioEmailBinding. Lookups are limited to
     * this root, so the shared ID resolves separately in each layout.
     */
    @NonNull
    public final ImageView cardDialogCloseIcon;

    /**
     * The lookup result is cast to Getlookup, so the view the layout declares under this ID must
     * be a Getlookup or a subclass of it.
     */
    @NonNull
    public final Getlookup dialogSelecionarVendedorGetlookupVendedor;

    @NonNull
    public final Getlookup dialogSelecionarVendedorGetlookupVendedorExterno;

    @NonNull
    public final LinearLayout dialogSelecionarVendedorLyVendedor;

    @NonNull
    public final LinearLayout dialogSelecionarVendedorLyVendedorExterno;

    @NonNull
    public final LinearLayout dialogSelecionarVendedorTopBar;

    /**
     * Only bind calls this, and only with views it has already checked for null.
     */
    private DialogSelecionarVendedorBinding(@NonNull LinearLayout rootView,
        @NonNull ImageView cardDialogCloseIcon,
        @NonNull Getlookup dialogSelecionarVendedorGetlookupVendedor,
        @NonNull Getlookup dialogSelecionarVendedorGetlookupVendedorExterno,
        @NonNull LinearLayout dialogSelecionarVendedorLyVendedor,
        @NonNull LinearLayout dialogSelecionarVendedorLyVendedorExterno,
        @NonNull LinearLayout dialogSelecionarVendedorTopBar) {
        this.rootView = rootView;
        this.cardDialogCloseIcon = cardDialogCloseIcon;
        this.dialogSelecionarVendedorGetlookupVendedor = dialogSelecionarVendedorGetlookupVendedor;
        this.dialogSelecionarVendedorGetlookupVendedorExterno = dialogSelecionarVendedorGetlookupVendedorExterno;
        this.dialogSelecionarVendedorLyVendedor = dialogSelecionarVendedorLyVendedor;
        this.dialogSelecionarVendedorLyVendedorExterno = dialogSelecionarVendedorLyVendedorExterno;
        this.dialogSelecionarVendedorTopBar = dialogSelecionarVendedorTopBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the stored root without searching the tree again.
        return rootView;
    }

    @NonNull
    public static DialogSelecionarVendedorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelecionarVendedorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses false as attachToRoot so the inflater returns the inflated root rather than the
        // parent, which keeps bind searching the correct tree.
        View root = inflater.inflate(R.layout.dialog_selecionar_vendedor, parent, false);
        // A true flag needs a non-null parent, because addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelecionarVendedorBinding bind(@NonNull View rootView) {
        int id;
        // A break anywhere in this block skips the constructor and lands on the throw below. Only
        // the path where every view is found returns.
        missingId: {
            // The close icon is checked first here, whereas DialogPedidoEnvioEmailBinding checks
            // it last. The order decides which ID is reported when several views are missing.
            id = R.id.card_dialog_close_icon;
            ImageView cardDialogCloseIcon = ViewBindings.findChildViewById(rootView, id);
            if (cardDialogCloseIcon == null) {
                break missingId;
            }

            id = R.id.dialog_selecionar_vendedor_getlookup_vendedor;
            Getlookup dialogSelecionarVendedorGetlookupVendedor = ViewBindings.findChildViewById(rootView, id);
            if (dialogSelecionarVendedorGetlookupVendedor == null) {
                break missingId;
            }

            id = R.id.dialog_selecionar_vendedor_getlookup_vendedor_externo;
            Getlookup dialogSelecionarVendedorGetlookupVendedorExterno = ViewBindings.findChildViewById(rootView, id);
            if (dialogSelecionarVendedorGetlookupVendedorExterno == null) {
                break missingId;
            }

            id = R.id.dialog_selecionar_vendedor_ly_vendedor;
            LinearLayout dialogSelecionarVendedorLyVendedor = ViewBindings.findChildViewById(rootView, id);
            if (dialogSelecionarVendedorLyVendedor == null) {
                break missingId;
            }

            id = R.id.dialog_selecionar_vendedor_ly_vendedor_externo;
            LinearLayout dialogSelecionarVendedorLyVendedorExterno = ViewBindings.findChildViewById(rootView, id);
            if (dialogSelecionarVendedorLyVendedorExterno == null) {
                break missingId;
            }

            id = R.id.dialog_selecionar_vendedor_top_bar;
            LinearLayout dialogSelecionarVendedorTopBar = ViewBindings.findChildViewById(rootView, id);
            if (dialogSelecionarVendedorTopBar == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LinearLayout; any other type
            // throws ClassCastException here.
            return new DialogSelecionarVendedorBinding((LinearLayout) rootView, cardDialogCloseIcon,
                dialogSelecionarVendedorGetlookupVendedor, dialogSelecionarVendedorGetlookupVendedorExterno,
                dialogSelecionarVendedorLyVendedor, dialogSelecionarVendedorLyVendedorExterno,
                dialogSelecionarVendedorTopBar);
        }
        // The ID left over from the failed step is reported. For example, if both Getlookup views
        // are absent, the break happens at the first one, so only
        // dialog_selecionar_vendedor_getlookup_vendedor is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
