/*
 * Binds nine required child views of the dialog_consulta_email layout, under a CoordinatorLayout
 * root, to public final fields. They are two buttons, a CnpfCpfEditText and a plain EditText each
 * with its own TextInputLayout, a ListView, a Spinner and a title TextView. inflate creates the
 * tree and passes its root to bind, which finds every child before calling the private constructor
 * and otherwise throws, naming the first missing id.
 */
package br.com.syrotix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.syrotix.R;

import com.google.android.material.textfield.TextInputLayout;

import futura.android.util.br.customizacoes.CnpfCpfEditText;

public final class DialogConsultaEmailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Field names keep the capital C of the ConsultaDinamica_ ids, so they start upper case, unlike
   * the fields of the other bindings.
   */
  @NonNull
  public final Button ConsultaDinamicaBtnCancelar;

  @NonNull
  public final Button ConsultaDinamicaBtnPesquisar;

  @NonNull
  public final CnpfCpfEditText ConsultaDinamicaEdCnpjCPF;

  /**
   * The TextInputLayout and the edit text it wraps are bound as two separate fields under two ids;
   * both must exist.
   */
  @NonNull
  public final TextInputLayout ConsultaDinamicaEdCnpjCPFLayout;

  @NonNull
  public final EditText ConsultaDinamicaEdConsulta;

  @NonNull
  public final TextInputLayout ConsultaDinamicaEdConsultaLayout;

  @NonNull
  public final ListView ConsultaDinamicaListResultado;

  @NonNull
  public final Spinner ConsultaDinamicaSpTipo;

  @NonNull
  public final TextView ConsultaDinamicaTvTitulo;

  /**
   * Private; called only from bind once all nine views are found, storing each one unchanged.
   */
  private DialogConsultaEmailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button ConsultaDinamicaBtnCancelar, @NonNull Button ConsultaDinamicaBtnPesquisar,
      @NonNull CnpfCpfEditText ConsultaDinamicaEdCnpjCPF,
      @NonNull TextInputLayout ConsultaDinamicaEdCnpjCPFLayout,
      @NonNull EditText ConsultaDinamicaEdConsulta,
      @NonNull TextInputLayout ConsultaDinamicaEdConsultaLayout,
      @NonNull ListView ConsultaDinamicaListResultado, @NonNull Spinner ConsultaDinamicaSpTipo,
      @NonNull TextView ConsultaDinamicaTvTitulo) {
    this.rootView = rootView;
    this.ConsultaDinamicaBtnCancelar = ConsultaDinamicaBtnCancelar;
    this.ConsultaDinamicaBtnPesquisar = ConsultaDinamicaBtnPesquisar;
    this.ConsultaDinamicaEdCnpjCPF = ConsultaDinamicaEdCnpjCPF;
    this.ConsultaDinamicaEdCnpjCPFLayout = ConsultaDinamicaEdCnpjCPFLayout;
    this.ConsultaDinamicaEdConsulta = ConsultaDinamicaEdConsulta;
    this.ConsultaDinamicaEdConsultaLayout = ConsultaDinamicaEdConsultaLayout;
    this.ConsultaDinamicaListResultado = ConsultaDinamicaListResultado;
    this.ConsultaDinamicaSpTipo = ConsultaDinamicaSpTipo;
    this.ConsultaDinamicaTvTitulo = ConsultaDinamicaTvTitulo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConsultaEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root layout params from the layout file are ignored and the view
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConsultaEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; that is done below so root stays the inflated
    // CoordinatorLayout rather than the parent.
    View root = inflater.inflate(R.layout.dialog_consulta_email, parent, false);
    // parent must be non-null whenever this is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConsultaEmailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // On the first null lookup the break lands after the block with id set to that view. For
    // example, with both buttons present but ConsultaDinamica_edCnpjCPF absent, that id is
    // reported and the remaining six are never searched.
    missingId: {
      id = R.id.ConsultaDinamica_btnCancelar;
      Button ConsultaDinamicaBtnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (ConsultaDinamicaBtnCancelar == null) {
        break missingId;
      }

      id = R.id.ConsultaDinamica_btnPesquisar;
      Button ConsultaDinamicaBtnPesquisar = ViewBindings.findChildViewById(rootView, id);
      if (ConsultaDinamicaBtnPesquisar == null) {
        break missingId;
      }

      id = R.id.ConsultaDinamica_edCnpjCPF;
      CnpfCpfEditText ConsultaDinamicaEdCnpjCPF = ViewBindings.findChildViewById(rootView, id);
      if (ConsultaDinamicaEdCnpjCPF == null) {
        break missingId;
      }

      id = R.id.ConsultaDinamica_edCnpjCPFLayout;
      TextInputLayout ConsultaDinamicaEdCnpjCPFLayout = ViewBindings.findChildViewById(rootView, id);
      if (ConsultaDinamicaEdCnpjCPFLayout == null) {
        break missingId;
      }

      id = R.id.ConsultaDinamica_edConsulta;
      EditText ConsultaDinamicaEdConsulta = ViewBindings.findChildViewById(rootView, id);
      if (ConsultaDinamicaEdConsulta == null) {
        break missingId;
      }

      id = R.id.ConsultaDinamica_edConsultaLayout;
      TextInputLayout ConsultaDinamicaEdConsultaLayout = ViewBindings.findChildViewById(rootView, id);
      if (ConsultaDinamicaEdConsultaLayout == null) {
        break missingId;
      }

      id = R.id.ConsultaDinamica_listResultado;
      ListView ConsultaDinamicaListResultado = ViewBindings.findChildViewById(rootView, id);
      if (ConsultaDinamicaListResultado == null) {
        break missingId;
      }

      id = R.id.ConsultaDinamica_spTipo;
      Spinner ConsultaDinamicaSpTipo = ViewBindings.findChildViewById(rootView, id);
      if (ConsultaDinamicaSpTipo == null) {
        break missingId;
      }

      id = R.id.ConsultaDinamica_tvTitulo;
      TextView ConsultaDinamicaTvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (ConsultaDinamicaTvTitulo == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new DialogConsultaEmailBinding((CoordinatorLayout) rootView,
          ConsultaDinamicaBtnCancelar, ConsultaDinamicaBtnPesquisar, ConsultaDinamicaEdCnpjCPF,
          ConsultaDinamicaEdCnpjCPFLayout, ConsultaDinamicaEdConsulta, ConsultaDinamicaEdConsultaLayout,
          ConsultaDinamicaListResultado, ConsultaDinamicaSpTipo, ConsultaDinamicaTvTitulo);
    }
    // The failing id becomes its resource name so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
