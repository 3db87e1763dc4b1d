/*
 * Binds layout fragment_configuracao_impressao_layout to a LinearLayout root and four children: an
 * inner LinearLayout, a Switch and two TextViews. inflate builds the tree and hands the root to
 * bind, which finds each child by ID in a fixed order. bind calls the private constructor only
 * when every lookup succeeds. A missing ID ends the search at once and throws with that ID's name,
 * so every field of a built instance holds a view.
 */
package br.com.syrotix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.syrotix.R;

public final class FragmentConfiguracaoImpressaoLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout ConfiguracaoImpressaoFragLyUtilizaDocumento;

    /**
     * Typed as android.widget.Switch, so the view under this ID must be that class or a subclass
     * of it; any other class fails the cast in bind.
     */
    @NonNull
    public final Switch ConfiguracaoImpressaoFragSwUtilizaDocumento;

    /**
     * The two TextView fields are looked up separately by their own IDs; this class does not link
     * either one to the Switch.
     */
    @NonNull
    public final TextView ConfiguracaoImpressaoFragTvUtilizaDocumentoDescricao;

    @NonNull
    public final TextView ConfiguracaoImpressaoFragTvUtilizaDocumentoTitulo;

    /**
     * Reached only through bind, after each argument has passed its null check.
     */
    private FragmentConfiguracaoImpressaoLayoutBinding(@NonNull LinearLayout rootView,
        @NonNull LinearLayout ConfiguracaoImpressaoFragLyUtilizaDocumento,
        @NonNull Switch ConfiguracaoImpressaoFragSwUtilizaDocumento,
        @NonNull TextView ConfiguracaoImpressaoFragTvUtilizaDocumentoDescricao,
        @NonNull TextView ConfiguracaoImpressaoFragTvUtilizaDocumentoTitulo) {
        this.rootView = rootView;
        this.ConfiguracaoImpressaoFragLyUtilizaDocumento = ConfiguracaoImpressaoFragLyUtilizaDocumento;
        this.ConfiguracaoImpressaoFragSwUtilizaDocumento = ConfiguracaoImpressaoFragSwUtilizaDocumento;
        this.ConfiguracaoImpressaoFragTvUtilizaDocumentoDescricao = ConfiguracaoImpressaoFragTvUtilizaDocumentoDescricao;
        this.ConfiguracaoImpressaoFragTvUtilizaDocumentoTitulo = ConfiguracaoImpressaoFragTvUtilizaDocumentoTitulo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // No lookup happens here; it returns the root stored at construction.
        return rootView;
    }

    @NonNull
    public static FragmentConfiguracaoImpressaoLayoutBinding inflate(
        @NonNull LayoutInflater inflater) {
        // Without a parent the root stays detached, and its layout params are not derived from any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConfiguracaoImpressaoLayoutBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value as the new root rather than the parent, so bind searches
        // the inflated layout.
        View root = inflater.inflate(R.layout.fragment_configuracao_impressao_layout, parent, false);
        // A true flag with a null parent fails here, because the parent is used without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConfiguracaoImpressaoLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives one exit for all four failures. id keeps the value of the step
        // that broke out.
        missingId: {
            // Checked first, so if this ID and a later one are both absent, only this one is
            // named.
            id = R.id.ConfiguracaoImpressaoFrag_lyUtilizaDocumento;
            LinearLayout ConfiguracaoImpressaoFragLyUtilizaDocumento = ViewBindings.findChildViewById(rootView, id);
            if (ConfiguracaoImpressaoFragLyUtilizaDocumento == null) {
                break missingId;
            }

            id = R.id.ConfiguracaoImpressaoFrag_swUtilizaDocumento;
            Switch ConfiguracaoImpressaoFragSwUtilizaDocumento = ViewBindings.findChildViewById(rootView, id);
            if (ConfiguracaoImpressaoFragSwUtilizaDocumento == null) {
                break missingId;
            }

            id = R.id.ConfiguracaoImpressaoFrag_tvUtilizaDocumentoDescricao;
            TextView ConfiguracaoImpressaoFragTvUtilizaDocumentoDescricao = ViewBindings.findChildViewById(rootView, id);
            if (ConfiguracaoImpressaoFragTvUtilizaDocumentoDescricao == null) {
                break missingId;
            }

            id = R.id.ConfiguracaoImpressaoFrag_tvUtilizaDocumentoTitulo;
            TextView ConfiguracaoImpressaoFragTvUtilizaDocumentoTitulo = ViewBindings.findChildViewById(rootView, id);
            if (ConfiguracaoImpressaoFragTvUtilizaDocumentoTitulo == null) {
                break missingId;
            }

            // All four views were found. The cast throws ClassCastException if the root is not a
            // LinearLayout.
            return new FragmentConfiguracaoImpressaoLayoutBinding((LinearLayout) rootView,
                ConfiguracaoImpressaoFragLyUtilizaDocumento, ConfiguracaoImpressaoFragSwUtilizaDocumento,
                ConfiguracaoImpressaoFragTvUtilizaDocumentoDescricao,
                ConfiguracaoImpressaoFragTvUtilizaDocumentoTitulo);
        }
        // The error names the ID by resource name. For example, if only the Switch is missing, the
        // first lookup succeeds, the break happens at
        // ConfiguracaoImpressaoFrag_swUtilizaDocumento, and that name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
