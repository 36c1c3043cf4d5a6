/*
 * Turns a JSON array of prefixed ad-unit strings into AdItem entries and appends them to a list
 * the caller owns. parseAdsWithContext only forwards to parseAds with no position key. Each entry
 * is matched by prefix. The admob- family uses the rest of the string as the unit id directly,
 * while the am1- family first passes it through StringDecoder.decode. Native entries go to
 * AdUtils.addNativeRequest. The other formats are wrapped in a BundleWrapper, may get extra Bundle
 * keys, and are added with their AdType and the full original entry string.
 */
package com.obrobex.admob

import ads.loader.AdUtils
import app.hint.callback.StringIndexUtil
import app.hint.callback.StringUtils
import app.util.AdUnitId
import layout.AdLayoutInfo
import bundle.BundleWrapper
import StringLookup.StringDecoder
import model.AdItem
import adbanner.AdBannerItem
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import org.json.JSONArray
import org.json.JSONException

object AdConfigParser {
    /**
     * This is the entry point for callers that hold a Context, but the context is never used.
     * adUnitId is passed as null, so interstitials parsed through here never get an
     * ad_position_key.
     */
    @JvmStatic
    fun parseAdsWithContext(context: Context, ads: ArrayList<AdItem?>?, adsStr: String?, info: AdLayoutInfo?) {
        parseAds(ads, adsStr, info, null)
    }

