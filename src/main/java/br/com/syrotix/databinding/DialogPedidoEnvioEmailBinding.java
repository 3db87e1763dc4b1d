/*
 * Binds the views of layout dialog_pedido_envio_email to final, typed fields so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up fifteen child views by ID in a fixed order and calls the private constructor
 * only if all of them are found. The first ID that cannot be found stops the lookups and raises an
 * exception naming it, so an instance never holds a null view. The object keeps no other state,
 * and getRoot gives the caller the top CoordinatorLayout to show or attach.
 */
package br.com.syrotix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.syrotix.R;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Every field is final and set once in the constructor, so a binding points at the same views for
 * its whole life; after re-inflating the layout, build a new binding instead of reusing this one.
 */
public final class DialogPedidoEnvioEmailBinding implements ViewBinding {
    /**
     * bind casts the view it receives to CoordinatorLayout, so the layout's top element must be of
     * that type.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout PedidoEnvioEmailBarBotoes;

    @NonNull
    public final Button PedidoEnvioEmailBtnEnviar;

    @NonNull
    public final Button PedidoEnvioEmailBtnVoltar;

    @NonNull
    public final ConstraintLayout PedidoEnvioEmailContainer;

    @NonNull
    public final View PedidoEnvioEmailDividerBottom;

    @NonNull
    public final View PedidoEnvioEmailDividerTop;

    /**
     * Each of the three EditText fields has a TextInputLayout field of matching name further down.
     * Both are looked up by their own IDs, and this class does not check how they are nested.
     */
    @NonNull
    public final EditText PedidoEnvioEmailEdDescricao;

    @NonNull
    public final EditText PedidoEnvioEmailEdEmail;

    @NonNull
    public final EditText PedidoEnvioEmailEdTitulo;

    @NonNull
    public final ScrollView PedidoEnvioEmailScroll;

    @NonNull
    public final TextInputLayout PedidoEnvioEmailTilDescricao;

    @NonNull
    public final TextInputLayout PedidoEnvioEmailTilEmail;

    @NonNull
    public final TextInputLayout PedidoEnvioEmailTilTitulo;

    @NonNull
    public final LinearLayout PedidoEnvioEmailTopBar;

    /**
     * Its ID, card_dialog_close_icon, has no PedidoEnvioEmail prefix, and
     * DialogSelecionarVendedorBinding binds the same ID. Lookups are limited to each binding's own
     * root, so the two do not clash.
     */
    @NonNull
    public final ImageView cardDialogCloseIcon;

    private DialogPedidoEnvioEmailBinding(@NonNull CoordinatorLayout rootView,
        @NonNull LinearLayout PedidoEnvioEmailBarBotoes, @NonNull Button PedidoEnvioEmailBtnEnviar,
        @NonNull Button PedidoEnvioEmailBtnVoltar, @NonNull ConstraintLayout PedidoEnvioEmailContainer,
        @NonNull View PedidoEnvioEmailDividerBottom, @NonNull View PedidoEnvioEmailDividerTop,
        @NonNull EditText PedidoEnvioEmailEdDescricao, @NonNull EditText PedidoEnvioEmailEdEmail,
        @NonNull EditText PedidoEnvioEmailEdTitulo, @NonNull ScrollView PedidoEnvioEmailScroll,
        @NonNull TextInputLayout PedidoEnvioEmailTilDescricao,
        @NonNull TextInputLayout PedidoEnvioEmailTilEmail, @NonNull TextInputLayout PedidoEnvioEmailTilTitulo,
        @NonNull LinearLayout PedidoEnvioEmailTopBar, @NonNull ImageView cardDialogCloseIcon) {
        this.rootView = rootView;
        this.PedidoEnvioEmailBarBotoes = PedidoEnvioEmailBarBotoes;
        this.PedidoEnvioEmailBtnEnviar = PedidoEnvioEmailBtnEnviar;
        this.PedidoEnvioEmailBtnVoltar = PedidoEnvioEmailBtnVoltar;
        this.PedidoEnvioEmailContainer = PedidoEnvioEmailContainer;
        this.PedidoEnvioEmailDividerBottom = PedidoEnvioEmailDividerBottom;
        this.PedidoEnvioEmailDividerTop = PedidoEnvioEmailDividerTop;
        this.PedidoEnvioEmailEdDescricao = PedidoEnvioEmailEdDescricao;
        this.PedidoEnvioEmailEdEmail = PedidoEnvioEmailEdEmail;
        this.PedidoEnvioEmailEdTitulo = PedidoEnvioEmailEdTitulo;
        this.PedidoEnvioEmailScroll = PedidoEnvioEmailScroll;
        this.PedidoEnvioEmailTilDescricao = PedidoEnvioEmailTilDescricao;
        this.PedidoEnvioEmailTilEmail = PedidoEnvioEmailTilEmail;
        this.PedidoEnvioEmailTilTitulo = PedidoEnvioEmailTilTitulo;
        this.PedidoEnvioEmailTopBar = PedidoEnvioEmailTopBar;
        this.cardDialogCloseIcon = cardDialogCloseIcon;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the stored root without any lookup, so repeated calls give the same object.
        return rootView;
    }

