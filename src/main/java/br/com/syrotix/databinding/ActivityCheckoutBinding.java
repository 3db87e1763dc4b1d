/*
 * Gives typed access to the views of the checkout screen layout. inflate builds the view tree from
 * R.layout.activity_checkout, can attach it to a parent, and hands the root to bind. bind looks up
 * each required child by id in a fixed order. Only when all are found does it pass them to the
 * private constructor, which stores them in public final fields. A missing id stops the lookups at
 * once and bind throws a NullPointerException naming that id, so no binding object ever exists
 * with an unset field; the fields are written once in the constructor and never changed.
 */
package br.com.syrotix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.syrotix.R;
import br.com.syrotix.widget.SoftInputAwareEditText;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;

public final class ActivityCheckoutBinding implements ViewBinding {
  /**
   * The root passed to bind, already cast to ConstraintLayout; it is private and reached only
   * through getRoot, which returns this same instance on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityChechoutSearchProduct;

  /**
   * Typed only as View, so the layout may use any view class under this id without a cast failure
   * in bind, but callers get no widget-specific methods without casting.
   */
  @NonNull
  public final View activityChechoutSearchTransparentBar;

  /**
   * Declared as AppCompatImageButton, unlike the ImageView icons around it, so the layout element
   * under this id must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final AppCompatImageButton activityCheckoutAcrescimoDescontoButton;

  @NonNull
  public final ImageView activityCheckoutAddCliente;

  @NonNull
  public final ConstraintLayout activityCheckoutBottomBar;

  @NonNull
  public final TextView activityCheckoutCaixaFechadoTextView;

  @NonNull
  public final TextView activityCheckoutClienteCnpjCpfTextView;

  @NonNull
  public final TextView activityCheckoutClienteNomeTextView;

  @NonNull
  public final ImageView activityCheckoutCloseCheckoutImageView;

  /**
   * A plain EditText, while the search query input is a SoftInputAwareEditText; a call that needs
   * members of that class works only on the search field, not on this one.
   */
  @NonNull
  public final EditText activityCheckoutCodigoQueryEditTextCell;

  /**
   * A DrawerLayout found below the ConstraintLayout root rather than being the root itself, so
   * getRoot does not return it and drawer calls must go through this field.
   */
  @NonNull
  public final DrawerLayout activityCheckoutDrawerLayout;

  @NonNull
  public final ConstraintLayout activityCheckoutEmptyPedidoConstraintLayout;

  @NonNull
  public final ImageView activityCheckoutEmptyPedidoImageView;

  @NonNull
  public final TextView activityCheckoutEmptyPedidoTextFechado;

  @NonNull
  public final TextView activityCheckoutEmptyPedidoTextInicio;

  /**
   * An ImageView despite the word Layout in its name; it has no children, and none of the other
   * fields are looked up inside it specifically.
   */
  @NonNull
  public final ImageView activityCheckoutGravarPedidoLayout;

  @NonNull
  public final TextView activityCheckoutHomologacao;

  @NonNull
  public final ImageView activityCheckoutImprimirPedido;

  @NonNull
  public final TextView activityCheckoutInfoText1;

  /**
   * A FrameLayout bound by id only; views added to it at run time get no fields here, so callers
   * must track them on their own.
   */
  @NonNull
  public final FrameLayout activityCheckoutMainLeftContainer;

  @NonNull
  public final ImageView activityCheckoutMatrizBackButton;

  @NonNull
  public final RecyclerView activityCheckoutMatrizGruposRecyclerView;

  @NonNull
  public final ConstraintLayout activityCheckoutMatrizProdutosHeader;

  @NonNull
  public final RecyclerView activityCheckoutMatrizProdutosRecyclerView;

  @NonNull
  public final NavigationView activityCheckoutNavView;

  /**
   * One of two next-quantity TextViews; the other, activityCheckoutSearchNextQuantityTextCell, has
   * its own id, and this class does nothing to keep their text the same.
   */
  @NonNull
  public final TextView activityCheckoutNextQuantityTextCell;

  @NonNull
  public final TextView activityCheckoutNroPedidoTextView;

