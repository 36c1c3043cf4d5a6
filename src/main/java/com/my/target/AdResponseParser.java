/*
 * Turns a raw ad server response into an AdResult, choosing between VAST XML and JSON by the first
 * characters of the trimmed body. On the VAST path the body is walked with a pull parser and fed
 * into a VastParser. Inline video ads become a Banner with an optional companion, while wrappers
 * become child SectionRequests appended to the request for a further fetch. On the JSON path a
 * section is picked by the request format, and its first entry either becomes a banner through
 * BannerParser or an additionalData child request; if the section is missing, a mediation section
 * may be parsed instead. The mraidScript field is written by the JSON path and read by
 * parseBanner, so parseBanner uses the script of the most recent JSON response, and errors go to
 * the DataStore instead of being thrown.
 */
package com.my.target;

import app.banner.AdRequestState;
import app.banner.AdResult;
import app.banner.AdSettings2;
import app.banner.AdditionalDataParser;
import app.banner.Banner;
import app.banner.BannerParser;
import app.banner.BaseBanner;
import app.banner.CompanionBanner;
import app.banner.HtmlBanner;
import app.banner.ImageBanner;
import app.banner.ImpressionStat;
import app.banner.OmDataParser;
import app.banner.PlaybackHelper;
import app.banner.PrefixedLogger;
import app.banner.ResponseError;
import app.banner.SdkLaunchEvent;
import app.banner.SectionRequest;
import app.banner.StatEntry;
import app.banner.StatHolder;
import app.banner.StatMode;
import app.banner.VastParser;
import app.util.AdLogger;
import image.ImageData;
import logging.LogHelper;
import mediation.MediationSection;
import store.DataStore;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import java.io.StringReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * Besides mraidScript this parser keeps no state between calls, and the instance itself is handed
 * to MediationParser as its delegate on the JSON path.
 */
public final class AdResponseParser extends ResponseParser implements MediationParser.Delegate {

    /**
     * MRAID script text shared by all banners of a JSON response, read from its "mraid.js" key. It
     * starts as null and becomes the empty string for a response without that key, because
     * org.json's optString returns "" for a missing key.
     */
    public String mraidScript;

    /**
     * Parses one banner object using whatever mraidScript the last JSON response left, and wraps
     * the result in a new PlaybackHelper. A null banner is recorded as NO_BANNERS and null is
     * returned, so callers must handle a null AdResult.
     */
    @Override
    public final AdResult parseBanner(JSONObject jsonObject, SectionRequest request, AdRequestState requestState, DataStore errorAdder, Context context) {
        BaseBanner ad = new BannerParser(request, requestState, context).parse(jsonObject, mraidScript, errorAdder);

        if (ad != null) {
            PlaybackHelper response = new PlaybackHelper();
            response.banner = ad;
            return response;
        } else {
            errorAdder.addError(ResponseError.NO_BANNERS);
            return null;
        }
    }

