/*
 * Parses standard HTML banner ads into a Downloader that a BannerResult carries. loadBanner
 * fetches the response JSON, stores its top-level "mraid.js" text in mraidScript, picks the format
 * section named by state.userAgent, and parses the first banner of that section. If no section
 * matches and state.autoRedirect is set, it resolves a mediation ad instead. parseStandardBanner
 * reads mraidScript as the last loadBanner call left it, so parseBanner only wraps HTML with MRAID
 * after an earlier load. Each failure reports an ErrorCode to dataStore and returns null.
 */
package com.my.target;

import app.adapter.BundleCueDecoder;
import app.banner.AdRequestState;
import banner.AdResult;
import banner.AdSlot;
import banner.BannerDataParser;
import banner.BannerFields;
import banner.BannerResult;
import banner.Downloader;
import banner.ErrorCode;
import banner.ResponseFormat;
import banner.SdkLaunchEvent;
import core.DataStore;
import mediation.MediationAd;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StandardBannerParser extends AbstractBannerParser implements MediationHelper.Listener {
    public String mraidScript;

    @Override
    public final AdResult parseBanner(
            JSONObject json, AdSlot adSlot,
            AdRequestState state, DataStore dataStore,
            Context context
    ) {
        // If anything here throws, for example when state is null, the call reports PARSE_FAILED
        // and returns null before any parsing.
        try {
            JSONArray bannersArr = new JSONArray();
            bannersArr.put(json);
            JSONObject fixed = new JSONObject();
            fixed.put("banners", bannersArr);
            new JSONObject().put(state.userAgent, fixed);
        } catch (Throwable t){
            dataStore.reportError(ErrorCode.PARSE_FAILED);
                return null;
        }
        BannerResult res = new BannerResult();
        // The single banner is parsed as given, with no format section or settings, and uses
        // whatever MRAID script a previous load stored.
        Downloader downloader = parseStandardBanner(json, adSlot, state, dataStore, context);
        if (downloader == null){
            dataStore.reportError(ErrorCode.EMPTY_BANNERS);
            return null;
        } else {
            res.banner = downloader;
        }
        return res;
    }

    @Override
    public final AdResult loadBanner(
            String url, AdSlot adSlot, AdResult adResult,
            AdRequestState state, MediationConfig.Listener adaptersListener, MediationConfig mediationConfig,
            ArrayList additionalAttempts, DataStore dataStore, Context context
    ){
        // The caller may pass an existing result to fill, or null, in which case a fresh one is
        // created below.
        BannerResult res = (BannerResult) adResult;
        JSONObject json = AbstractBannerParser.fetchBannerJson(url, adaptersListener, mediationConfig, additionalAttempts, dataStore, ResponseFormat.DEFAULT);
        if (json == null){
            dataStore.reportError(ErrorCode.NO_RESPONSE);
            return null;
        }

        if (res == null){
             res = new BannerResult();
        }
        // optString yields an empty string when the key is absent, so parseStandardBanner then
        // skips MRAID wrapping.
        mraidScript = json.optString("mraid.js");

        // Sized standard formats fall back to the generic "standard" section
        JSONObject fmt;
        switch (state.userAgent) {
            // The plain format tries "standard", then 320x50, then 728x90; sized formats try
            // their own section before "standard".
            case "standard":
                fmt = json.optJSONObject("standard");
                if (fmt == null) fmt = json.optJSONObject("standard_320x50");
                if (fmt == null) fmt = json.optJSONObject("standard_728x90");
                break;
            case "standard_320x50":
                fmt = json.optJSONObject("standard_320x50");
                if (fmt == null) fmt = json.optJSONObject("standard");
                break;
            case "standard_728x90":
                fmt = json.optJSONObject("standard_728x90");
                if (fmt == null) fmt = json.optJSONObject("standard");
                break;
            default:
                fmt = json.optJSONObject(state.userAgent);
                break;
        }
        // With no matching section, the mediation fallback is tried only when autoRedirect is set;
        // otherwise the call fails with NO_BANNER.
        if (fmt == null){
            if (!state.autoRedirect){
                dataStore.reportError(ErrorCode.NO_BANNER);
                return null;
            }

            JSONObject mediationJson = json.optJSONObject("mediation");
             if (mediationJson == null){
                dataStore.reportError(ErrorCode.NO_BANNER);
                return null;
            }
            // This parser is passed in as the helper's listener.
            MediationHelper mh = new MediationHelper(this, adSlot, state, context);
            MediationAd ad = mh.resolveMediation(mediationJson, dataStore);
            if (ad != null) {
                res.mediationAd = ad;
            }else {
                dataStore.reportError(ErrorCode.NO_BANNER);
                return null;
            }
        } else {
            JSONArray banners = fmt.optJSONArray("banners");
            // A present but empty array fails the same way as a missing one.
            if (banners == null || banners.length() <= 0){
                dataStore.reportError(ErrorCode.EMPTY_BANNERS);
                    return null;
            }

            JSONObject settings = fmt.optJSONObject("settings");
            if (settings != null){
                // The current value is passed as the default, so it is kept when the key is
                // missing.
                res.hasAdditionalAds = settings.optBoolean("hasAdditionalAds", res.hasAdditionalAds);
            }

            if (banners.length() > 0) {
                // Only the first entry is used. If it is not an object or fails to parse, the call
                // ends in EMPTY_BANNERS.
                JSONObject bannerJson = banners.optJSONObject(0);
                if (bannerJson != null) {
                    final Downloader downloader = parseStandardBanner(bannerJson, adSlot, state, dataStore, context);
                    if (downloader != null){
                        res.banner = downloader;
                        return res;
                    }
                }
            }
            dataStore.reportError(ErrorCode.EMPTY_BANNERS);
                return null;
        }
        // Only the mediation branch reaches this line, since the banner branch returns on every
        // path.
        return res;
    }

    public final Downloader parseStandardBanner(JSONObject bannerJson, AdSlot adSlot,
                                           AdRequestState state, DataStore dataStore, Context context
    ){
        Downloader downloader = null;
        BannerDataParser bannerDataParser = new BannerDataParser(adSlot, state, context);

        downloader = new Downloader();
        // The default of 60 is kept unless the banner JSON has a "timeout" of at least 5. For
        // example, 3 keeps 60 and may log an event, while 10 sets it to 10.
        downloader.timeout = 60;
        // The field is read once, so the MRAID script applied is the one stored when parsing
        // starts.
        String mraid = mraidScript;

        bannerDataParser.parseInto(bannerJson, downloader);
        boolean loggingEnabled = downloader.logEnabled;

        // parseInto fills type. Anything but "html" is reported through the decoder and returns
        // null without a dataStore error.
        if (!"html".equals(downloader.type)) {
            BundleCueDecoder.appendAndReport(new StringBuilder("StandardAdBannerParser: Standard banner with unsupported type "), downloader.type, null);
                return null;
        }

        if (bannerJson.has("timeout")) {
            int val = bannerJson.optInt("timeout");
            if (val < 5) {
                String bannerIdMsg = com.bytedance.sdk.openadsdk.component.reward.a_2.f(val, "Wrong banner timeout: ");
                String bannerId = downloader.adId;
                // The event is sent only when the parsed banner enabled logging. The timeout stays
                // at its default either way.
                if (loggingEnabled) {
                    String sname = adSlot.slotName;
                    SdkLaunchEvent e = SdkLaunchEvent.create("Required field");
                    e.message = bannerIdMsg;
                    e.attempts = state.attempts;
                    e.adId = bannerId;
                    // The fallback slot name is used only when the primary one is null.
                    if (sname == null)
                        sname = adSlot.fallbackSlotName;

                    e.slotName = sname;
                    e.send(context);
                }
            } else {
                downloader.timeout = val;
            }
        }

        String html = BannerDataParser.extractSource(bannerJson, dataStore, BannerFields.SOURCE);
        if (!TextUtils.isEmpty(html)){
            // If resolveMraid returns null, the plain HTML and the "html" type are kept, though
            // mraidScript is still set on the downloader.
            if (!TextUtils.isEmpty(mraid)) {
                downloader.mraidScript = mraid;
                String mraidHtml = BannerDataParser.resolveMraid(mraid, html);
                if (mraidHtml != null){
                    html = mraidHtml;
                    downloader.source = mraidHtml;
                    downloader.type = "mraid";
                }
            }
            // Non-null encrypted data makes the source wrapped, and this replaces the earlier
            // source assignment in the MRAID branch.
            downloader.source = downloader.encrypted != null ? SourceWrapper.wrap(html) : html;
            return downloader;

        } else {
            // A missing or empty source always reports NO_SOURCE. The event below is extra and
            // depends on logging.
            dataStore.reportError(ErrorCode.NO_SOURCE);
            String bannerId = downloader.adId;
            if (loggingEnabled) {
                String sname = adSlot.slotName;
                SdkLaunchEvent e = SdkLaunchEvent.create("Required field");
                e.message = "Banner has no source field";
                e.attempts = state.attempts;
                e.adId = bannerId;
                if (sname == null)sname = adSlot.fallbackSlotName;
                e.slotName = sname;
                e.send(context);
            }
            return null;
        }
    }
}
