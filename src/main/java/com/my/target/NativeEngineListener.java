/*
 * Forwards view-visibility events to a NativeAdPresenter and its NativeAdEngine. Each onShown call
 * with the ad view present triggers viewability tracking. Only the first such call marks the
 * engine as shown, reports the visible card numbers and notifies the ad unit's listener.
 * onVisibilityChanged either passes visibility to the presenter or tells it the view is lost.
 */
package com.my.target;

import android.content.Context;
import android.view.View;

import java.lang.ref.Reference;

import ads.NativeAdUnit;
import logging.LogHelper;
import views.AdContainerView;

public final class NativeEngineListener extends ViewVisibilityTracker.Callback {
    public final NativeAdPresenter engine;

    public NativeEngineListener(NativeAdPresenter engine) {
        this.engine = engine;
    }

    @Override
    public final void onShown() {
        NativeAdPresenter presenter = engine;
        NativeViewHolder viewHolder = presenter.viewHolder;
        View view = null;

        if (viewHolder != null) {
            view = viewHolder.getView();
        }
        if (view != null) {
            NativeAdEngine listener = presenter.engineHolder.engine;
            ViewabilityTracker stateObserver = listener.tracker;
            if (stateObserver != null) {
                // Runs on every onShown that has a view, not just the first.
                stateObserver.track();
            }

            // The shown flag makes the card report, the log line and the onShow callback happen
            // once per engine.
            if (!listener.shown) {
                listener.shown = true;
                NativeAdPresenter owner = listener.presenter;
                int[] visibleCardNumbers = null;

                NativeViewHolder holder = owner.viewHolder;
                if (holder != null) {
                    int layoutType = owner.layoutType;
                    CardsView tracker = null;

                    // Cards are found through the holder's stored cards reference for layout 2 or
                    // by searching the container for layout 3. Any other layout reports no cards.
                    if (layoutType == 2) {
                        Reference cardsRef = holder.cardsViewRef;
                        if (cardsRef != null) {
                            tracker = (CardsView) cardsRef.get();
                        }
                    } else if (layoutType == 3) {
                        AdContainerView containerView = holder.getContainerView();
                        if (containerView != null) {
                            tracker = owner.findCardsView(containerView);
                        }
                    }
                    if (tracker != null) {
                        visibleCardNumbers = tracker.getVisibleCardNumbers();
                    }
                }

                // Nothing is reported when no cards view was found or it returned null.
                if (visibleCardNumbers != null) {
                    Context context = view.getContext();
                    listener.trackCardsShown(context, visibleCardNumbers);
                }

                NativeAdUnit banner = listener.nativeAd;
                NativeAdUnit.Listener statEventHandler = banner.listener;
                LogHelper.logValue(new StringBuilder("NativeAdEngine: Ad shown, banner id = "), listener.adBanner.id, null);
                // The ad unit's listener is optional, so onShow is skipped when none is set.
                if (statEventHandler != null) {
                    statEventHandler.onShow(banner);
                }
            }

        }
    }

    @Override
    public final void onVisibilityChanged(boolean isVisibleForUser) {
        NativeAdPresenter presenter = engine;
        NativeViewHolder viewHolder = presenter.viewHolder;
        if (viewHolder != null && viewHolder.getView() != null) {
            // Only layout type 1 reacts to visibility changes. A missing holder or view calls
            // handleViewLost whatever the layout.
            if (presenter.layoutType == 1) {
                presenter.updateVisibility(isVisibleForUser);
            }
        } else {
            presenter.handleViewLost();
        }
    }
}