    /**
     * Fills the given response, which must be a PlaybackHelper or null, and returns it. A new
     * PlaybackHelper is created only once a non-empty VAST result or a parsed JSON object exists,
     * so a failed parse with a null response returns null. Wrappers and additionalData entries are
     * not ads in themselves: they become child requests appended to request.childRequests, and
     * this method makes no network call for them.
     */
    @Override
    public final AdResult parseResponse(String responseBody, SectionRequest request, AdResult response,
                                        AdRequestState requestState, ResponseContext.Listener listener, ResponseContext fsAd,
                                        ArrayList list, DataStore errorAdder, Context context) {
        PlaybackHelper playback = (PlaybackHelper) response;
        String trimmedResponse = responseBody.trim();
        // Leading whitespace is trimmed before the check, so a body like "\n  <?xml ..." still
        // takes the VAST path. Any XML prolog counts, whatever its root element turns out to be.
        boolean isVastFile = trimmedResponse.startsWith("<VAST") || trimmedResponse.startsWith("<?xml");

        if (isVastFile) {
            VastParser vastParser = new VastParser(requestState, request);
            // Alias to the VastParser's output list. The Creatives parsing below adds video ads to
            // it, and the emptiness check after the labelled block decides between an error and a
            // banner.
            ArrayList result = vastParser.videoBanners;

            XmlPullParser parser = Xml.newPullParser();

            // The labelled block lets a failure while setting up the parser jump straight to the
            // result check, where the still-empty list produces NO_VAST_ADS.
            parsing:
            {
                try {
                    // Namespace processing is turned off, so getName returns the plain tag text
                    // and can be compared with literals such as "VAST" and "Ad".
                    parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
                    parser.setInput(new StringReader(responseBody));
                } catch (Throwable e) {
                    LogHelper.logError(e, new StringBuilder("VastParser: Unable to parse VAST - "), null);
                    break parsing;
                }
                String tagValue;

                // collect tracking events from parent wrappers
                ArrayList parentTrackingEvents = null;
                SectionRequest parentRequest = request;
                if (parentRequest.mediationStats != null) {
                    // The request's mediation stats are copied and then appended to the
                    // VastParser's own list. That combined list can later be handed to a wrapper
                    // child or given to the first inline ad without changing the request's list.
                    parentTrackingEvents = new ArrayList<>(parentRequest.mediationStats);
                }
                ArrayList mediationTrackingEvents = vastParser.mediationStats;
                if (parentTrackingEvents != null) {
                    mediationTrackingEvents.addAll(parentTrackingEvents);
                }

                // collect companions from parent wrappers
                if (parentRequest.companions != null) {
                    // Companions gathered by outer wrappers are carried down, so an inline ad
                    // reached after several redirects still receives them.
                    vastParser.companions.addAll(parentRequest.companions);
                }

                // search <VAST> tag
                for (int event = VastParser.eventType(parser); event != XmlPullParser.END_DOCUMENT && event != Integer.MIN_VALUE; event = VastParser.next(parser)) {
                    // The loop stops at END_DOCUMENT or when the helper returns Integer.MIN_VALUE.
                    // Only a START_TAG named VAST, matched in any letter case, opens the Ad
                    // processing, and all other events are passed over.
                    if (event == XmlPullParser.START_TAG) {
                        if ("VAST".equalsIgnoreCase(parser.getName())) {

                            // process <Ad> block
                            while (VastParser.nextTag(parser) == XmlPullParser.START_TAG) {
                                // Unlike the VAST root, the Ad, Wrapper and InLine names are
                                // matched with exact case.
                                if (VastParser.eventType(parser) == XmlPullParser.START_TAG && "Ad".equals(parser.getName())) {

                                    // check if it's wrapped or inline
                                    while (VastParser.nextTag(parser) == XmlPullParser.START_TAG) {
                                        if (VastParser.eventType(parser) != XmlPullParser.START_TAG) {
                                            continue;
                                        }

                                        tagValue = parser.getName();
                                        // These lists and the request's StatHolder are read fresh
                                        // for each child of Ad, so they include whatever the
                                        // Impression and Extensions parsing has added to
                                        // vastParser so far.
                                        ArrayList trackingEvents = vastParser.trackingEvents;
                                        ArrayList adStats = vastParser.stats;
                                        StatHolder currentAdSource = parentRequest.statHolder;
                                        if ("Wrapper".equals(tagValue)) {

                                            vastParser.isWrapper = true;
                                            AdLogger.log(null, "VastParser: VAST file contains wrapped ad information");
                                            int redirectCount = parentRequest.redirectCount;
                                            // Redirect depth guard: each wrapper child gets its
                                            // parent's count plus one, and a wrapper is followed
                                            // only while the count is below 5. For example, a
                                            // request at count 4 can still spawn a child at 5, but
                                            // that child's own wrapper is skipped.
                                            if (redirectCount < 5) {

                                                // process wrapper content
                                                String uri = null;
                                                // Reads the wrapper's children in document order.
                                                // Only the VASTAdTagURI text is kept locally, the
                                                // other known sections accumulate inside vastParser,
                                                // and unknown tags are skipped with their subtree so
                                                // the loop stays at the right depth.
                                                while (VastParser.nextTag(parser) == XmlPullParser.START_TAG) {
                                                    if (VastParser.eventType(parser) == XmlPullParser.START_TAG) {

                                                        String tg = parser.getName();
                                                        if ("Impression".equals(tg)) {
                                                            vastParser.parseImpressions(parser);
                                                        } else if ("Creatives".equals(tg)) {
                                                            vastParser.parseCreatives(parser);
                                                        } else if ("Extensions".equals(tg)) {
                                                            vastParser.parseExtensions(parser);
                                                        } else if ("VASTAdTagURI".equals(tg)) {
                                                            uri = VastParser.readText(parser);
                                                        } else if ("AdVerifications".equals(tg)) {
                                                            vastParser.parseAdVerifications(parser);
                                                        } else {
                                                            VastParser.skip(parser);
                                                        }
                                                    }
                                                }

                                                // Without a tag URI there is nothing to fetch, so no
                                                // child request is created, though the data parsed
                                                // from this wrapper stays in vastParser.
                                                if (uri != null) {
                                                    String slotId = parentRequest.adSource;

                                                    // create and setup wrapper ad settings
                                                    SectionRequest requestChild = new SectionRequest(uri, null);
                                                    vastParser.wrapperSection = requestChild;
                                                    requestChild.redirectCount = redirectCount + 1;
                                                    // The child receives references to the combined
                                                    // mediation stats list, the OM data and the
                                                    // companion list, not copies. Whatever this wrapper
                                                    // added travels with the child into the next
                                                    // response's parse.
                                                    requestChild.mediationStats = mediationTrackingEvents;
                                                    requestChild.omData = vastParser.omData;

                                                    // The request's own ad source wins, and the value
                                                    // parsed from the VAST document is used only when
                                                    // the request's value is null or empty.
                                                    if (TextUtils.isEmpty(slotId)) {
                                                        slotId = vastParser.adSource;
                                                    }
                                                    requestChild.adSource = slotId;
                                                    vastParser.wrapperSection.companions = vastParser.companions;

                                                    // setup params from parent
                                                    requestChild.allowClose = parentRequest.allowClose;
                                                    requestChild.hasPause = parentRequest.hasPause;
                                                    requestChild.allowSeek = parentRequest.allowSeek;
                                                    requestChild.allowSkip = parentRequest.allowSkip;
                                                    requestChild.allowTrackChange = parentRequest.allowTrackChange;
                                                    requestChild.directLink = parentRequest.directLink;
                                                    requestChild.openInBrowser = parentRequest.openInBrowser;
                                                    requestChild.allowCloseDelay = parentRequest.allowCloseDelay;
                                                    requestChild.allowReplay = parentRequest.allowReplay;
                                                    requestChild.adChoices = parentRequest.adChoices;
                                                    requestChild.advertisingLabel = parentRequest.advertisingLabel;

                                                    // setup stat adds
                                                    StatHolder childAdSource = vastParser.wrapperSection.statHolder;
                                                    // The wrapper's own impression and tracking stats go
                                                    // into the child's holder first. The parent's holder
                                                    // is then merged in, with -1.0F passed where the
                                                    // inline path passes the ad's duration.
                                                    childAdSource.addStats(adStats);
                                                    childAdSource.trackingStats.addAll(trackingEvents);
                                                    vastParser.wrapperSection.statHolder.merge(currentAdSource, -1.0F);

                                                    // The child is only queued on the request; this
                                                    // parser does not fetch it.
                                                    parentRequest.childRequests.add(vastParser.wrapperSection);
                                                } else {
                                                    AdLogger.log(null, "VastParser: Got VAST wrapper, but no vastAdTagUri");
                                                }
                                            } else {
                                                AdLogger.log(null, "VastParser: Got VAST wrapper, but max redirects limit exceeded");
                                                // Over the limit, the whole Wrapper element is
                                                // skipped unread, so its impressions, creatives and
                                                // tag URI never reach vastParser.
                                                VastParser.skip(parser);
                                            }
                                        } else if ("InLine".equals(tagValue)) {
                                            // inline banner
                                            vastParser.isWrapper = false;
                                            // An InLine block marks the parser as non-wrapper; its
                                            // children are dispatched like a wrapper's, except
                                            // that there is no tag URI to read.
                                            AdLogger.log(null, "VastParser: VAST file contains inline ad information.");
                                            // process inline content
                                            while (VastParser.nextTag(parser) == XmlPullParser.START_TAG) {
                                                if (VastParser.eventType(parser) != XmlPullParser.START_TAG) {
                                                    continue;
                                                }
                                                String tg = parser.getName();
                                                if ("Impression".equals(tg)) {
                                                    vastParser.parseImpressions(parser);
                                                } else if ("Creatives".equals(tg)) {
                                                    vastParser.parseCreatives(parser);
                                                } else if ("Extensions".equals(tg)) {
                                                    vastParser.parseExtensions(parser);
                                                } else if ("AdVerifications".equals(tg)) {
                                                    vastParser.parseAdVerifications(parser);
                                                } else {
                                                    VastParser.skip(parser);
                                                }
                                            }
                                            //Process vast elements
                                            for (int i = 0; i < result.size(); i++) {
                                                // Every video ad collected from Creatives gets the
                                                // same request-level data: the parent's stats merged
                                                // using this ad's duration, the ad source, the
                                                // collected tracking events, the impression stats
                                                // and the companions.
                                                AdSettings2 ad = (AdSettings2) result.get(i);
                                                StatHolder childAdSource = ad.statHolder;
                                                childAdSource.merge(currentAdSource, ad.duration);

                                                String slotId = parentRequest.adSource;
                                                // Same fallback as for wrappers: the request's ad
                                                // source is used unless it is null or empty.
                                                if (TextUtils.isEmpty(slotId)) {
                                                    slotId = vastParser.adSource;
                                                }
                                                ad.adSource = slotId;

                                                // setup tracking events
                                                for (Object item : trackingEvents) {
                                                    ImpressionStat event1 = (ImpressionStat) item;
                                                    // Each collected ImpressionStat is added again to
                                                    // this particular ad through addTrackingStat, using
                                                    // its kind and value.
                                                    vastParser.addTrackingStat(event1.kind, event1.value, ad);
                                                }
                                                childAdSource.addStats(adStats);

                                                // setup companions
                                                for (Object item : vastParser.companions) {
                                                    ad.companions.add((CompanionBanner) item);
                                                }

                                                // setup mediation stat adds
                                                if (i == 0) {
                                                    // Mediation stats go only to the first ad. With
                                                    // three video ads in the list, they are therefore
                                                    // recorded once, not three times.
                                                    childAdSource.addStats(mediationTrackingEvents);
                                                }

                                                // setup AdVerifications
                                                ad.omData = vastParser.omData;
                                            }
                                        } else {
                                            // Any other child of Ad is skipped together with its
                                            // subtree.
                                            VastParser.skip(parser);
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (result.isEmpty()) {
                // An empty list covers a parser setup failure, a document without VAST, Ad or
                // InLine elements, and a response that contains only a wrapper. In the wrapper
                // case a child request may already be queued even though NO_VAST_ADS is recorded.
                errorAdder.addError(ResponseError.NO_VAST_ADS);
            } else {
                // initialising response object
                if (playback == null) {
                    // Created only here, so a caller passing null gets a fresh object only when
                    // there is an ad to put in it.
                    playback = new PlaybackHelper();
                }


                // extract first result from the list
                AdSettings2 ad = (AdSettings2) result.get(0);

                // create Banner model
                Banner bannerModel = new Banner();
                // Only the first video ad becomes the banner model; later entries in the list are
                // not attached to it here.
                bannerModel.sourceType = ad.getSourceType();
                bannerModel.videoBanner = ad;
                bannerModel.bannerType = 1;
                bannerModel.meta = ad.meta;
                bannerModel.mediaInfo = ad.getMediaInfo();
                bannerModel.adChoices = request.adChoices;

                Boolean allowClose = request.allowClose;
                // Request-level Boolean options override the ad's parsed values only when they are
                // set. A null value means no override, so the VAST value stands.
                if (allowClose != null) ad.allowClose = allowClose;

                Boolean hasPause = request.hasPause;
                if (hasPause != null) ad.hasPause = hasPause;

                Boolean allowReplay = request.allowReplay;
                if (allowReplay != null) ad.allowReplay = allowReplay;

                Boolean directLink = request.directLink;
                if (directLink != null) bannerModel.directLink = directLink;

                Boolean openInBrowser = request.openInBrowser;
                if (openInBrowser != null) bannerModel.openInBrowser = openInBrowser;

                float allowCloseDelay = request.allowCloseDelay;
                // A negative delay marks the option as unset. A request delay of 2.5 replaces
                // whatever the VAST file gave, while -1 leaves the ad's value.
                if (allowCloseDelay >= 0) ad.allowCloseDelay = allowCloseDelay;

                // The video ad's "click" and "ctaClick" stats are copied onto the banner, so the
                // banner's own holder carries them as well.
                bannerModel.statHolder.addStats((ArrayList) ad.statHolder.select("click").stats);
                bannerModel.statHolder.addStats((ArrayList) ad.statHolder.select("ctaClick").stats);

                playback.banner = bannerModel;

                if (bannerModel.omData == null) {
                    // OM verification data falls back to the data parsed from AdVerifications.
                    bannerModel.omData = ad.omData;
                }

                // Iterates over a copy of the ad's companion list.
                ArrayList companions = new ArrayList<>(ad.companions);

                // The first companion that yields a banner wins and the loop stops. Within one
                // companion, an HTML resource takes precedence over a static image, and companions
                // with neither are passed over.
                for (Object item : companions) {
                    CompanionBanner creative = (CompanionBanner) item;
                    BaseBanner creativeAd = null;

                    if (creative.htmlResource != null) {
                        HtmlBanner htmlBanner = new HtmlBanner();

                        htmlBanner.id = creative.id;
                        htmlBanner.html = creative.htmlResource;

                        // Companion stats are merged with 0.0f in the duration position, unlike
                        // the video ads, which use their own duration.
                        htmlBanner.statHolder.merge(creative.statHolder, 0.0f);

                        // setup stat adds
                        htmlBanner.meta = creative.meta;

                        creativeAd = htmlBanner;
                    } else if (creative.staticResource != null) {
                        ImageBanner imageBanner = new ImageBanner();
                        imageBanner.id = creative.id;

                        String imageUrl = creative.staticResource;
                        if (imageUrl != null) {
                            // The image keeps the companion's declared width and height together
                            // with its URL.
                            ImageData image = ImageData.create(creative.width, creative.height, imageUrl);
                            imageBanner.images.add(image);

                            imageBanner.statHolder.merge(creative.statHolder, 0.0f);

                            // setup stat adds
                            imageBanner.meta = creative.meta;

                            creativeAd = imageBanner;
                        }
                    }

                    if (creativeAd != null) {
                        bannerModel.companionBanner = creativeAd;
                        break;
                    }
                }
            }
        } else {
            // JSON path: parseJson receives the listener, fsAd, list and error-store arguments,
            // and a null result is recorded as INVALID_RESPONSE.
            JSONObject adConfig = ResponseParser.parseJson(responseBody, listener, fsAd, list, errorAdder, PrefixedLogger.DEFAULT);

            if (adConfig == null) {
                errorAdder.addError(ResponseError.INVALID_RESPONSE);
            } else {
                if (playback == null) {
                    playback = new PlaybackHelper();
                }

                // mraid.js that is common for all banners
                mraidScript = adConfig.optString("mraid.js");

                // The section key comes from the request format. Fullscreen and rewarded formats
                // accept either section, trying "fullscreen" first, so a rewarded request answered
                // with only a "fullscreen" object still finds it.
                String adType = requestState.format;
                JSONObject ad = null;
                if ("fullscreen".equals(adType) || "rewarded".equals(adType)) {
                    ad = adConfig.optJSONObject("fullscreen");
                    if (ad == null) {
                        ad = adConfig.optJSONObject("rewarded");
                    }
                } else {
                    ad = adConfig.optJSONObject(adType);
                }

                if (ad == null) {
                    // Mediation is tried only when the format's section is missing and mediation
                    // is enabled for the request. A parsed section is stored on the response, and
                    // NO_SECTION is recorded in either case.
                    if (requestState.mediationEnabled) {
                        JSONObject mediationJson = adConfig.optJSONObject("mediation");
                        if (mediationJson != null) {
                            MediationParser htmlMediationParser = new MediationParser(this, request, requestState, context);
                            MediationSection ad1 = htmlMediationParser.parse(mediationJson, errorAdder);
                            if (ad1 != null) {
                                playback.mediationSection = ad1;
                            }
                        }
                    }
                    errorAdder.addError(ResponseError.NO_SECTION);
                } else {
                    JSONArray banners = ad.optJSONArray("banners");
                    JSONObject jsonObject = null;

                    // A missing or empty "banners" array yields NO_BANNERS, and only the first
                    // entry of a non-empty array is used.
                    if (banners == null || banners.length() <= 0) {
                        errorAdder.addError(ResponseError.NO_BANNERS);
                    } else {
                        jsonObject = banners.optJSONObject(0);
                        if (jsonObject != null) {
                            // Only the type "additionalData" leads to a child request. Any other
                            // type, including a missing one (which reads as ""), is parsed as a
                            // banner.
                            String errorAdderType = jsonObject.optString("type", "");
                            if ("additionalData".equals(errorAdderType)) {
                                AdditionalDataParser additionalDataParser = new AdditionalDataParser(request, requestState, context);
                                SectionRequest childRequest = null;
                                // Additional data
                                int redirectCount = request.redirectCount;
                                // Same depth limit of 5 as for VAST wrappers, checked on the
                                // request's redirectCount.
                                if (redirectCount >= 5) {
                                    errorAdder.addError(ResponseError.REDIRECT_LIMIT_EXCEEDED);
                                    AdLogger.log(null, "AdditionalDataParser: Got additional data, but max redirects limit exceeded");
                                } else {
                                    // A missing id keeps the parent request's id.
                                    int newAdId = jsonObject.optInt("id", request.id);
                                    String newUrl = jsonObject.optString("url");

                                    // Without a url the entry is recorded as
                                    // MISSING_ADDITIONAL_DATA_URL and also sent as a "Required
                                    // field" launch event, whose url falls back from originalUrl
                                    // to the request url. No child request is created.
                                    if (TextUtils.isEmpty(newUrl)) {
                                        errorAdder.addError(ResponseError.MISSING_ADDITIONAL_DATA_URL);
                                        String message = "No url in additionalData Id = " + newAdId;
                                        String slotId = request.originalUrl;
                                        SdkLaunchEvent event = SdkLaunchEvent.create("Required field");
                                        event.message = message;
                                        event.slotId = requestState.slotId;
                                        if (slotId == null) {
                                            slotId = request.url;
                                        }
                                        event.url = slotId;
                                        event.send(context);
                                    } else {
                                        childRequest = new SectionRequest(newUrl, null);
                                        Boolean logErrors;
                                        childRequest.redirectCount = redirectCount + 1;
                                        childRequest.id = newAdId;
                                        // These three values keep the freshly constructed child's
                                        // defaults when the JSON lacks the key.
                                        childRequest.doAfter = jsonObject.optBoolean("doAfter", childRequest.doAfter);
                                        childRequest.doOnEmptyResponseFromId = jsonObject.optInt("doOnEmptyResponseFromId", childRequest.doOnEmptyResponseFromId);
                                        childRequest.isMidrollPoint = jsonObject.optBoolean("isMidrollPoint", childRequest.isMidrollPoint);

                                        float childAllowCloseDelay = request.allowCloseDelay;
                                        // A negative parent delay means unset, so the JSON value
                                        // or the child's default is taken. For example, a parent
                                        // value of -1 with a JSON value of 3.0 gives 3.0, while a
                                        // parent value of 1.5 gives 1.5 whatever the JSON says.
                                        childRequest.allowCloseDelay = childAllowCloseDelay < 0 ? (float) jsonObject.optDouble("allowCloseDelay", childRequest.allowCloseDelay) : childAllowCloseDelay;

                                        Boolean haveValue = request.allowClose;
                                        // For each Boolean option, a non-null parent value wins.
                                        // Otherwise the JSON value is used if the key exists, or
                                        // else null, so a deeper response can still decide. The
                                        // same rule repeats for each option below.
                                        childRequest.allowClose = haveValue != null ? haveValue :
                                                (jsonObject.has("allowClose") ? jsonObject.optBoolean("allowClose") : null);

                                        haveValue = request.hasPause;
                                        childRequest.hasPause = haveValue != null ? haveValue :
                                                (jsonObject.has("hasPause") ? jsonObject.optBoolean("hasPause") : null);

                                        haveValue = request.allowSeek;
                                        childRequest.allowSeek = haveValue != null ? haveValue :
                                                (jsonObject.has("allowSeek") ? jsonObject.optBoolean("allowSeek") : null);

                                        haveValue = request.allowSkip;
                                        childRequest.allowSkip = haveValue != null ? haveValue :
                                                (jsonObject.has("allowSkip") ? jsonObject.optBoolean("allowSkip") : null);

                                        haveValue = request.allowTrackChange;
                                        childRequest.allowTrackChange = haveValue != null ? haveValue :
                                                (jsonObject.has("allowTrackChange") ? jsonObject.optBoolean("allowTrackChange") : null);

                                        haveValue = request.openInBrowser;
                                        childRequest.openInBrowser = haveValue != null ? haveValue :
                                                (jsonObject.has("openInBrowser") ? jsonObject.optBoolean("openInBrowser") : null);

                                        haveValue = request.directLink;
                                        childRequest.directLink = haveValue != null ? haveValue :
                                                (jsonObject.has("directLink") ? jsonObject.optBoolean("directLink") : null);

                                        haveValue = request.allowReplay;
                                        childRequest.allowReplay = haveValue != null ? haveValue :
                                                (jsonObject.has("allowReplay") ? jsonObject.optBoolean("allowReplay") : null);

                                        haveValue = request.allowBackButton;
                                        childRequest.allowBackButton = haveValue != null ? haveValue :
                                                (jsonObject.has("allowBackButton") ? jsonObject.optBoolean("allowBackButton") : null);

                                        haveValue = request.automute;
                                        childRequest.automute = haveValue != null ? haveValue :
                                                (jsonObject.has("automute") ? jsonObject.optBoolean("automute") : null);

                                        haveValue = request.autoplay;
                                        childRequest.autoplay = haveValue != null ? haveValue :
                                                (jsonObject.has("autoplay") ? jsonObject.optBoolean("autoplay") : null);

                                        int childStyle = request.style;
                                        // A negative parent style or clickArea means unset. For
                                        // example, a parent style of -1 with a JSON style of 3
                                        // gives 3, while a parent style of 2 keeps 2.
                                        childRequest.style = childStyle < 0 ? jsonObject.optInt("style", childRequest.style) : childStyle;

                                        int childClickArea = request.clickArea;
                                        childRequest.clickArea = childClickArea < 0 ? jsonObject.optInt("clickArea", childRequest.clickArea) : childClickArea;

                                        logErrors = request.logErrors;
                                        childRequest.logErrors = logErrors != null ? logErrors :
                                                (jsonObject.has("logErrors") ? jsonObject.optBoolean("logErrors") : null);

                                        float childPointValue = request.point;
                                        // A JSON point is read only when the parent's point is
                                        // negative. A negative JSON value is sent as a "Bad value"
                                        // event and stored as -1.0F.
                                        if (childPointValue < 0 && jsonObject.has("point")) {
                                            childPointValue = (float) jsonObject.optDouble("point");
                                            if (childPointValue < 0) {
                                                String slotId = request.originalUrl;
                                                SdkLaunchEvent event = SdkLaunchEvent.create("Bad value");
                                                event.message = "Wrong value -1.0 for point in additionalData object";
                                                event.slotId = requestState.slotId;
                                                event.url = slotId == null ? request.url : slotId;
                                                event.send(context);
                                                childPointValue = -1.0F;
                                            }
                                        }
                                        childRequest.point = childPointValue;

                                        float childPointPValue = request.pointP;
                                        if (childPointPValue < 0 && jsonObject.has("pointP")) {
                                            childPointPValue = (float) jsonObject.optDouble("pointP");
                                            // pointP must lie in 0 to 100 inclusive. A JSON value
                                            // of 150 is sent as "Wrong value 150.0 ..." and
                                            // replaced by -1.0F, while 100 is kept.
                                            if (childPointPValue < 0 || childPointPValue > 100) {
                                                String message = "Wrong value " + childPointPValue + " for pointP in additionalData object";
                                                String slotId = request.originalUrl;
                                                SdkLaunchEvent event = SdkLaunchEvent.create("Bad value");
                                                event.message = message;
                                                event.slotId = requestState.slotId;
                                                event.url = slotId == null ? request.url : slotId;
                                                event.send(context);
                                                childPointPValue = -1.0F;
                                            }
                                        }
                                        childRequest.pointP = childPointPValue;

                                        ArrayList childTrackingEvents = null;

                                        // The parent's mediation stats are copied, then either
                                        // become the child's list or are appended to a list the
                                        // child already has; the parent's own list is left
                                        // unchanged.
                                        if (request.mediationStats != null) {
                                            childTrackingEvents = new ArrayList<>(request.mediationStats);
                                        }

                                        ArrayList childTrackingEvents1 = childRequest.mediationStats;
                                        if (childTrackingEvents1 == null) {
                                            childRequest.mediationStats = childTrackingEvents;
                                        } else if (childTrackingEvents != null) {
                                            childTrackingEvents1.addAll(childTrackingEvents);
                                        }

                                        // The child inherits the parent's OM data. An "omdata"
                                        // object in the entry replaces it with the result of
                                        // parsing that object on top of the parent's data.
                                        childRequest.omData = request.omData;

                                        JSONObject omJson = jsonObject.optJSONObject("omdata");
                                        if (omJson != null) {
                                            OmDataParser omIds = new OmDataParser(requestState, request.url, true, context);
                                            childRequest.omData = omIds.parse(request.omData, omJson);
                                        }

                                        JSONArray serviceStatistics = jsonObject.optJSONArray("serviceStatistics");
                                        if (serviceStatistics != null) {
                                            // Each non-null entry of serviceStatistics is parsed
                                            // with -1 in the divider position, and it is kept only
                                            // when parsing returns an entry.
                                            int adDiv = -1;

                                            for (int j = 0; j < serviceStatistics.length(); j++) {
                                                JSONObject stat = serviceStatistics.optJSONObject(j);
                                                if (stat == null) {
                                                    continue;
                                                }
                                                StatEntry statEntry = additionalDataParser.parseStat(stat, adDiv, StatMode.DEFAULT);
                                                if (statEntry != null) {
                                                    childRequest.serviceStats.add(statEntry);
                                                }
                                            }
                                        }

                                        // setup stats
                                        String adId = String.valueOf(childRequest.id);
                                        // The entry's remaining stats are parsed into the child's
                                        // holder under the child's id as text.
                                        additionalDataParser.parseStats(childRequest.statHolder, jsonObject, adId, -1, StatMode.DEFAULT);

                                        // get AdChoices
                                        AdChoices adChoiceModel = request.adChoices;
                                        // The parent's AdChoices win. Otherwise an "adChoices"
                                        // object is parsed, with error logging on unless the
                                        // child's logErrors is explicitly false.
                                        if (adChoiceModel == null) {
                                            JSONObject acJson = jsonObject.optJSONObject("adChoices");
                                            if (acJson != null) {
                                                String selectedSlotId = childRequest.originalUrl;
                                                int place = requestState.slotId;
                                                boolean logErrors1 = childRequest.logErrors != null ? childRequest.logErrors : true;
                                                StatMode statDivider = StatMode.DEFAULT;
                                                adChoiceModel = AdChoicesParser.parse(acJson, null, selectedSlotId, place, logErrors1, statDivider, context);
                                            }
                                        }

                                        childRequest.adChoices = adChoiceModel;

                                        String newAdvertisingLabel = request.advertisingLabel;
                                        // A non-null parent label wins. Otherwise the JSON label
                                        // is used if the key exists, and it stays null if not.
                                        childRequest.advertisingLabel = newAdvertisingLabel == null && jsonObject.has("advertisingLabel") ?
                                                jsonObject.optString("advertisingLabel") : newAdvertisingLabel;
                                    }
                                }

                                // A child is queued only when the redirect limit and the url check
                                // both passed.
                                if (childRequest != null) {
                                    request.childRequests.add(childRequest);
                                }

                            } else {
                                // banner parsing
                                BaseBanner ad1 = new BannerParser(request, requestState, context).parse(jsonObject, mraidScript, errorAdder);
                                // BannerParser uses the mraidScript just read from this response.
                                // A null result leaves playback.banner unset, and any error
                                // reporting is left to BannerParser through the error store.
                                if (ad1 != null) {
                                    playback.banner = ad1;
                                }
                            }
                        }
                    }
                }
            }
        }
        // When nothing usable was found, this is the response as passed in, which is null if the
        // caller gave none.
        return playback;
    }
}