    /**
     * 解析广告
     */
    @JvmStatic
    fun parseAds(
        ads: ArrayList<AdItem?>?,
        adsStr: String?,
        info: AdLayoutInfo?,
        adUnitId: AdUnitId?
    ) {
        // A JSONException from building the array or reading an element is printed and ends the
        // loop. Any items already appended stay in the list.
        try {
            val jsonArray = JSONArray(adsStr)
            val len = jsonArray.length()
            for (i in 0 until len) {
                val ad = jsonArray.getString(i)
                // Entries that do not contain the marker substring built from this literal are
                // skipped silently, whatever their prefix.
                if (StringIndexUtil.contains(ad, StringUtils.replace("pub-0000000000000000", "pub", ""), false)) {
                    // Prefixes are tested in order and the first match wins. admob-n- and
                    // admob-nb- differ at the eighth character, so one string cannot match both.
                    // An entry that has the marker but matches no prefix adds nothing.
                    if (StringUtils.startsWith(ad, "admob-n-", false)) {
                        val nativeId = StringUtils.replace(ad, "admob-n-", "")
                        // Unlike the other formats, native entries get no empty-id check. They are
                        // handed on with the whole entry string and the layout info, and the cast
                        // requires ads to be a mutable list.
                        AdUtils.addNativeRequest(ads as MutableList<AdItem?>?, AdBannerItem(nativeId, 1), ad, info)
                    } else if (StringUtils.startsWith(ad, "admob-nb-", false)) {
                        val nativeBannerId = StringUtils.replace(ad, "admob-nb-", "")
                        if (!TextUtils.isEmpty(nativeBannerId)) {
                            val wrapper = BundleWrapper(nativeBannerId)
                            // Native-banner entries require a non-null info. A layoutId of 0 means
                            // no layout_id key is written to the bundle.
                            if (info!!.layoutId != 0) {
                                ((wrapper.bundle) as Bundle).putInt(
                                    "layout_id",
                                    info.layoutId
                                )
                            }
                            (wrapper.bundle as Bundle).putInt("ad_choices_position", 1)
                            // Each AdItem stores its AdType, the full prefixed entry and the
                            // wrapper holding the stripped id. ads must be non-null when any
                            // non-native entry matches.
                            ads!!.add(AdItem(AdType.NATIVE_BANNER, ad, wrapper))
                        }
                    } else if (StringUtils.startsWith(ad, "admob-b-", false)) {
                        val bannerId = StringUtils.replace(ad, "admob-b-", "")
                        if (!TextUtils.isEmpty(bannerId)) {
                            val wrapper = BundleWrapper(bannerId)
                            ads!!.add(AdItem(AdType.BANNER, ad, wrapper))
                        }
                    } else if (StringUtils.startsWith(ad, "admob-i-", false)) {
                        val interId = StringUtils.replace(ad, "admob-i-", "")
                        if (!TextUtils.isEmpty(interId)) {
                            val wrapper = BundleWrapper(interId)
                            // Only interstitials get ad_position_key, and only when a non-null
                            // AdUnitId was passed in.
                            if (adUnitId != null) {
                                (wrapper.bundle as Bundle).putString(
                                    "ad_position_key",
                                    adUnitId.positionKey
                                )
                            }
                            ads!!.add(AdItem(AdType.INTERSTITIAL, ad, wrapper))
                        }
                    } else if (StringUtils.startsWith(ad, "admob-v-", false)) {
                        val rewardedId = StringUtils.replace(ad, "admob-v-", "")
                        if (!TextUtils.isEmpty(rewardedId)) {
                            val wrapper = BundleWrapper(rewardedId)
                            ads!!.add(AdItem(AdType.REWARDED, ad, wrapper))
                        }
                    } else if (StringUtils.startsWith(ad, "admob-o-", false)) {
                        val openId = StringUtils.replace(ad, "admob-o-", "")
                        if (!TextUtils.isEmpty(openId)) {
                            val wrapper = BundleWrapper(openId)
                            ads!!.add(AdItem(AdType.APP_OPEN, ad, wrapper))
                        }
                    } else if (StringUtils.startsWith(ad, "am1-n-", false)) {
                        // The am1- branches mirror the admob- ones but decode the stripped
                        // remainder first. The empty check then runs on the decoded value. For
                        // example, an entry am1-b-X has am1-b- removed, X is decoded, and a BANNER
                        // item is added only if the decoded result is non-empty.
                        var nativeId = StringUtils.replace(ad, "am1-n-", "")
                        nativeId = StringDecoder.decode(nativeId)
                        AdUtils.addNativeRequest(ads as MutableList<AdItem?>?, AdBannerItem(nativeId, 1), ad, info)
                    } else if (StringUtils.startsWith(ad, "am1-nb-", false)) {
                        var nativeBannerId = StringUtils.replace(ad, "am1-nb-", "")
                        nativeBannerId = StringDecoder.decode(nativeBannerId)
                        if (!TextUtils.isEmpty(nativeBannerId)) {
                            val wrapper = BundleWrapper(nativeBannerId)
                            if (info!!.layoutId != 0) {
                                ((wrapper.bundle) as Bundle).putInt(
                                    "layout_id",
                                    info.layoutId
                                )
                            }
                            (wrapper.bundle as Bundle).putInt("ad_choices_position", 1)
                            ads!!.add(AdItem(AdType.NATIVE_BANNER, ad, wrapper))
                        }
                    } else if (StringUtils.startsWith(ad, "am1-b-", false)) {
                        var bannerId = StringUtils.replace(ad, "am1-b-", "")
                        bannerId = StringDecoder.decode(bannerId)
                        if (!TextUtils.isEmpty(bannerId)) {
                            val wrapper = BundleWrapper(bannerId)
                            ads!!.add(AdItem(AdType.BANNER, ad, wrapper))
                        }
                    } else if (StringUtils.startsWith(ad, "am1-i-", false)) {
                        var interId = StringUtils.replace(ad, "am1-i-", "")
                        interId = StringDecoder.decode(interId)
                        if (!TextUtils.isEmpty(interId)) {
                            val wrapper = BundleWrapper(interId)
                            if (adUnitId != null) {
                                (wrapper.bundle as Bundle).putString(
                                    "ad_position_key",
                                    adUnitId.positionKey
                                )
                            }
                            ads!!.add(AdItem(AdType.INTERSTITIAL, ad, wrapper))
                        }
                    } else if (StringUtils.startsWith(ad, "am1-v-", false)) {
                        var rewardedId = StringUtils.replace(ad, "am1-v-", "")
                        rewardedId = StringDecoder.decode(rewardedId)
                        if (!TextUtils.isEmpty(rewardedId)) {
                            val wrapper = BundleWrapper(rewardedId)
                            ads!!.add(AdItem(AdType.REWARDED, ad, wrapper))
                        }
                    } else if (StringUtils.startsWith(ad, "am1-o-", false)) {
                        var openId = StringUtils.replace(ad, "am1-o-", "")
                        openId = StringDecoder.decode(openId)
                        if (!TextUtils.isEmpty(openId)) {
                            val wrapper = BundleWrapper(openId)
                            ads!!.add(AdItem(AdType.APP_OPEN, ad, wrapper))
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            // Printing the stack trace is the only error handling here, so callers get no signal
            // that parsing stopped early.
            e.printStackTrace()
        }
    }
}
