package ads

import adbanner.BannerAdManager
import adbanner.DefaultBannerAds
import adbanner.RecordBannerAds
import adcore.AdCallback
import adlistener.AdRequestListenerAdapter
import android.content.Context
import android.os.Looper
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.ads.ExporterA
import app.ads.ExporterE
import app.ads.RecordAdSource
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PrefStore
import requests.AdRequest2
import voicerecorder.audiorecorder.voice.activity.RecordActivity
import voicerecorder.audiorecorder.voice.ad.ad_native_banner.BottomNativeBannerLifeCycle

@RunWith(RobolectricTestRunner::class)
class AdLoadTest {
    // The record banner (ExporterE) may load, and its load goes through the adapter each source names: the VK slot of
    // the server's ad order reaches the VK SDK stand-in, whose "no ad" comes back to the banner's listener once no
    // source is left. BannerAdController.doLoad stops at its memory check (MemoryChecker asks for a system service by
    // a hidden name), so the loader starts here as doLoad starts it next.
    @Test
    fun unpaidUsersAdLoadReachesTheAdSdk() {
        val failure = loadRecordBanner("[\"vk-b-1001\"]")
        assertTrue(failure.toString(), failure!!.contains("VKBanner:onNoAd errorCode:1000"))
    }

    // Native-banner slots (vk-nb-, vk-nbn-) load through the VK native adapters SlotParser names, each answering
    // the stand-in's "no ad"; a name the loader found no class for would be passed over ("No fill").
    @Test
    fun nativeBannerSlotsLoadThroughTheirAdapters() {
        val failure = loadRecordBanner("[\"vk-nb-1002\", \"vk-nbn-1003\"]")
        assertTrue(failure.toString(), failure!!.contains("VKNativeBanner:onNoAd errorCode:1000"))
    }

    // While no banner has loaded (here: ads are off, so each load fails at once, before the memory check), the record
    // screen leaves the shared default banner a callback holding its views; its destroy drops that callback, but not
    // one that a screen resumed meanwhile (the list) has set.
    @Test
    fun destroyedRecordScreenLeavesTheDefaultBannerNoCallbackOfIts() {
        DelegatingAdManager.adsEnabled = false
        val list = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val listCallback = object : AdCallback() { override fun onAdReady(v: Context?) {} }
        try {
            DefaultBannerAds.instance.attach(list, listCallback)
            val default = ExporterA.instance.delegate as AdBaseController
            for (listResumesFirst in listOf(false, true)) {
                val record = Robolectric.buildActivity(RecordActivity::class.java).get()
                val banner = BottomNativeBannerLifeCycle(record, LinearLayout(record))
                banner.onStateChanged(record, Lifecycle.Event.ON_RESUME)
                assertNotNull(default.listener)
                if (listResumesFirst) DefaultBannerAds.instance.attach(list, listCallback)
                banner.onStateChanged(record, Lifecycle.Event.ON_DESTROY)
                if (listResumesFirst) assertSame(listCallback, default.listener) else assertNull(default.listener)
            }
        } finally {
            DelegatingAdManager.adsEnabled = true
            ExporterA.instance.delegate = null
            ExporterE.instance.delegate = null
        }
    }

    // The record banner, attached as the record screen attaches it, whose load has only begun (doLoad stops at its
    // memory check here) is no loaded ad: the screen is not told to show it.
    @Test
    fun startedBannerLoadIsNotReportedReady() {
        var ready = false
        try {
            startRecordBannerLoad(object : AdCallback() { override fun onAdReady(v: Context?) { ready = true } })
            assertFalse(ready)
        } finally {
            ExporterE.instance.delegate = null
        }
    }

    // Nor does the record banner count as loaded (as the record screen asks) while its load is under way.
    @Test
    fun bannerIsNotLoadedWhileItsLoadIsUnderWay() {
        try {
            startRecordBannerLoad(object : AdCallback() { override fun onAdReady(v: Context?) {} })
            assertFalse(RecordBannerAds.instance.isLoaded())
        } finally {
            ExporterE.instance.delegate = null
        }
    }

    private fun startRecordBannerLoad(callback: AdCallback) {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PrefStore.getPreferences(host).edit().putString("B_Record", "[\"vk-b-1001\"]").commit()
        runCatching { RecordBannerAds.instance.attach(host, callback) }
    }

    private fun loadRecordBanner(order: String): String? {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PrefStore.getPreferences(host).edit().putString("B_Record", order).commit()
        val banner = RecordAdSource(host)
        assertTrue(banner.isLoadable())
        var failure: String? = null
        banner.setListener(object : AdEventListener {
            override fun onAdLoadFailed(errorCode: Int, errorMessage: String?) { failure = errorMessage }
        })
        val request = AdRequest2().apply { listener = banner.createRequest(); addAll(banner.getSources(host)) }
        val manager = BannerAdManager().apply {
            internalListener = BannerAdManager.AdListener(this)
            activity = host
            started = true
            listener = request.listener as AdRequestListenerAdapter
            requestList = request
        }
        manager.load(manager.nextRequest())
        shadowOf(Looper.getMainLooper()).idle()
        return failure
    }
}
