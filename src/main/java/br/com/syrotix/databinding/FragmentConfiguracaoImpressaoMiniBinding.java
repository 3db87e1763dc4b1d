/*
 * Binds the views of the fragment_configuracao_impressao_mini layout to typed fields: a Getlookup
 * view, a LinearLayout, a Switch and two TextViews. Both inflate overloads end in bind, and
 * callers with an already inflated root can call bind directly. bind looks the five views up by ID
 * in a fixed order and builds an instance only when all of them are found, so every public field
 * is non-null once an instance exists. A missing view stops construction with a
 * NullPointerException naming that view's resource.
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

import futura.android.util.br.customizacoes.Getlookup;

public final class FragmentConfiguracaoImpressaoMiniBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Getlookup ConfiguracaoImpressaoFragLkpLayoutMiniImpressora;

  @NonNull
  public final LinearLayout ConfiguracaoImpressaoFragLyUtilizaDocumento;

  @NonNull
  public final Switch ConfiguracaoImpressaoFragSwUtilizaDocumento;

  @NonNull
  public final TextView ConfiguracaoImpressaoFragTvUtilizaDocumentoDescricao;

  @NonNull
  public final TextView ConfiguracaoImpressaoFragTvUtilizaDocumentoTitulo;

  /**
   * Private so that bind, which checks each view for null first, is the only way to create an
   * instance.
   */
  private FragmentConfiguracaoImpressaoMiniBinding(@NonNull LinearLayout rootView,
      @NonNull Getlookup ConfiguracaoImpressaoFragLkpLayoutMiniImpressora,
      @NonNull LinearLayout ConfiguracaoImpressaoFragLyUtilizaDocumento,
      @NonNull Switch ConfiguracaoImpressaoFragSwUtilizaDocumento,
      @NonNull TextView ConfiguracaoImpressaoFragTvUtilizaDocumentoDescricao,
      @NonNull TextView ConfiguracaoImpressaoFragTvUtilizaDocumentoTitulo) {
    this.rootView = rootView;
    this.ConfiguracaoImpressaoFragLkpLayoutMiniImpressora = ConfiguracaoImpressaoFragLkpLayoutMiniImpressora;
    this.ConfiguracaoImpressaoFragLyUtilizaDocumento = ConfiguracaoImpressaoFragLyUtilizaDocumento;
    this.ConfiguracaoImpressaoFragSwUtilizaDocumento = ConfiguracaoImpressaoFragSwUtilizaDocumento;
    this.ConfiguracaoImpressaoFragTvUtilizaDocumentoDescricao = ConfiguracaoImpressaoFragTvUtilizaDocumentoDescricao;
    this.ConfiguracaoImpressaoFragTvUtilizaDocumentoTitulo = ConfiguracaoImpressaoFragTvUtilizaDocumentoTitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the layout's top-level view, which bind has already required to be a LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentConfiguracaoImpressaoMiniBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfiguracaoImpressaoMiniBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always done by the explicit addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_configuracao_impressao_mini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfiguracaoImpressaoMiniBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its ID can be reported below.
    int id;
    missingId: {
      // id is reassigned before every lookup so that, after a break, it still holds the ID that
      // failed.
      id = R.id.ConfiguracaoImpressaoFrag_lkpLayoutMiniImpressora;
      Getlookup ConfiguracaoImpressaoFragLkpLayoutMiniImpressora = ViewBindings.findChildViewById(rootView, id);
      if (ConfiguracaoImpressaoFragLkpLayoutMiniImpressora == null) {
        break missingId;
      }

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

      // The cast requires the bound root itself to be a LinearLayout, and any other root type
      // fails here with a ClassCastException.
      return new FragmentConfiguracaoImpressaoMiniBinding((LinearLayout) rootView,
          ConfiguracaoImpressaoFragLkpLayoutMiniImpressora,
          ConfiguracaoImpressaoFragLyUtilizaDocumento, ConfiguracaoImpressaoFragSwUtilizaDocumento,
          ConfiguracaoImpressaoFragTvUtilizaDocumentoDescricao,
          ConfiguracaoImpressaoFragTvUtilizaDocumentoTitulo);
    }
    // Reached only through a break. For example, if the Switch lookup returns null, id still holds
    // R.id.ConfiguracaoImpressaoFrag_swUtilizaDocumento, getResourceName turns it into its
    // "package:id/name" form, and the two TextViews are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
