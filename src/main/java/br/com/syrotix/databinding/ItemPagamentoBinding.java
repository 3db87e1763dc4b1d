/*
 * Wraps the item_pagamento layout so callers get typed references to its child views without
 * searching for them again. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up each required child by id and either returns a binding with every field set
 * or throws naming the first id it could not find. The root LinearLayout is exposed both through
 * getRoot and as itemPagamentoViewLinear.
 */
package br.com.syrotix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.syrotix.R;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ItemPagamentoBinding implements ViewBinding {
  /**
   * Holds the same object as itemPagamentoViewLinear, since bind casts the root once for each
   * field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemPagamentoArrowImageView;

  @NonNull
  public final TextView itemPagamentoDescricaoTextView;

  @NonNull
  public final View itemPagamentoImageView;

  @NonNull
  public final ImageView itemPagamentoImagemImageView;

  @NonNull
  public final ConstraintLayout itemPagamentoView;

  @NonNull
  public final View itemPagamentoViewClick;

  @NonNull
  public final LinearLayout itemPagamentoViewLinear;

  /**
   * Only stores the views, with no checks of its own; bind has already rejected every missing
   * child before calling it.
   */
  private ItemPagamentoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemPagamentoArrowImageView,
      @NonNull TextView itemPagamentoDescricaoTextView, @NonNull View itemPagamentoImageView,
      @NonNull ImageView itemPagamentoImagemImageView, @NonNull ConstraintLayout itemPagamentoView,
      @NonNull View itemPagamentoViewClick, @NonNull LinearLayout itemPagamentoViewLinear) {
    this.rootView = rootView;
    this.itemPagamentoArrowImageView = itemPagamentoArrowImageView;
    this.itemPagamentoDescricaoTextView = itemPagamentoDescricaoTextView;
    this.itemPagamentoImageView = itemPagamentoImageView;
    this.itemPagamentoImagemImageView = itemPagamentoImagemImageView;
    this.itemPagamentoView = itemPagamentoView;
    this.itemPagamentoViewClick = itemPagamentoViewClick;
    this.itemPagamentoViewLinear = itemPagamentoViewLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This outer LinearLayout is the view a caller adds to a hierarchy or hands back to whatever
    // asked for the item.
    return rootView;
  }

  @NonNull
  public static ItemPagamentoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params from the XML are not resolved against any
    // container, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagamentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false, so this call returns the layout root and not
    // the parent; when asked, attaching is done explicitly below.
    View root = inflater.inflate(R.layout.item_pagamento, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagamentoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each break skips the return and drops to the error path below, with id still holding the
    // lookup that failed.
    missingId: {
      // Lookups run in a fixed order, and the first missing view decides the message: if the arrow
      // image exists but the description text view does not, the block exits with id set to
      // item_pagamento_descricao_text_view.
      id = R.id.item_pagamento_arrow_image_view;
      ImageView itemPagamentoArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemPagamentoArrowImageView == null) {
        break missingId;
      }

      id = R.id.item_pagamento_descricao_text_view;
      TextView itemPagamentoDescricaoTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemPagamentoDescricaoTextView == null) {
        break missingId;
      }

      id = R.id.item_pagamento_image_view;
      View itemPagamentoImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemPagamentoImageView == null) {
        break missingId;
      }

      id = R.id.item_pagamento_imagem_image_view;
      ImageView itemPagamentoImagemImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemPagamentoImagemImageView == null) {
        break missingId;
      }

      id = R.id.item_pagamento_view;
      ConstraintLayout itemPagamentoView = ViewBindings.findChildViewById(rootView, id);
      if (itemPagamentoView == null) {
        break missingId;
      }

      id = R.id.item_pagamento_view_click;
      View itemPagamentoViewClick = ViewBindings.findChildViewById(rootView, id);
      if (itemPagamentoViewClick == null) {
        break missingId;
      }

      // The root itself is this view, so no lookup happens; a root that is not a LinearLayout
      // makes the cast throw ClassCastException.
      LinearLayout itemPagamentoViewLinear = (LinearLayout) rootView;

      return new ItemPagamentoBinding((LinearLayout) rootView, itemPagamentoArrowImageView,
          itemPagamentoDescricaoTextView, itemPagamentoImageView, itemPagamentoImagemImageView,
          itemPagamentoView, itemPagamentoViewClick, itemPagamentoViewLinear);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