  /**
   * A MaterialButton, so a plain Button declared under this id would make the cast in bind fail
   * with a ClassCastException.
   */
  @NonNull
  public final MaterialButton activityCheckoutOpenPagamentoButton;

  @NonNull
  public final ImageView activityCheckoutOptionsButton;

  @NonNull
  public final TextView activityCheckoutPedidoCupomTexto;

  /**
   * A ListView, not a RecyclerView as the name suggests; an adapter set on it must implement
   * ListAdapter, and a RecyclerView.Adapter does not fit.
   */
  @NonNull
  public final ListView activityCheckoutPedidoItemRecyclerView;

  @NonNull
  public final TextView activityCheckoutPedidoStatusTextView;

  /**
   * One of three RecyclerViews, with the two matriz lists; this class sets no layout manager or
   * adapter on any of them, so the caller must supply both before items can show.
   */
  @NonNull
  public final RecyclerView activityCheckoutProdutosListaRecyclerView;

  @NonNull
  public final ProgressBar activityCheckoutProgressbar;

  @NonNull
  public final ImageView activityCheckoutScanImgView;

  @NonNull
  public final ImageView activityCheckoutSearchChangeModeIconView;

  @NonNull
  public final ImageView activityCheckoutSearchCloseButton;

  @NonNull
  public final ImageView activityCheckoutSearchImgView;

  @NonNull
  public final TextView activityCheckoutSearchNextQuantityTextCell;

  /**
   * The only field whose type is a class from this project; bind succeeds only if the layout
   * declares SoftInputAwareEditText or a subclass under this id.
   */
  @NonNull
  public final SoftInputAwareEditText activityCheckoutSearchQueryEditTextCell;

  @NonNull
  public final LinearLayout activityCheckoutSearchTopBar;

  @NonNull
  public final ImageView activityCheckoutSelecionarVendedor;

  @NonNull
  public final ConstraintLayout activityCheckoutTop;

  @NonNull
  public final LinearLayout activityCheckoutTopBar;

  @NonNull
  public final LinearLayout activityCheckoutTopTop;

  @NonNull
  public final TextView activityCheckoutTotalPedidoTextValorView;

  /**
   * A FrameLayout despite TextView in its name, so it has no setText; the similarly named
   * activityCheckoutTotalPedidoTextValorView is the TextView field.
   */
  @NonNull
  public final FrameLayout activityCheckoutTotalPedidoTextView;

  @NonNull
  public final TextView activityCheckoutVersionText1;

  @NonNull
  public final TextView activityCheckoutVersionTextEmp;

