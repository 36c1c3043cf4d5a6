package com.obrobex.admob

import com.google.android.gms.ads.interstitial.InterstitialAd

/** A loaded AdMob interstitial, with the unit and placement it was loaded for. */
class AdmobInterstitial(val adUnitId: String, val placement: String, val interstitialAd: InterstitialAd)
