/*
 * Binds the views of the activity_sem_internet_inadimplente layout to typed fields. inflate builds
 * the view tree and hands its root to bind, which looks up six required children by id and passes
 * them, with the root cast to ConstraintLayout, to the private constructor. Afterwards the object
 * only hands out the references it was given and never looks anything up again.
 */
package br.com.syrotix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.syrotix.R;

public final class ActivitySemInternetInadimplenteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFechar;

  @NonNull
  public final Button btnTentarNovamente;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView imageViewWifi;

  @NonNull
  public final TextView tvMensagem;

  @NonNull
  public final TextView tvTitulo;

  /**
   * Private, so an instance exists only after bind has found every view; each argument is stored
   * unchanged.
   */
  private ActivitySemInternetInadimplenteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFechar, @NonNull Button btnTentarNovamente,
      @NonNull Guideline guidelineTop, @NonNull ImageView imageViewWifi,
      @NonNull TextView tvMensagem, @NonNull TextView tvTitulo) {
    this.rootView = rootView;
    this.btnFechar = btnFechar;
    this.btnTentarNovamente = btnTentarNovamente;
    this.guidelineTop = guidelineTop;
    this.imageViewWifi = imageViewWifi;
    this.tvMensagem = tvMensagem;
    this.tvTitulo = tvTitulo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySemInternetInadimplenteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout params declared on the root are not applied, and the result is
    // left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySemInternetInadimplenteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; attaching happens below, so bind always receives the
    // inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_sem_internet_inadimplente, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySemInternetInadimplenteBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A failed lookup breaks out of this block with id still set to that view. If btn_fechar is
    // found but btn_tentar_novamente is not, the message names btn_tentar_novamente and the last
    // four lookups never run.
    missingId: {
      id = R.id.btn_fechar;
      Button btnFechar = ViewBindings.findChildViewById(rootView, id);
      if (btnFechar == null) {
        break missingId;
      }

      id = R.id.btn_tentar_novamente;
      Button btnTentarNovamente = ViewBindings.findChildViewById(rootView, id);
      if (btnTentarNovamente == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.imageViewWifi;
      ImageView imageViewWifi = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWifi == null) {
        break missingId;
      }

      id = R.id.tvMensagem;
      TextView tvMensagem = ViewBindings.findChildViewById(rootView, id);
      if (tvMensagem == null) {
        break missingId;
      }

      id = R.id.tvTitulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      // Reached only when all six were found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivitySemInternetInadimplenteBinding((ConstraintLayout) rootView, btnFechar,
          btnTentarNovamente, guidelineTop, imageViewWifi, tvMensagem, tvTitulo);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