  private ActivityCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityChechoutSearchProduct,
      @NonNull View activityChechoutSearchTransparentBar,
      @NonNull AppCompatImageButton activityCheckoutAcrescimoDescontoButton,
      @NonNull ImageView activityCheckoutAddCliente,
      @NonNull ConstraintLayout activityCheckoutBottomBar,
      @NonNull TextView activityCheckoutCaixaFechadoTextView,
      @NonNull TextView activityCheckoutClienteCnpjCpfTextView,
      @NonNull TextView activityCheckoutClienteNomeTextView,
      @NonNull ImageView activityCheckoutCloseCheckoutImageView,
      @NonNull EditText activityCheckoutCodigoQueryEditTextCell,
      @NonNull DrawerLayout activityCheckoutDrawerLayout,
      @NonNull ConstraintLayout activityCheckoutEmptyPedidoConstraintLayout,
      @NonNull ImageView activityCheckoutEmptyPedidoImageView,
      @NonNull TextView activityCheckoutEmptyPedidoTextFechado,
      @NonNull TextView activityCheckoutEmptyPedidoTextInicio,
      @NonNull ImageView activityCheckoutGravarPedidoLayout,
      @NonNull TextView activityCheckoutHomologacao,
      @NonNull ImageView activityCheckoutImprimirPedido,
      @NonNull TextView activityCheckoutInfoText1,
      @NonNull FrameLayout activityCheckoutMainLeftContainer,
      @NonNull ImageView activityCheckoutMatrizBackButton,
      @NonNull RecyclerView activityCheckoutMatrizGruposRecyclerView,
      @NonNull ConstraintLayout activityCheckoutMatrizProdutosHeader,
      @NonNull RecyclerView activityCheckoutMatrizProdutosRecyclerView,
      @NonNull NavigationView activityCheckoutNavView,
      @NonNull TextView activityCheckoutNextQuantityTextCell,
      @NonNull TextView activityCheckoutNroPedidoTextView,
      @NonNull MaterialButton activityCheckoutOpenPagamentoButton,
      @NonNull ImageView activityCheckoutOptionsButton,
      @NonNull TextView activityCheckoutPedidoCupomTexto,
      @NonNull ListView activityCheckoutPedidoItemRecyclerView,
      @NonNull TextView activityCheckoutPedidoStatusTextView,
      @NonNull RecyclerView activityCheckoutProdutosListaRecyclerView,
      @NonNull ProgressBar activityCheckoutProgressbar,
      @NonNull ImageView activityCheckoutScanImgView,
      @NonNull ImageView activityCheckoutSearchChangeModeIconView,
      @NonNull ImageView activityCheckoutSearchCloseButton,
      @NonNull ImageView activityCheckoutSearchImgView,
      @NonNull TextView activityCheckoutSearchNextQuantityTextCell,
      @NonNull SoftInputAwareEditText activityCheckoutSearchQueryEditTextCell,
      @NonNull LinearLayout activityCheckoutSearchTopBar,
      @NonNull ImageView activityCheckoutSelecionarVendedor,
      @NonNull ConstraintLayout activityCheckoutTop, @NonNull LinearLayout activityCheckoutTopBar,
      @NonNull LinearLayout activityCheckoutTopTop,
      @NonNull TextView activityCheckoutTotalPedidoTextValorView,
      @NonNull FrameLayout activityCheckoutTotalPedidoTextView,
      @NonNull TextView activityCheckoutVersionText1,
      @NonNull TextView activityCheckoutVersionTextEmp) {
    // Each assignment stores a reference into the live view tree; the binding owns no views, so a
    // view later removed from the hierarchy is still referenced by its field here.
    this.rootView = rootView;
    this.activityChechoutSearchProduct = activityChechoutSearchProduct;
    this.activityChechoutSearchTransparentBar = activityChechoutSearchTransparentBar;
    this.activityCheckoutAcrescimoDescontoButton = activityCheckoutAcrescimoDescontoButton;
    this.activityCheckoutAddCliente = activityCheckoutAddCliente;
    this.activityCheckoutBottomBar = activityCheckoutBottomBar;
    this.activityCheckoutCaixaFechadoTextView = activityCheckoutCaixaFechadoTextView;
    this.activityCheckoutClienteCnpjCpfTextView = activityCheckoutClienteCnpjCpfTextView;
    this.activityCheckoutClienteNomeTextView = activityCheckoutClienteNomeTextView;
    this.activityCheckoutCloseCheckoutImageView = activityCheckoutCloseCheckoutImageView;
    this.activityCheckoutCodigoQueryEditTextCell = activityCheckoutCodigoQueryEditTextCell;
    this.activityCheckoutDrawerLayout = activityCheckoutDrawerLayout;
    this.activityCheckoutEmptyPedidoConstraintLayout = activityCheckoutEmptyPedidoConstraintLayout;
    this.activityCheckoutEmptyPedidoImageView = activityCheckoutEmptyPedidoImageView;
    this.activityCheckoutEmptyPedidoTextFechado = activityCheckoutEmptyPedidoTextFechado;
    this.activityCheckoutEmptyPedidoTextInicio = activityCheckoutEmptyPedidoTextInicio;
    this.activityCheckoutGravarPedidoLayout = activityCheckoutGravarPedidoLayout;
    this.activityCheckoutHomologacao = activityCheckoutHomologacao;
    this.activityCheckoutImprimirPedido = activityCheckoutImprimirPedido;
    this.activityCheckoutInfoText1 = activityCheckoutInfoText1;
    this.activityCheckoutMainLeftContainer = activityCheckoutMainLeftContainer;
    this.activityCheckoutMatrizBackButton = activityCheckoutMatrizBackButton;
    this.activityCheckoutMatrizGruposRecyclerView = activityCheckoutMatrizGruposRecyclerView;
    this.activityCheckoutMatrizProdutosHeader = activityCheckoutMatrizProdutosHeader;
    this.activityCheckoutMatrizProdutosRecyclerView = activityCheckoutMatrizProdutosRecyclerView;
    this.activityCheckoutNavView = activityCheckoutNavView;
    this.activityCheckoutNextQuantityTextCell = activityCheckoutNextQuantityTextCell;
    this.activityCheckoutNroPedidoTextView = activityCheckoutNroPedidoTextView;
    this.activityCheckoutOpenPagamentoButton = activityCheckoutOpenPagamentoButton;
    this.activityCheckoutOptionsButton = activityCheckoutOptionsButton;
    this.activityCheckoutPedidoCupomTexto = activityCheckoutPedidoCupomTexto;
    this.activityCheckoutPedidoItemRecyclerView = activityCheckoutPedidoItemRecyclerView;
    this.activityCheckoutPedidoStatusTextView = activityCheckoutPedidoStatusTextView;
    this.activityCheckoutProdutosListaRecyclerView = activityCheckoutProdutosListaRecyclerView;
    this.activityCheckoutProgressbar = activityCheckoutProgressbar;
    this.activityCheckoutScanImgView = activityCheckoutScanImgView;
    this.activityCheckoutSearchChangeModeIconView = activityCheckoutSearchChangeModeIconView;
    this.activityCheckoutSearchCloseButton = activityCheckoutSearchCloseButton;
    this.activityCheckoutSearchImgView = activityCheckoutSearchImgView;
    this.activityCheckoutSearchNextQuantityTextCell = activityCheckoutSearchNextQuantityTextCell;
    this.activityCheckoutSearchQueryEditTextCell = activityCheckoutSearchQueryEditTextCell;
    this.activityCheckoutSearchTopBar = activityCheckoutSearchTopBar;
    this.activityCheckoutSelecionarVendedor = activityCheckoutSelecionarVendedor;
    this.activityCheckoutTop = activityCheckoutTop;
    this.activityCheckoutTopBar = activityCheckoutTopBar;
    this.activityCheckoutTopTop = activityCheckoutTopTop;
    this.activityCheckoutTotalPedidoTextValorView = activityCheckoutTotalPedidoTextValorView;
    this.activityCheckoutTotalPedidoTextView = activityCheckoutTotalPedidoTextView;
    this.activityCheckoutVersionText1 = activityCheckoutVersionText1;
    // Last assignment. Adding a view to the binding needs four matching pieces kept in step: a
    // field, a constructor parameter, an assignment here, and a lookup in bind.
    this.activityCheckoutVersionTextEmp = activityCheckoutVersionTextEmp;
  }

  /**
   * Returns the ConstraintLayout given to bind. The covariant return type narrows ViewBinding's
   * View, so callers can use ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attach. Because the parent is null, LayoutInflater has
   * nothing to build layout params from, so the layout_width and layout_height set on the XML root
   * are ignored until the view is added somewhere with params.
   */
  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // attachToParent is false, so the addView branch is skipped and the null parent is never
    // dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one call. parent may be null only when attachToParent is false, because
   * the attach step calls addView on it.
   */
  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. With true, LayoutInflater would
    // return the parent instead of the layout's root, and bind would then search from, and cast,
    // the parent. Passing the parent still lets LayoutInflater build layout params suited to it.
    View root = inflater.inflate(R.layout.activity_checkout, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child, carrying the layout params built from the parent
      // during inflation.
      parent.addView(root);
    }
    // Lookups run only after any attach, so if bind throws, the root has already been added to the
    // parent and stays there.
    return bind(root);
  }

  /**
   * Works on any view tree built from activity_checkout, whether it came from inflate or from
   * elsewhere. Each lookup searches the root's descendants for one id, and the result is cast to
   * the local's type, so an element of another class throws ClassCastException rather than being
   * skipped. No view is optional. For example, if every id up to
   * activity_checkout_gravar_pedido_layout resolves but activity_checkout_homologacao does not,
   * the message ends with id/activity_checkout_homologacao.
   */
  @NonNull
  public static ActivityCheckoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Labeled block: every break jumps past the return to the throw below. The label shares the
    // name missingId with the String declared after the block; Java keeps labels and variables in
    // separate namespaces, so both compile.
    missingId: {
      // id is reassigned before each lookup, so at any break it holds the id of the view that was
      // just found missing.
      id = R.id.activity_chechout_search_product;
      ConstraintLayout activityChechoutSearchProduct = ViewBindings.findChildViewById(rootView, id);
      if (activityChechoutSearchProduct == null) {
        break missingId;
      }

      // The target type is View, so this lookup can fail only when the id is absent, never through
      // a type mismatch.
      id = R.id.activity_chechout_search_transparent_bar;
      View activityChechoutSearchTransparentBar = ViewBindings.findChildViewById(rootView, id);
      if (activityChechoutSearchTransparentBar == null) {
        break missingId;
      }

      id = R.id.activity_checkout_acrescimo_desconto_button;
      AppCompatImageButton activityCheckoutAcrescimoDescontoButton = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutAcrescimoDescontoButton == null) {
        break missingId;
      }

      id = R.id.activity_checkout_add_cliente;
      ImageView activityCheckoutAddCliente = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutAddCliente == null) {
        break missingId;
      }

      id = R.id.activity_checkout_bottom_bar;
      ConstraintLayout activityCheckoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutBottomBar == null) {
        break missingId;
      }

      id = R.id.activity_checkout_caixa_fechado_text_view;
      TextView activityCheckoutCaixaFechadoTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutCaixaFechadoTextView == null) {
        break missingId;
      }

      id = R.id.activity_checkout_cliente_cnpj_cpf_text_view;
      TextView activityCheckoutClienteCnpjCpfTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutClienteCnpjCpfTextView == null) {
        break missingId;
      }

      id = R.id.activity_checkout_cliente_nome_text_view;
      TextView activityCheckoutClienteNomeTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutClienteNomeTextView == null) {
        break missingId;
      }

      id = R.id.activity_checkout_close_checkout_image_view;
      ImageView activityCheckoutCloseCheckoutImageView = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutCloseCheckoutImageView == null) {
        break missingId;
      }

      id = R.id.activity_checkout_codigo_query_edit_text_cell;
      EditText activityCheckoutCodigoQueryEditTextCell = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutCodigoQueryEditTextCell == null) {
        break missingId;
      }

      // The drawer sits inside the ConstraintLayout root. Later lookups still search from the
      // root, so their views are found whether or not they are nested in this drawer.
      id = R.id.activity_checkout_drawer_layout;
      DrawerLayout activityCheckoutDrawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutDrawerLayout == null) {
        break missingId;
      }

      id = R.id.activity_checkout_empty_pedido_constraint_layout;
      ConstraintLayout activityCheckoutEmptyPedidoConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutEmptyPedidoConstraintLayout == null) {
        break missingId;
      }

      id = R.id.activity_checkout_empty_pedido_image_view;
      ImageView activityCheckoutEmptyPedidoImageView = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutEmptyPedidoImageView == null) {
        break missingId;
      }

      id = R.id.activity_checkout_empty_pedido_text_fechado;
      TextView activityCheckoutEmptyPedidoTextFechado = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutEmptyPedidoTextFechado == null) {
        break missingId;
      }

      id = R.id.activity_checkout_empty_pedido_text_inicio;
      TextView activityCheckoutEmptyPedidoTextInicio = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutEmptyPedidoTextInicio == null) {
        break missingId;
      }

      id = R.id.activity_checkout_gravar_pedido_layout;
      ImageView activityCheckoutGravarPedidoLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutGravarPedidoLayout == null) {
        break missingId;
      }

      id = R.id.activity_checkout_homologacao;
      TextView activityCheckoutHomologacao = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutHomologacao == null) {
        break missingId;
      }

      id = R.id.activity_checkout_imprimir_pedido;
      ImageView activityCheckoutImprimirPedido = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutImprimirPedido == null) {
        break missingId;
      }

      id = R.id.activity_checkout_info_text_1;
      TextView activityCheckoutInfoText1 = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutInfoText1 == null) {
        break missingId;
      }

      id = R.id.activity_checkout_main_left_container;
      FrameLayout activityCheckoutMainLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutMainLeftContainer == null) {
        break missingId;
      }

      id = R.id.activity_checkout_matriz_back_button;
      ImageView activityCheckoutMatrizBackButton = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutMatrizBackButton == null) {
        break missingId;
      }

      id = R.id.activity_checkout_matriz_grupos_recycler_view;
      RecyclerView activityCheckoutMatrizGruposRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutMatrizGruposRecyclerView == null) {
        break missingId;
      }

      id = R.id.activity_checkout_matriz_produtos_header;
      ConstraintLayout activityCheckoutMatrizProdutosHeader = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutMatrizProdutosHeader == null) {
        break missingId;
      }

      id = R.id.activity_checkout_matriz_produtos_recycler_view;
      RecyclerView activityCheckoutMatrizProdutosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutMatrizProdutosRecyclerView == null) {
        break missingId;
      }

      id = R.id.activity_checkout_nav_view;
      NavigationView activityCheckoutNavView = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutNavView == null) {
        break missingId;
      }

      id = R.id.activity_checkout_next_quantity_text_cell;
      TextView activityCheckoutNextQuantityTextCell = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutNextQuantityTextCell == null) {
        break missingId;
      }

      id = R.id.activity_checkout_nro_pedido_text_view;
      TextView activityCheckoutNroPedidoTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutNroPedidoTextView == null) {
        break missingId;
      }

      id = R.id.activity_checkout_open_pagamento_button;
      MaterialButton activityCheckoutOpenPagamentoButton = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutOpenPagamentoButton == null) {
        break missingId;
      }

      id = R.id.activity_checkout_options_button;
      ImageView activityCheckoutOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutOptionsButton == null) {
        break missingId;
      }

      id = R.id.activity_checkout_pedido_cupom_texto;
      TextView activityCheckoutPedidoCupomTexto = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutPedidoCupomTexto == null) {
        break missingId;
      }

      // The target type is ListView, so a RecyclerView declared under this id would fail the cast
      // here.
      id = R.id.activity_checkout_pedido_item_recycler_view;
      ListView activityCheckoutPedidoItemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutPedidoItemRecyclerView == null) {
        break missingId;
      }

      id = R.id.activity_checkout_pedido_status_text_view;
      TextView activityCheckoutPedidoStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutPedidoStatusTextView == null) {
        break missingId;
      }

      id = R.id.activity_checkout_produtos_lista_recycler_view;
      RecyclerView activityCheckoutProdutosListaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutProdutosListaRecyclerView == null) {
        break missingId;
      }

      id = R.id.activity_checkout_progressbar;
      ProgressBar activityCheckoutProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutProgressbar == null) {
        break missingId;
      }

      id = R.id.activity_checkout_scan_img_view;
      ImageView activityCheckoutScanImgView = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutScanImgView == null) {
        break missingId;
      }

      id = R.id.activity_checkout_search_change_mode_icon_view;
      ImageView activityCheckoutSearchChangeModeIconView = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutSearchChangeModeIconView == null) {
        break missingId;
      }

      id = R.id.activity_checkout_search_close_button;
      ImageView activityCheckoutSearchCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutSearchCloseButton == null) {
        break missingId;
      }

      id = R.id.activity_checkout_search_img_view;
      ImageView activityCheckoutSearchImgView = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutSearchImgView == null) {
        break missingId;
      }

      id = R.id.activity_checkout_search_next_quantity_text_cell;
      TextView activityCheckoutSearchNextQuantityTextCell = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutSearchNextQuantityTextCell == null) {
        break missingId;
      }

      // The target type is a class from this project; the layout must declare it, or a subclass,
      // under this id.
      id = R.id.activity_checkout_search_query_edit_text_cell;
      SoftInputAwareEditText activityCheckoutSearchQueryEditTextCell = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutSearchQueryEditTextCell == null) {
        break missingId;
      }

      id = R.id.activity_checkout_search_top_bar;
      LinearLayout activityCheckoutSearchTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutSearchTopBar == null) {
        break missingId;
      }

      id = R.id.activity_checkout_selecionar_vendedor;
      ImageView activityCheckoutSelecionarVendedor = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutSelecionarVendedor == null) {
        break missingId;
      }

      id = R.id.activity_checkout_top;
      ConstraintLayout activityCheckoutTop = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutTop == null) {
        break missingId;
      }

      id = R.id.activity_checkout_top_bar;
      LinearLayout activityCheckoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutTopBar == null) {
        break missingId;
      }

      id = R.id.activity_checkout_top_top;
      LinearLayout activityCheckoutTopTop = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutTopTop == null) {
        break missingId;
      }

      id = R.id.activity_checkout_total_pedido_text_valor_view;
      TextView activityCheckoutTotalPedidoTextValorView = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutTotalPedidoTextValorView == null) {
        break missingId;
      }

      id = R.id.activity_checkout_total_pedido_text_view;
      FrameLayout activityCheckoutTotalPedidoTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutTotalPedidoTextView == null) {
        break missingId;
      }

      id = R.id.activity_checkout_version_text_1;
      TextView activityCheckoutVersionText1 = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutVersionText1 == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 49 child ids were found under the root.
      id = R.id.activity_checkout_version_text_emp;
      TextView activityCheckoutVersionTextEmp = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutVersionTextEmp == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. If the layout root is not a
      // ConstraintLayout, bind throws ClassCastException instead of the missing-view exception.
      // The argument order must match the constructor's parameter list exactly.
      return new ActivityCheckoutBinding((ConstraintLayout) rootView, activityChechoutSearchProduct,
          activityChechoutSearchTransparentBar, activityCheckoutAcrescimoDescontoButton,
          activityCheckoutAddCliente, activityCheckoutBottomBar, activityCheckoutCaixaFechadoTextView,
          activityCheckoutClienteCnpjCpfTextView, activityCheckoutClienteNomeTextView,
          activityCheckoutCloseCheckoutImageView, activityCheckoutCodigoQueryEditTextCell,
          activityCheckoutDrawerLayout, activityCheckoutEmptyPedidoConstraintLayout,
          activityCheckoutEmptyPedidoImageView, activityCheckoutEmptyPedidoTextFechado,
          activityCheckoutEmptyPedidoTextInicio, activityCheckoutGravarPedidoLayout,
          activityCheckoutHomologacao, activityCheckoutImprimirPedido, activityCheckoutInfoText1,
          activityCheckoutMainLeftContainer, activityCheckoutMatrizBackButton,
          activityCheckoutMatrizGruposRecyclerView, activityCheckoutMatrizProdutosHeader,
          activityCheckoutMatrizProdutosRecyclerView, activityCheckoutNavView,
          activityCheckoutNextQuantityTextCell, activityCheckoutNroPedidoTextView,
          activityCheckoutOpenPagamentoButton, activityCheckoutOptionsButton,
          activityCheckoutPedidoCupomTexto, activityCheckoutPedidoItemRecyclerView,
          activityCheckoutPedidoStatusTextView, activityCheckoutProdutosListaRecyclerView,
          activityCheckoutProgressbar, activityCheckoutScanImgView,
          activityCheckoutSearchChangeModeIconView, activityCheckoutSearchCloseButton,
          activityCheckoutSearchImgView, activityCheckoutSearchNextQuantityTextCell,
          activityCheckoutSearchQueryEditTextCell, activityCheckoutSearchTopBar,
          activityCheckoutSelecionarVendedor, activityCheckoutTop, activityCheckoutTopBar,
          activityCheckoutTopTop, activityCheckoutTotalPedidoTextValorView,
          activityCheckoutTotalPedidoTextView, activityCheckoutVersionText1,
          activityCheckoutVersionTextEmp);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so the message names the view by its XML id; an id unknown to these
    // resources would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so the @NonNull return of bind holds. inflate does not
    // catch it, and callers of either inflate form receive it unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
