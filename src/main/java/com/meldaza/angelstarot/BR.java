/*
 * Data-binding variable ids; DataBinderMapperImpl maps these same numbers back to names.
 */
package com.meldaza.angelstarot;

public class BR {
  public static final int _all = 0;

  public static final int makePurchaseAd = 1;

  public static final int mpvm = 2;

  public static final int skuDetails = 3;
}