    @NonNull
    public static DialogPedidoEnvioEmailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere; the caller must place it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPedidoEnvioEmailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false as attachToRoot on purpose. With true, LayoutInflater would return the
        // parent instead of the inflated root, and bind would then search the wrong view. A given
        // parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.dialog_pedido_envio_email, parent, false);
        // Attaching is done here by hand instead. A true flag requires a non-null parent, because
        // addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a view is missing the exception is thrown after the
        // root has already been added to the parent.
        return bind(root);
    }

    @NonNull
    public static DialogPedidoEnvioEmailBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up. When the block is left early, it still holds the ID of the
        // view that was not found.
        int id;
        // This labeled block acts as a single exit. Full success returns from inside it, and any
        // break skips the constructor and falls through to the error path below.
        missingId: {
            // Each ID is assigned before its lookup, and the lookups follow the field order. The
            // first missing view is the one reported, even if later views are missing too.
            id = R.id.PedidoEnvioEmail_barBotoes;
            // findChildViewById searches below the root, and the result is cast to the declared
            // type. A view with the right ID but another class fails with ClassCastException
            // rather than the missing-view error.
            LinearLayout PedidoEnvioEmailBarBotoes = ViewBindings.findChildViewById(rootView, id);
            if (PedidoEnvioEmailBarBotoes == null) {
                break missingId;
            }

            id = R.id.PedidoEnvioEmail_btnEnviar;
            Button PedidoEnvioEmailBtnEnviar = ViewBindings.findChildViewById(rootView, id);
            if (PedidoEnvioEmailBtnEnviar == null) {
                break missingId;
            }

            id = R.id.PedidoEnvioEmail_btnVoltar;
            Button PedidoEnvioEmailBtnVoltar = ViewBindings.findChildViewById(rootView, id);
            if (PedidoEnvioEmailBtnVoltar == null) {
                break missingId;
            }

            id = R.id.PedidoEnvioEmail_container;
            ConstraintLayout PedidoEnvioEmailContainer = ViewBindings.findChildViewById(rootView, id);
            if (PedidoEnvioEmailContainer == null) {
                break missingId;
            }

            id = R.id.PedidoEnvioEmail_dividerBottom;
            View PedidoEnvioEmailDividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (PedidoEnvioEmailDividerBottom == null) {
                break missingId;
            }

            id = R.id.PedidoEnvioEmail_dividerTop;
            View PedidoEnvioEmailDividerTop = ViewBindings.findChildViewById(rootView, id);
            if (PedidoEnvioEmailDividerTop == null) {
                break missingId;
            }

            id = R.id.PedidoEnvioEmail_edDescricao;
            EditText PedidoEnvioEmailEdDescricao = ViewBindings.findChildViewById(rootView, id);
            if (PedidoEnvioEmailEdDescricao == null) {
                break missingId;
            }

            id = R.id.PedidoEnvioEmail_edEmail;
            EditText PedidoEnvioEmailEdEmail = ViewBindings.findChildViewById(rootView, id);
            if (PedidoEnvioEmailEdEmail == null) {
                break missingId;
            }

            id = R.id.PedidoEnvioEmail_edTitulo;
            EditText PedidoEnvioEmailEdTitulo = ViewBindings.findChildViewById(rootView, id);
            if (PedidoEnvioEmailEdTitulo == null) {
                break missingId;
            }

            id = R.id.PedidoEnvioEmail_scroll;
            ScrollView PedidoEnvioEmailScroll = ViewBindings.findChildViewById(rootView, id);
            if (PedidoEnvioEmailScroll == null) {
                break missingId;
            }

            id = R.id.PedidoEnvioEmail_tilDescricao;
            TextInputLayout PedidoEnvioEmailTilDescricao = ViewBindings.findChildViewById(rootView, id);
            if (PedidoEnvioEmailTilDescricao == null) {
                break missingId;
            }

            id = R.id.PedidoEnvioEmail_tilEmail;
            TextInputLayout PedidoEnvioEmailTilEmail = ViewBindings.findChildViewById(rootView, id);
            if (PedidoEnvioEmailTilEmail == null) {
                break missingId;
            }

            id = R.id.PedidoEnvioEmail_tilTitulo;
            TextInputLayout PedidoEnvioEmailTilTitulo = ViewBindings.findChildViewById(rootView, id);
            if (PedidoEnvioEmailTilTitulo == null) {
                break missingId;
            }

            id = R.id.PedidoEnvioEmail_topBar;
            LinearLayout PedidoEnvioEmailTopBar = ViewBindings.findChildViewById(rootView, id);
            if (PedidoEnvioEmailTopBar == null) {
                break missingId;
            }

            id = R.id.card_dialog_close_icon;
            ImageView cardDialogCloseIcon = ViewBindings.findChildViewById(rootView, id);
            if (cardDialogCloseIcon == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded. The cast throws ClassCastException
            // if the layout's top element is not a CoordinatorLayout.
            return new DialogPedidoEnvioEmailBinding((CoordinatorLayout) rootView, PedidoEnvioEmailBarBotoes,
                PedidoEnvioEmailBtnEnviar, PedidoEnvioEmailBtnVoltar, PedidoEnvioEmailContainer,
                PedidoEnvioEmailDividerBottom, PedidoEnvioEmailDividerTop, PedidoEnvioEmailEdDescricao,
                PedidoEnvioEmailEdEmail, PedidoEnvioEmailEdTitulo, PedidoEnvioEmailScroll,
                PedidoEnvioEmailTilDescricao, PedidoEnvioEmailTilEmail, PedidoEnvioEmailTilTitulo,
                PedidoEnvioEmailTopBar, cardDialogCloseIcon);
        }
        // getResourceName turns the numeric ID into package:type/entry text. For example, if only
        // the send button is absent, barBotoes is found, the break happens at btnEnviar, and the
        // message ends in id/PedidoEnvioEmail_btnEnviar.
        String missingId = rootView.getResources().getResourceName(id);
        // A failing bind yields no partially built binding; the caller gets only this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
