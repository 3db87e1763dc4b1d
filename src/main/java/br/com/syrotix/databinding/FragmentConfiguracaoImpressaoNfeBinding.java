/*
 * Binds the two EditText views of the fragment_configuracao_impressao_nfe layout to typed fields.
 * Both inflate overloads end in bind, which looks the views up in order and constructs the binding
 * only when both exist. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package br.com.syrotix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.syrotix.R;

public final class FragmentConfiguracaoImpressaoNfeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText ConfiguracaoImpressaoFragEdNfeNro;

  @NonNull
  public final EditText ConfiguracaoImpressaoFragEdNfeSerie;

  /**
   * Only bind calls this, and only after both lookups have succeeded.
   */
  private FragmentConfiguracaoImpressaoNfeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText ConfiguracaoImpressaoFragEdNfeNro,
      @NonNull EditText ConfiguracaoImpressaoFragEdNfeSerie) {
    this.rootView = rootView;
    this.ConfiguracaoImpressaoFragEdNfeNro = ConfiguracaoImpressaoFragEdNfeNro;
    this.ConfiguracaoImpressaoFragEdNfeSerie = ConfiguracaoImpressaoFragEdNfeSerie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfiguracaoImpressaoNfeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfiguracaoImpressaoNfeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflation is never attached here, and addView runs separately, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_configuracao_impressao_nfe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfiguracaoImpressaoNfeBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its ID can be reported below.
    int id;
    missingId: {
      id = R.id.ConfiguracaoImpressaoFrag_edNfeNro;
      // If this first lookup fails, the second EditText is never searched for and the error names
      // edNfeNro.
      EditText ConfiguracaoImpressaoFragEdNfeNro = ViewBindings.findChildViewById(rootView, id);
      if (ConfiguracaoImpressaoFragEdNfeNro == null) {
        break missingId;
      }

      id = R.id.ConfiguracaoImpressaoFrag_edNfeSerie;
      EditText ConfiguracaoImpressaoFragEdNfeSerie = ViewBindings.findChildViewById(rootView, id);
      if (ConfiguracaoImpressaoFragEdNfeSerie == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast to succeed.
      return new FragmentConfiguracaoImpressaoNfeBinding((LinearLayout) rootView,
          ConfiguracaoImpressaoFragEdNfeNro, ConfiguracaoImpressaoFragEdNfeSerie);
    }
    // id holds whichever lookup broke out, and its full resource name becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
