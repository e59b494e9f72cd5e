/*
 * Declares the view handles and three bindable variables for the comprar_publicidad layout, plus
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Every factory ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.comprar_publicidad. The overloads without a component argument pass DataBindingUtil's
 * default component. The variables sit in protected fields with public getters, while their
 * setters are abstract, so the concrete binding decides how a change is recorded and when the
 * views are refreshed.
 */
package com.meldaza.angelstarot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meldaza.angelstarot.ComprarPublicidadViewModel;
import com.meldaza.angelstarot.R;
import com.meldaza.angelstarot.ui.ComprarPublicidad;

public abstract class ComprarPublicidadBinding extends ViewDataBinding {
  @NonNull
  public final TextView acceso;

  @NonNull
  public final TextView comprarSinAd;

  @NonNull
  public final TextView desbloquea;

  @NonNull
  public final Guideline guideline25;

  @NonNull
  public final Guideline guideline40;

  @NonNull
  public final Guideline guideline80;

  @NonNull
  public final Guideline guidelineV;

  @NonNull
  public final ImageView iMesa;

  @NonNull
  public final ImageView iNoAd;

  @NonNull
  public final ImageView iNoCone;

  @NonNull
  public final View linea;

  @NonNull
  public final TextView precio;

  @NonNull
  public final TextView premium;

  @NonNull
  public final TextView quitar;

  @NonNull
  public final TextView sin;

  @NonNull
  public final TextView sinPup;

  @NonNull
  public final TextView textSinAdComprado;

  @NonNull
  public final TextView toda;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The getters return what the last setter stored, or null before any setter is called. Writing
   * these fields directly skips the setters' dirty-bit marking and rebind request, so the views
   * would not refresh.
   */
  @Bindable
  protected ComprarPublicidad mMakePurchaseAd;

  @Bindable
  protected ComprarPublicidadViewModel.SkuDetails mSkuDetails;

  @Bindable
  protected ComprarPublicidadViewModel mMpvm;

  /**
   * _localFieldCount is the number of observable slots the concrete binding tracks. The view
   * arguments arrive in the order declared here and are stored unchanged.
   */
  protected ComprarPublicidadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView acceso, TextView comprarSinAd, TextView desbloquea, Guideline guideline25,
      Guideline guideline40, Guideline guideline80, Guideline guidelineV, ImageView iMesa,
      ImageView iNoAd, ImageView iNoCone, View linea, TextView precio, TextView premium,
      TextView quitar, TextView sin, TextView sinPup, TextView textSinAdComprado, TextView toda,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceso = acceso;
    this.comprarSinAd = comprarSinAd;
    this.desbloquea = desbloquea;
    this.guideline25 = guideline25;
    this.guideline40 = guideline40;
    this.guideline80 = guideline80;
    this.guidelineV = guidelineV;
    this.iMesa = iMesa;
    this.iNoAd = iNoAd;
    this.iNoCone = iNoCone;
    this.linea = linea;
    this.precio = precio;
    this.premium = premium;
    this.quitar = quitar;
    this.sin = sin;
    this.sinPup = sinPup;
    this.textSinAdComprado = textSinAdComprado;
    this.toda = toda;
    this.toolbar = toolbar;
  }

  public abstract void setMakePurchaseAd(@Nullable ComprarPublicidad makePurchaseAd);

  @Nullable
  public ComprarPublicidad getMakePurchaseAd() {
    return mMakePurchaseAd;
  }

  public abstract void setSkuDetails(@Nullable ComprarPublicidadViewModel.SkuDetails skuDetails);

  @Nullable
  public ComprarPublicidadViewModel.SkuDetails getSkuDetails() {
    return mSkuDetails;
  }

  public abstract void setMpvm(@Nullable ComprarPublicidadViewModel mpvm);

  @Nullable
  public ComprarPublicidadViewModel getMpvm() {
    return mMpvm;
  }

  /**
   * attachToRoot behaves as in LayoutInflater. With true, the inflated view is added to root. With
   * false, a non-null root only supplies layout params.
   */
  @NonNull
  public static ComprarPublicidadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComprarPublicidadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComprarPublicidadBinding>inflateInternal(inflater, R.layout.comprar_publicidad, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view receives no layout params from a container.
   */
  @NonNull
  public static ComprarPublicidadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComprarPublicidadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ComprarPublicidadBinding>inflateInternal(inflater, R.layout.comprar_publicidad, null, false, component);
  }

  /**
   * The view should be the root of a comprar_publicidad layout. The default component is used.
   */
  public static ComprarPublicidadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComprarPublicidadBinding bind(@NonNull View view, @Nullable Object component) {
    return (ComprarPublicidadBinding)bind(component, view, R.layout.comprar_publicidad);
  }
}
