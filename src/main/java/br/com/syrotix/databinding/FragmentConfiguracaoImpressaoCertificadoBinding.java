/*
 * Binds layout fragment_configuracao_impressao_certificado to a LinearLayout root and four child
 * views: a Button, a CardView, an inner LinearLayout and a TextView. inflate creates the tree and
 * always delegates to bind, which finds each child by ID in field order. Only when all four are
 * present does bind call the private constructor. Otherwise it throws a NullPointerException
 * naming the first missing ID, so callers can rely on every field being non-null.
 */
package br.com.syrotix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.syrotix.R;

public final class FragmentConfiguracaoImpressaoCertificadoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only the reference is bound here; any click handling has to be set by whoever holds the
     * binding.
     */
    @NonNull
    public final Button ConfiguracaoImpressaoFragBtnSelecionarCertificado;

    @NonNull
    public final CardView ConfiguracaoImpressaoFragCardCertificadosCadastrados;

    /**
     * Bound as a LinearLayout, so the layout must declare this ID on a LinearLayout or a subclass,
     * or bind fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout ConfiguracaoImpressaoFragListaCertificados;

    @NonNull
    public final TextView ConfiguracaoImpressaoFragTvCertificadoSelecionado;

    /**
     * Private so that instances come only from bind, after every view has passed its null check.
     */
    private FragmentConfiguracaoImpressaoCertificadoBinding(@NonNull LinearLayout rootView,
        @NonNull Button ConfiguracaoImpressaoFragBtnSelecionarCertificado,
        @NonNull CardView ConfiguracaoImpressaoFragCardCertificadosCadastrados,
        @NonNull LinearLayout ConfiguracaoImpressaoFragListaCertificados,
        @NonNull TextView ConfiguracaoImpressaoFragTvCertificadoSelecionado) {
        this.rootView = rootView;
        this.ConfiguracaoImpressaoFragBtnSelecionarCertificado = ConfiguracaoImpressaoFragBtnSelecionarCertificado;
        this.ConfiguracaoImpressaoFragCardCertificadosCadastrados = ConfiguracaoImpressaoFragCardCertificadosCadastrados;
        this.ConfiguracaoImpressaoFragListaCertificados = ConfiguracaoImpressaoFragListaCertificados;
        this.ConfiguracaoImpressaoFragTvCertificadoSelecionado = ConfiguracaoImpressaoFragTvCertificadoSelecionado;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The same root object on every call, fixed at construction.
        return rootView;
    }

    @NonNull
    public static FragmentConfiguracaoImpressaoCertificadoBinding inflate(
        @NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is detached and carries no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConfiguracaoImpressaoCertificadoBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the call returns the new root itself. Attaching, if
        // asked for, happens in the next step.
        View root = inflater.inflate(R.layout.fragment_configuracao_impressao_certificado, parent, false);
        // Callers passing true must also pass a parent; a null parent fails on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConfiguracaoImpressaoCertificadoBinding bind(@NonNull View rootView) {
        int id;
        // The label lets every failed lookup jump past the return to the shared error path with id
        // still set to the failing entry.
        missingId: {
            // The first of four lookups. If this one fails, none of the later IDs are checked.
            id = R.id.ConfiguracaoImpressaoFrag_btnSelecionarCertificado;
            Button ConfiguracaoImpressaoFragBtnSelecionarCertificado = ViewBindings.findChildViewById(rootView, id);
            if (ConfiguracaoImpressaoFragBtnSelecionarCertificado == null) {
                break missingId;
            }

            id = R.id.ConfiguracaoImpressaoFrag_cardCertificadosCadastrados;
            CardView ConfiguracaoImpressaoFragCardCertificadosCadastrados = ViewBindings.findChildViewById(rootView, id);
            if (ConfiguracaoImpressaoFragCardCertificadosCadastrados == null) {
                break missingId;
            }

            id = R.id.ConfiguracaoImpressaoFrag_listaCertificados;
            LinearLayout ConfiguracaoImpressaoFragListaCertificados = ViewBindings.findChildViewById(rootView, id);
            if (ConfiguracaoImpressaoFragListaCertificados == null) {
                break missingId;
            }

            id = R.id.ConfiguracaoImpressaoFrag_tvCertificadoSelecionado;
            TextView ConfiguracaoImpressaoFragTvCertificadoSelecionado = ViewBindings.findChildViewById(rootView, id);
            if (ConfiguracaoImpressaoFragTvCertificadoSelecionado == null) {
                break missingId;
            }

            // Runs only after all four views were found. The cast assumes the root is a
            // LinearLayout.
            return new FragmentConfiguracaoImpressaoCertificadoBinding((LinearLayout) rootView,
                ConfiguracaoImpressaoFragBtnSelecionarCertificado,
                ConfiguracaoImpressaoFragCardCertificadosCadastrados, ConfiguracaoImpressaoFragListaCertificados,
                ConfiguracaoImpressaoFragTvCertificadoSelecionado);
        }
        // Converts the remembered ID to its full resource name for the message. For example, a
        // missing card leaves id at ConfiguracaoImpressaoFrag_cardCertificadosCadastrados after
        // the button was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
