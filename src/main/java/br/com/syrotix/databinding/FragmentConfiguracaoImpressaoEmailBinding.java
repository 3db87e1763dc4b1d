/*
 * Binds layout fragment_configuracao_impressao_email to a LinearLayout root plus one Getlookup and
 * one Spinner. inflate creates the tree and passes its root to bind, which looks both views up by
 * ID. bind builds the object only when both views are found, and otherwise throws with the
 * resource name of the first missing ID.
 */
package br.com.syrotix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.syrotix.R;

import futura.android.util.br.customizacoes.Getlookup;

public final class FragmentConfiguracaoImpressaoEmailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Cast on lookup to Getlookup, so the view under this ID must be of that class or a subclass.
     */
    @NonNull
    public final Getlookup ConfiguracaoImpressaoFragLkpEmail;

    @NonNull
    public final Spinner ConfiguracaoImpressaoFragSpTipoEnvioEmail;

    /**
     * bind is the only caller and hands over both views already checked for null.
     */
    private FragmentConfiguracaoImpressaoEmailBinding(@NonNull LinearLayout rootView,
        @NonNull Getlookup ConfiguracaoImpressaoFragLkpEmail,
        @NonNull Spinner ConfiguracaoImpressaoFragSpTipoEnvioEmail) {
        this.rootView = rootView;
        this.ConfiguracaoImpressaoFragLkpEmail = ConfiguracaoImpressaoFragLkpEmail;
        this.ConfiguracaoImpressaoFragSpTipoEnvioEmail = ConfiguracaoImpressaoFragSpTipoEnvioEmail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConfiguracaoImpressaoEmailBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConfiguracaoImpressaoEmailBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated root, not the parent, comes back and is passed to
        // bind.
        View root = inflater.inflate(R.layout.fragment_configuracao_impressao_email, parent, false);
        // Needs a non-null parent when true, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConfiguracaoImpressaoEmailBinding bind(@NonNull View rootView) {
        int id;
        // A break from either lookup skips the return and reaches the throw, with id naming the
        // view that failed.
        missingId: {
            id = R.id.ConfiguracaoImpressaoFrag_lkpEmail;
            Getlookup ConfiguracaoImpressaoFragLkpEmail = ViewBindings.findChildViewById(rootView, id);
            if (ConfiguracaoImpressaoFragLkpEmail == null) {
                break missingId;
            }

            id = R.id.ConfiguracaoImpressaoFrag_spTipoEnvioEmail;
            Spinner ConfiguracaoImpressaoFragSpTipoEnvioEmail = ViewBindings.findChildViewById(rootView, id);
            if (ConfiguracaoImpressaoFragSpTipoEnvioEmail == null) {
                break missingId;
            }

            // Both views were found; the root must be a LinearLayout for this cast to succeed.
            return new FragmentConfiguracaoImpressaoEmailBinding((LinearLayout) rootView,
                ConfiguracaoImpressaoFragLkpEmail, ConfiguracaoImpressaoFragSpTipoEnvioEmail);
        }
        // If the Getlookup is absent, the Spinner is never looked up and only
        // ConfiguracaoImpressaoFrag_lkpEmail is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
