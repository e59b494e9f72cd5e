/*
 * Keeps the views of the comprar_publicidad layout in step with three bound variables (a
 * ComprarPublicidad, its SkuDetails and a ComprarPublicidadViewModel) and with four LiveData
 * values reached through them. Setters and LiveData change callbacks only mark bits in
 * mDirtyFlags, and a rebind follows. executeBindings later takes and clears those bits under the
 * object lock, recomputes only the expressions whose bits are set, and writes the results into
 * precio, comprarSinAd, textSinAdComprado and mboundView3. Each LiveData it reads is re-registered
 * under a slot 0–3, so a later change returns through onFieldChange as one of the bits 0x1–0x8. A
 * click on comprarSinAd reaches _internalCallbackOnClick, which calls makePurchase.
 */
package com.meldaza.angelstarot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldaza.angelstarot.BR;
import com.meldaza.angelstarot.R;

/**
 * Also serves as the click target: mCallback1 forwards clicks to this object with source id 1.
 */
public class ComprarPublicidadBindingImpl extends ComprarPublicidadBinding implements com.meldaza.angelstarot.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the 21-entry bindings array. Slots 5–20 hold views found by
     * id. Slots 0–4 are left for the views this binding writes to: 0 root, 1 precio, 2
     * textSinAdComprado, 3 mboundView3, 4 comprarSinAd.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.guideline25, 6);
        sViewsWithIds.put(R.id.guideline40, 7);
        sViewsWithIds.put(R.id.guideline80, 8);
        sViewsWithIds.put(R.id.guidelineV, 9);
        sViewsWithIds.put(R.id.premium, 10);
        sViewsWithIds.put(R.id.linea, 11);
        sViewsWithIds.put(R.id.i_no_ad, 12);
        sViewsWithIds.put(R.id.i_mesa, 13);
        sViewsWithIds.put(R.id.i_no_cone, 14);
        sViewsWithIds.put(R.id.sin_pup, 15);
        sViewsWithIds.put(R.id.quitar, 16);
        sViewsWithIds.put(R.id.acceso, 17);
        sViewsWithIds.put(R.id.desbloquea, 18);
        sViewsWithIds.put(R.id.sin, 19);
        sViewsWithIds.put(R.id.toda, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * This TextView in slot 3 has no public field. Its visibility follows billingFlowInProcess and
     * isPurchased.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings walks the root view and fills a 21-slot array, placing views by the slot numbers
     * in sViewsWithIds and locating the slot 0–4 views by their binding tags.
     */
    public ComprarPublicidadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ComprarPublicidadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the mapped views to the base constructor in its parameter order. The 4 is the
        // number of LiveData slots observed, matching cases 0–3 in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        // The slot 0–4 views have their tags cleared once they have been mapped.
        this.comprarSinAd.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.precio.setTag(null);
        this.textSinAdComprado.setTag(null);
        // Stores this binding on the root view, so a later lookup of the same view can find it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.meldaza.angelstarot.generated.callback.OnClickListener(this, 1);
        // Runs last, so the first pass sees every field assigned. Because invalidateAll sets bit
        // 0x80, and every mask in executeBindings includes 0x80, that pass evaluates and writes
        // every expression.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x80 alone, since 0x80 alone already forces a full recompute.
     * mDirtyFlags starts at all ones until the constructor's call reaches this method.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True from the moment a setter or a LiveData change marks a bit until executeBindings copies
     * and clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter. An unknown id returns false and changes nothing. A
     * non-null value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable ids: 3 = skuDetails, 2 = mpvm, 1 = makePurchaseAd
        if (3 == variableId) {
            setSkuDetails((com.meldaza.angelstarot.ComprarPublicidadViewModel.SkuDetails) variable);
        }
        else if (2 == variableId) {
            setMpvm((com.meldaza.angelstarot.ComprarPublicidadViewModel) variable);
        }
        else if (1 == variableId) {
            setMakePurchaseAd((com.meldaza.angelstarot.ui.ComprarPublicidad) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store the field, set its bit under the lock (0x10 here,
     * 0x20 for mpvm, 0x40 for makePurchaseAd), notify observers of the property id, then request a
     * rebind. Passing the same value again still marks it dirty.
     */
    @Override
    public void setSkuDetails(@Nullable com.meldaza.angelstarot.ComprarPublicidadViewModel.SkuDetails SkuDetails) {
        this.mSkuDetails = SkuDetails;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setMpvm(@Nullable com.meldaza.angelstarot.ComprarPublicidadViewModel Mpvm) {
        this.mMpvm = Mpvm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setMakePurchaseAd(@Nullable com.meldaza.angelstarot.ui.ComprarPublicidad MakePurchaseAd) {
        this.mMakePurchaseAd = MakePurchaseAd;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData in slot 0–3 changes. The slot selects the handler that
     * casts the object and marks the bit. A true result tells the base class that a rebind is
     * needed. An unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMakePurchaseAdIsPurchasedSkuDetailsSku((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeMakePurchaseAdCanBuySku((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeSkuDetailsPrice((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeMpvmBillingFlowInProcess((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, the field id that LiveData changes arrive with, marks bit 0x1. Any other field
     * id is ignored and returns false.
     */
    private boolean onChangeMakePurchaseAdIsPurchasedSkuDetailsSku(androidx.lifecycle.LiveData<java.lang.Boolean> MakePurchaseAdIsPurchasedSkuDetailsSku, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for slot 1, marking bit 0x2.
     */
    private boolean onChangeMakePurchaseAdCanBuySku(androidx.lifecycle.LiveData<java.lang.Boolean> MakePurchaseAdCanBuySku, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for slot 2, marking bit 0x4.
     */
    private boolean onChangeSkuDetailsPrice(androidx.lifecycle.LiveData<java.lang.String> SkuDetailsPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for slot 3, marking bit 0x8.
     */
    private boolean onChangeMpvmBillingFlowInProcess(androidx.lifecycle.LiveData<java.lang.Boolean> MpvmBillingFlowInProcess, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works from a snapshot of the dirty bits in three stages. First it reads the values whose
     * inputs changed, re-registering each LiveData it reaches. Then it derives visibilities and
     * text. Last it writes only the views whose masks match. While reading, it adds derived bits
     * (0x100–0x20000) to the local copy to record which branch a value took. Some of these bits
     * steer later steps, and none are stored back into mDirtyFlags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving during the pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String skuDetailsSku = null;
        java.lang.String skuDetailsPrice = null;
        boolean mpvmBillingFlowInProcessGetValueBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> makePurchaseAdIsPurchasedSkuDetailsSku = null;
        boolean skuDetailsPriceNull = false;
        com.meldaza.angelstarot.ComprarPublicidadViewModel.SkuDetails skuDetails = mSkuDetails;
        androidx.lifecycle.LiveData<java.lang.String> skuDetailsPrice1 = null;
        java.lang.Boolean makePurchaseAdCanBuySkuGetValue = null;
        boolean makePurchaseAdCanBuySkuGetValueBoolean = false;
        int makePurchaseAdCanBuySkuViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> mpvmBillingFlowInProcess = null;
        java.lang.String skuDetailsPriceNullPriceNotFoundSkuDetailsPrice = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> makePurchaseAdCanBuySku = null;
        com.meldaza.angelstarot.ComprarPublicidadViewModel mpvm = mMpvm;
        java.lang.Boolean makePurchaseAdIsPurchasedSkuDetailsSkuGetValue = null;
        com.meldaza.angelstarot.ui.ComprarPublicidad makePurchaseAd = mMakePurchaseAd;
        java.lang.Boolean mpvmBillingFlowInProcessGetValue = null;
        boolean makePurchaseAdIsPurchasedSkuDetailsSkuGetValueBoolean = false;
        int makePurchaseAdIsPurchasedSkuDetailsSkuViewVISIBLEViewGONE = 0;
        int makePurchaseAdIsPurchasedSkuDetailsSkuViewGONEViewVISIBLE = 0;
        int mpvmBillingFlowInProcessIsPurchasedViewGONE = 0;

        // 0xd5 gathers the reads that start from skuDetails. The price branch uses 0x94 (all,
        // skuDetails, the price LiveData). The sku branch uses 0xd1 (all, makePurchaseAd,
        // skuDetails, the isPurchased LiveData). The sku is also re-read when makePurchaseAd
        // changes, because isPurchased takes it as its argument.
        if ((dirtyFlags & 0xd5L) != 0) {


            if ((dirtyFlags & 0x94L) != 0) {

                    if (skuDetails != null) {
                        // read skuDetails.price
                        skuDetailsPrice1 = skuDetails.price;
                    }
                // Registers slot 2 even when the LiveData is null, which drops the observer left
                // on a previous skuDetails' price.
                updateLiveDataRegistration(2, skuDetailsPrice1);


                if (skuDetailsPrice1 != null) {
                    // read skuDetails.price.getValue()
                    skuDetailsPrice = skuDetailsPrice1.getValue();
                }


                // read skuDetails.price.getValue() == null
                skuDetailsPriceNull = (skuDetailsPrice) == (null);
                // Records whether price held a value: 0x2000 for null, 0x1000 otherwise. For
                // example, a skuDetails whose price LiveData holds null yields 0x2000, and precio
                // then shows the debug_price_not_found string.
                if((dirtyFlags & 0x94L) != 0) {
                    if(skuDetailsPriceNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            if ((dirtyFlags & 0xd1L) != 0) {


                    if (skuDetails != null) {
                        // read skuDetails.sku
                        skuDetailsSku = skuDetails.sku;
                    }
            }
        }
        // 0xf9 covers every input of mboundView3's visibility: all, makePurchaseAd, mpvm,
        // skuDetails, billingFlowInProcess and isPurchased. A change to any of them re-reads
        // billingFlowInProcess.
        if ((dirtyFlags & 0xf9L) != 0) {

                    if (mpvm != null) {
                        // read mpvm.billingFlowInProcess
                        mpvmBillingFlowInProcess = mpvm.getBillingFlowInProcess();
                    }
                // Slot 3 observes billingFlowInProcess. A null mpvm leaves the slot unobserved.
                updateLiveDataRegistration(3, mpvmBillingFlowInProcess);


                if (mpvmBillingFlowInProcess != null) {
                    // read mpvm.billingFlowInProcess.getValue()
                    mpvmBillingFlowInProcessGetValue = mpvmBillingFlowInProcess.getValue();
                }
                else {
                    mpvmBillingFlowInProcessGetValue = null;
                }

                // safeUnbox turns a null value, from a LiveData not yet set or a null mpvm, into
                // false.
                mpvmBillingFlowInProcessGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(mpvmBillingFlowInProcessGetValue);
                // 0x200 marks that a billing flow is in process. The isPurchased steps further
                // down test this bit, so this block has to run before them.
                if((dirtyFlags & 0xf9L) != 0) {
                    if(mpvmBillingFlowInProcessGetValueBoolean) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
        }
        // 0xd3 gathers the reads that start from makePurchaseAd. isPurchased(sku) runs under 0xd1.
        // canBuySku runs under 0xc2 (all, makePurchaseAd, the canBuySku LiveData).
        if ((dirtyFlags & 0xd3L) != 0) {


            if ((dirtyFlags & 0xd1L) != 0) {

                    if (makePurchaseAd != null) {
                        // read makePurchaseAd.isPurchased(skuDetails.sku)
                        makePurchaseAdIsPurchasedSkuDetailsSku = makePurchaseAd.isPurchased(skuDetailsSku);
                    }
                // A null makePurchaseAd leaves slot 0 unobserved, and the purchased value unboxes
                // to false.
                updateLiveDataRegistration(0, makePurchaseAdIsPurchasedSkuDetailsSku);


                if (makePurchaseAdIsPurchasedSkuDetailsSku != null) {
                    // read makePurchaseAd.isPurchased(skuDetails.sku).getValue()
                    makePurchaseAdIsPurchasedSkuDetailsSkuGetValue = makePurchaseAdIsPurchasedSkuDetailsSku.getValue();
                }
                else {
                    makePurchaseAdIsPurchasedSkuDetailsSkuGetValue = null;
                }

                makePurchaseAdIsPurchasedSkuDetailsSkuGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(makePurchaseAdIsPurchasedSkuDetailsSkuGetValue);
                if((dirtyFlags & 0x200L) != 0) {
                    if(makePurchaseAdIsPurchasedSkuDetailsSkuGetValueBoolean) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0xd1L) != 0) {
                    if(makePurchaseAdIsPurchasedSkuDetailsSkuGetValueBoolean) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                // read makePurchaseAd.isPurchased(skuDetails.sku).getValue() ? View.VISIBLE : View.GONE
                makePurchaseAdIsPurchasedSkuDetailsSkuViewVISIBLEViewGONE = ((makePurchaseAdIsPurchasedSkuDetailsSkuGetValueBoolean) ? (View.VISIBLE) : (View.GONE));
            }
            // canBuySku's value drives the visibility of comprarSinAd and precio and whether
            // comprarSinAd is clickable. A false or null value gives INVISIBLE, which keeps the
            // views' space in the layout, unlike GONE.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (makePurchaseAd != null) {
                        // read makePurchaseAd.canBuySku()
                        makePurchaseAdCanBuySku = makePurchaseAd.canBuySku();
                    }
                // Slot 1 holds canBuySku's LiveData. A later change returns as bit 0x2, which
                // re-enters only this branch and the 0xc2 writes.
                updateLiveDataRegistration(1, makePurchaseAdCanBuySku);


                if (makePurchaseAdCanBuySku != null) {
                    // read makePurchaseAd.canBuySku().getValue()
                    makePurchaseAdCanBuySkuGetValue = makePurchaseAdCanBuySku.getValue();
                }
                else {
                    makePurchaseAdCanBuySkuGetValue = null;
                }

                makePurchaseAdCanBuySkuGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(makePurchaseAdCanBuySkuGetValue);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(makePurchaseAdCanBuySkuGetValueBoolean) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // read makePurchaseAd.canBuySku().getValue() ? View.VISIBLE : View.INVISIBLE
                makePurchaseAdCanBuySkuViewVISIBLEViewINVISIBLE = ((makePurchaseAdCanBuySkuGetValueBoolean) ? (View.VISIBLE) : (View.INVISIBLE));
            }
        }

        // Runs whenever a billing flow is in process, even if no isPurchased input changed,
        // because mboundView3 then depends on isPurchased. Example: only billingFlowInProcess
        // turns true, so dirty is 0x8. The 0xd5 and 0xd3 blocks skip, the 0xf9 block adds 0x200,
        // and this block reads sku and isPurchased. mboundView3 then becomes GONE if the sku is
        // purchased and VISIBLE if not.
        if ((dirtyFlags & 0x200L) != 0) {

                    if (skuDetails != null) {
                        // read skuDetails.sku
                        skuDetailsSku = skuDetails.sku;
                    }

                    if (makePurchaseAd != null) {
                        // read makePurchaseAd.isPurchased(skuDetails.sku)
                        makePurchaseAdIsPurchasedSkuDetailsSku = makePurchaseAd.isPurchased(skuDetailsSku);
                    }
                // Registering slot 0 here also covers the case above where the 0xd1 block did not
                // run. A later purchase change still arrives as bit 0x1, which 0xf9 includes.
                updateLiveDataRegistration(0, makePurchaseAdIsPurchasedSkuDetailsSku);


                if (makePurchaseAdIsPurchasedSkuDetailsSku != null) {
                    // read makePurchaseAd.isPurchased(skuDetails.sku).getValue()
                    makePurchaseAdIsPurchasedSkuDetailsSkuGetValue = makePurchaseAdIsPurchasedSkuDetailsSku.getValue();
                }

                makePurchaseAdIsPurchasedSkuDetailsSkuGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(makePurchaseAdIsPurchasedSkuDetailsSkuGetValue);
                if((dirtyFlags & 0x200L) != 0) {
                    if(makePurchaseAdIsPurchasedSkuDetailsSkuGetValueBoolean) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0xd1L) != 0) {
                    if(makePurchaseAdIsPurchasedSkuDetailsSkuGetValueBoolean) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                // read makePurchaseAd.isPurchased(skuDetails.sku).getValue() ? View.GONE : View.VISIBLE
                makePurchaseAdIsPurchasedSkuDetailsSkuViewGONEViewVISIBLE = ((makePurchaseAdIsPurchasedSkuDetailsSkuGetValueBoolean) ? (View.GONE) : (View.VISIBLE));
        }

        // precio's text is the price string, or the debug_price_not_found resource when the price
        // is null. A null skuDetails also gives a null price, so the resource text shows.
        if ((dirtyFlags & 0x94L) != 0) {

                // read skuDetails.price.getValue() == null ? @string/debug_price_not_found : skuDetails.price.getValue()
                skuDetailsPriceNullPriceNotFoundSkuDetailsPrice = ((skuDetailsPriceNull) ? (this.precio.getResources().getString(R.string.debug_price_not_found)) : (skuDetailsPrice));
        }
        // mboundView3 is visible only while a billing flow is in process and the sku is not
        // purchased. With no flow in process it is GONE, and the isPurchased result is not
        // consulted.
        if ((dirtyFlags & 0xf9L) != 0) {

                // read mpvm.billingFlowInProcess.getValue() ? (isPurchased ? View.GONE : View.VISIBLE) : View.GONE
                mpvmBillingFlowInProcessIsPurchasedViewGONE = ((mpvmBillingFlowInProcessGetValueBoolean) ? (makePurchaseAdIsPurchasedSkuDetailsSkuViewGONEViewVISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.comprarSinAd.setVisibility(makePurchaseAdCanBuySkuViewVISIBLEViewINVISIBLE);
            // The listener is mCallback1, which leads to _internalCallbackOnClick. The clickable
            // argument is canBuySku's unboxed value.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.comprarSinAd, mCallback1, makePurchaseAdCanBuySkuGetValueBoolean);
            this.precio.setVisibility(makePurchaseAdCanBuySkuViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xf9L) != 0) {

            this.mboundView3.setVisibility(mpvmBillingFlowInProcessIsPurchasedViewGONE);
        }
        // precio's visibility is written separately under 0xc2. Only its text depends on the price
        // bits.
        if ((dirtyFlags & 0x94L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.precio, skuDetailsPriceNullPriceNotFoundSkuDetailsPrice);
        }
        // textSinAdComprado shows when isPurchased is true and is GONE otherwise, including when
        // makePurchaseAd or its LiveData is null.
        if ((dirtyFlags & 0xd1L) != 0) {

            this.textSinAdComprado.setVisibility(makePurchaseAdIsPurchasedSkuDetailsSkuViewVISIBLEViewGONE);
        }
    }
    /**
     * Reached through mCallback1 when comprarSinAd is clicked. sourceId is not checked because
     * only callback id 1 is created. Nothing happens if no ComprarPublicidad is bound.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.meldaza.angelstarot.ui.ComprarPublicidad makePurchaseAd = mMakePurchaseAd;
        // makePurchaseAd != null
        boolean makePurchaseAdJavaLangObjectNull = false;



        makePurchaseAdJavaLangObjectNull = (makePurchaseAd) != (null);
        if (makePurchaseAdJavaLangObjectNull) {


            makePurchaseAd.makePurchase();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): makePurchaseAd.isPurchased(skuDetails.sku)
        flag 1 (0x2L): makePurchaseAd.canBuySku()
        flag 2 (0x4L): skuDetails.price
        flag 3 (0x8L): mpvm.billingFlowInProcess
        flag 4 (0x10L): skuDetails
        flag 5 (0x20L): mpvm
        flag 6 (0x40L): makePurchaseAd
        flag 7 (0x80L): null
        flag 8 (0x100L): mpvm.billingFlowInProcess.getValue() is false
        flag 9 (0x200L): mpvm.billingFlowInProcess.getValue() is true
        flag 10 (0x400L): makePurchaseAd.canBuySku().getValue() is false
        flag 11 (0x800L): makePurchaseAd.canBuySku().getValue() is true
        flag 12 (0x1000L): skuDetails.price.getValue() != null
        flag 13 (0x2000L): skuDetails.price.getValue() == null
        flag 14 (0x4000L): makePurchaseAd.isPurchased(skuDetails.sku).getValue() is false
        flag 15 (0x8000L): makePurchaseAd.isPurchased(skuDetails.sku).getValue() is true
        flag 16 (0x10000L): makePurchaseAd.isPurchased(skuDetails.sku).getValue() is false
        flag 17 (0x20000L): makePurchaseAd.isPurchased(skuDetails.sku).getValue() is true
    flag mapping end*/
}
