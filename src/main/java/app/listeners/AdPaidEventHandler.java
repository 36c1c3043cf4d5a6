/*
 * Adapts one pair of objects to whichever of six callback interfaces it is registered for. Each
 * callback casts owner and data to the types that interface expects and hands them on to an event
 * store, a task, a billing helper, an ad paid-event call, a config cache or a banner adapter. The
 * two fields are the only state. An instance works only for the callback its constructor arguments
 * match, because the other callbacks' casts would throw ClassCastException.
 */
package app.listeners;

import ads.nativebanner.NativeBannerAd;

import app.adapter.BannerAdapter;
import app.banner.AdSection;
import app.banner.AdSource;
import app.banner.BannerSection;
import app.billing.PurchasesListener;
import app.config.ConfigCache;
import app.eventstore.EventStore;
import app.signal.CancelSignal;
import app.sync.SyncGuard;
import app.tasks.CancelableTask;
import app.transport.Channel;

import android.content.Context;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.internal.ads.zzbxc;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.inmobi.media.mh;
import com.my.target.X_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class AdPaidEventHandler implements PurchasesListener, OnPaidEventListener, X_2.b_2, SyncGuard.Block, CancelSignal.Listener, SuccessContinuation {
    /**
     * Second constructor argument. Depending on the callback it is a Channel, an object run on
     * cancel, a Function1, a NativeBannerAd, a remote-config container or a listener for the
     * banner adapter.
     */
    public final Object data;
    /**
     * First constructor argument. Depending on the callback it is the EventStore, a
     * CancelableTask, the mh instance, a Context, the ConfigCache or the BannerAdapter.
     */
    public final Object owner;

    @Override // app.sync.SyncGuard.Block
    public Object execute() {
        // Returns whatever the store's database loads for the channel held in data.
        return ((EventStore) this.owner).database.loadFor((Channel) this.data);
    }

    /**
     * Cancels the owning task before running data, so the follow-up runs only after cancel() has
     * returned.
     */
    @Override // app.signal.CancelSignal.Listener
    public void onCancel() {
        ((CancelableTask) this.owner).cancel();
        ((androidx.fragment.app.n_2) this.data).run();
    }

    @Override // app.billing.PurchasesListener
    public void onPurchases(com.android.billingclient.api.a_2 result, List list) {
        // Hands the callback stored in data, together with the billing result and list, to mh.a
        // unchanged.
        mh.a((mh) this.owner, (Function1) this.data, result, list);
    }

    @Override // com.google.android.gms.ads.OnPaidEventListener
    public void onPaidEvent(AdValue adValue) {
        String string;
        ResponseInfo responseInfo;
        NativeBannerAd ad = (NativeBannerAd) this.data;
        String adUnitId = ad.adUnitId;
        zzbxc loadedAd = ad.loadedAd;
        String str = null;
        // The response string stays null unless the loaded ad, its ResponseInfo and the value from
        // a() are all present, so a missing loaded ad is still reported, with null in that
        // position, rather than skipped.
        if (loadedAd != null && (responseInfo = loadedAd.getResponseInfo()) != null && (string = responseInfo.a()) != null) {
            str = string;
        }
        String adSlot = ad.adSlot;
        // owner must be a Context. The ad's unit id, type and slot are read from the same
        // NativeBannerAd as the response string.
        com.obrobex.admob.b_2.d((Context) this.owner, adValue, adUnitId, str, ad.adType, adSlot);
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        ConfigCache configCache = (ConfigCache) this.owner;
        com.google.firebase.remoteconfig.internal.b_2 container = (com.google.firebase.remoteconfig.internal.b_2) this.data;
        // The previous task's Void result carries nothing; a SuccessContinuation's body runs only
        // after that task succeeds.
        Void unused = (Void) obj;
        // Assigning cachedTask under the ConfigCache monitor lets readers that lock the same
        // object see the new task. The returned task is a separate completed task holding the same
        // container.
        synchronized (configCache) {
            configCache.cachedTask = Tasks.forResult(container);
        }
        return Tasks.forResult(container);
    }

    @Override // com.my.target.X_2.b_2
    public void k(AdSection section, AdSource source) {
        // A section that is not a BannerSection makes this cast throw ClassCastException before
        // anything is delivered.
        BannerSection bannerSection = (BannerSection) section;
        com.my.target.K_2.a_2 listener = (com.my.target.K_2.a_2) this.data;
        ((BannerAdapter) this.owner).deliver(bannerSection, source, listener);
    }

    /**
     * Arguments are stored as given, with no null or type check; the casts in each callback do the
     * checking when it fires.
     */
    public AdPaidEventHandler(Object owner, Object data) {
        this.owner = owner;
        this.data = data;
    }
}
