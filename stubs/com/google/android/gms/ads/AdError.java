// Stand-in for Google Mobile Ads' AdError: what a failed show reports.
package com.google.android.gms.ads;

public class AdError {
}
