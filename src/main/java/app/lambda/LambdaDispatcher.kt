/*
 * Maps an integer kind to one of many small actions, so one class can stand in for many different
 * callbacks and factories. Each call of invoke casts target to the type that kind expects, then
 * either builds and returns a value (a view model, DAO, adapter, view binding, string array or
 * list) or performs a side effect and returns Unit. Target and kind are fixed at construction, so
 * the same instance repeats the same action on every call. A target of the wrong type for its kind
 * fails with ClassCastException.
 */
package app.lambda

import ads.AdViewHolder2
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import ads.banner.BannerAdController
import app.base.BaseActivity
import talbetix.LowTalbeTixController
import app.callbacks2.MultiActionTask
import com.inmobi.media.Nc_2
import com.inmobi.media.U2_2
import com.inmobi.media.U_2
import com.inmobi.media.X5_2
import com.inmobi.media.Xn
import com.inmobi.media.gi
import com.inmobi.media.k3_2
import com.inmobi.media.l1_2
import com.inmobi.media.we
import compress.CompressViewModel
import app.chunk.AudioDaoImpl
import voicerecorder.audiorecorder.voice.activity.FeedbackActivity.Companion as DataExt
import app.dialog.SdCardStatusDialog
import format.StringFormatter
import kotlin.jvm.internal.Ref
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.CompressActivity
import voicerecorder.audiorecorder.voice.activity.CompressResultActivity
import voicerecorder.audiorecorder.voice.activity.DiscountSubscribeActivity
import voicerecorder.audiorecorder.voice.activity.FeedbackActivity
import voicerecorder.audiorecorder.voice.activity.GoogleDriveActivity
import voicerecorder.audiorecorder.voice.activity.GoogleRestoreActivity
import voicerecorder.audiorecorder.voice.activity.QAActivity
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity
import voicerecorder.audiorecorder.voice.activity.SettingsActivity
import voicerecorder.audiorecorder.voice.activity.TrashActivity
import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundActivity
import voicerecorder.audiorecorder.voice.databinding.ActivityTrimBinding
import voicerecorder.audiorecorder.voice.databinding.BluetoothBatteryLowHintInRecordingBinding
import voicerecorder.audiorecorder.voice.databinding.DialogSdCardStatusBinding
import voicerecorder.audiorecorder.voice.room.AppDataBase_Impl
import voicerecorder.audiorecorder.voice.service.PlayService
import voicerecorder.audiorecorder.voice.util.Analytics
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.RecordingGate
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.ShortMessages

class LambdaDispatcher(   // LambdaDispatcher 类 按 kind 模拟多个 lambda
    @JvmField val target: Any?,
    @JvmField val kind: Int
): () -> Any? {

    /**
     * Dispatches on kind: kinds 0 through 28 each have their own branch, and every other value,
     * negatives included, falls to the final branch.
     */
    override fun invoke():Any? {
        return when (kind) {
            0->{
                    // On Android 13 (API 33) and newer, the argument is read through
                    // ArgumentReader with an explicit class. Older releases use the untyped Bundle
                    // getter. Either way, a missing arguments bundle or a missing entry yields a
                    // fresh default RetainParams.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        val b=(target as SubscribeRetainDialog).arguments?.let {
                            ArgumentReader.getParcelable(it, StringDecoder.decode("", "")) as RetainParams?
                        }?:RetainParams()
                        b
                    } else {
                        ((target as SubscribeRetainDialog).arguments?.getParcelable<RetainParams>(
                            StringDecoder.decode("", "")
                        )) ?: RetainParams()
                    }

                }
            // Builds a new DAO bound to the given database on each call.
            1-> AudioDaoImpl(target as AppDataBase_Impl)

            2->{
                 // Gets the view model through the activity's own store, so repeated calls return
                 // the instance kept for that store rather than creating another.
                 val result=(target as CompressActivity).run {
                     ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras).get(
                         CompressViewModel::class.java)
                 }
                result
            }
            3->{
                (target as CompressResultActivity).run {
                    // Calls the static stop on BaseActivity. The branch then returns Unit
                    // explicitly, so the call's own result is never returned.
                    BaseActivity.stopRecordingService()
                }
                Unit
            }
            // Reads an int extra from the launching intent, falling back to 1 when the extra is
            // absent.
            4->(target as DiscountSubscribeActivity).intent.getIntExtra(StringDecoder.decode("", ""), 1)
            5->(target as FeedbackActivity).run {
                // Sets the pending-dialog flag only when runtime recording is disabled and the
                // disappear option was selected. The activity finishes in every case, and the
                // branch yields the Unit from finish.
                if (!RecordingGate.isRecordingRuntimeEnabled && FeedbackActivity.disappearSelected)
                    DataExt.pendingDialog = true
                finish()
            }
            6->{
                (target as GoogleDriveActivity).run {
                    // Clears the confirm-dialog flag before logging, so later checks see the
                    // dialog as no longer shown.
                    isShownConfirmDialog=false
                    EventLogger2.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
                Unit
            }
            // Returns two strings resolved from the activity's resources, in this order. The
            // second call reuses target, which the first cast has already smart-cast.
            7-> arrayOf((target as GoogleRestoreActivity).getString(2131886904), target.getString(
                2131886914))
            8-> {
                    // Target is a shared mutable boolean, so the message is shown only if other
                    // code set it to true before this runs.
                    if ((target as Ref.BooleanRef).element) {
                        ShortMessages.show(ShortMessages.mergeMessage)
                    }
                    Unit
                }
            9->{
                // Builds the fixed Q&A groups: nine entries, each pairing an icon with a title
                // string and a text joined from that title.
                val array=(target as QAActivity).run {
                    arrayOf(
                        getString(2131887308).let {
                            QAActivity.GroupBean(
                                R.drawable.ic_qa12,
                                it,
                                StringFormatter.join("", "", it, "", "")
                            )
                        },
                        getString(2131887290).let {
                            QAActivity.GroupBean(
                                R.drawable.ic_qa01,
                                it,
                                StringFormatter.join("", "", it, "", "")
                            )
                        },
                        getString(2131887299).let {
                            QAActivity.GroupBean(
                                R.drawable.ic_qa14,
                                it,
                                StringFormatter.join("", "", it, "", "")
                            )
                        },
                        getString(2131887301).let {
                            QAActivity.GroupBean(
                                R.drawable.ic_qa18,
                                it,
                                StringFormatter.join("", "", it, "", "")
                            )
                        },
                        getString(2131887292).let {
                            QAActivity.GroupBean(
                                R.drawable.ic_qa13,
                                it,
                                StringFormatter.join("", "", it, "", "")
                            )
                        },
                        getString(2131887304).let {
                            QAActivity.GroupBean(
                                R.drawable.ic_qa17,
                                it,
                                StringFormatter.join("", "", it, "", "")
                            )
                        },
                        getString(2131887294).let {
                            QAActivity.GroupBean(
                                R.drawable.ic_qa16,
                                it,
                                StringFormatter.join("", "", it, "", "")
                            )
                        },
                        getString(2131886420).let {
                            QAActivity.GroupBean(
                                R.drawable.qa_share_by_link,
                                it,
                                StringFormatter.join("", "", it, "", "")
                            )
                        },
                        getString(2131886184).let {
                            QAActivity.GroupBean(
                                R.drawable.ic_qa15,
                                it,
                                StringFormatter.join("", "", it, "", "")
                            )
                        }
                    )
                }

                // Copies the entries into a mutable ArrayList so an extra entry can be appended.
                // The result has 9 items below Android 10 and 10 items on Android 10 or later.
                val arrayList = ArrayList(ArrayList(array.asList()))
                if (DeviceInfo.isAndroid10OrLater()) {
                    arrayList.add(
                        (target as QAActivity).getString(2131886876).let {
                            QAActivity.GroupBean(
                                R.drawable.ic_qa19,
                                it,
                                StringFormatter.join("", "", it, "", "")
                            )
                        }
                    )
                }
                arrayList
            }
            10->{
                // Records the analytics event before forwarding the click to the adapter.
                Analytics.tracker.track(StringFormatter.format(arrayOf<Any?>(), 1, StringDecoder.decode("", ""), "", ""))
                (target as QAActivity.QAListAdapter).handleClick()
                Unit
            }

            11->{
                (target as RecordSaveActivity).run {
                    // Starts recording, with this activity passed to the gate.
                    RecordingGate.startRecord(this)
                }
                Unit
            }
            12->{
                (target as SettingsActivity).run {
                    // Animates the theme icon's rotation back to 0 degrees over 200 ms. Every step
                    // is null-safe, so nothing happens if the binding or the icon is absent.
                    binding?.ivTheme?.animate()?.rotation(0f)?.setDuration(200)?.start()
                }
                Unit
            }
            13-> (target as TrashActivity).run {
                val activity = this
                // Builds and returns a configured trash list adapter. Each listener receives both
                // the adapter and the activity.
                TrashAdapter().run {

                    // Child clicks are reported only for views with these two ids.
                    childIds = intArrayOf(R.id.image, R.id.iv_more)
                    itemClickListener=TrashActivity.ItemClickListener(this, activity)
                    itemLongClickListener= TrashActivity.ItemLongClickListener(this, activity)
                    childClickListener= TrashActivity.ItemChildClickListener(this, activity)

                    // The header is set only when the binding exists. Inflating with attachToRoot
                    // false uses the recycler view for layout parameters without adding the header
                    // to it.
                    activity.binding?.let {
                        headerView = LayoutInflater.from(activity.hostContext()).inflate(R.layout.view_trash_header, it.recyclerView, false)
                    }

                    this
                }
            }
            14->{(target as ActivityTrimBinding).run {
                StringDecoder.decode("", "")
                // Makes the total text view visible. The branch yields Unit.
                tvTotal.visibility= View.VISIBLE
            }
            }
            // The service stops itself, and the branch yields the Unit from stopSelf.
            15->(target as PlayService).run {stopSelf() }
            16->{
                (target as MultiActionTask).invoke()
                Unit
            }
            // Kinds 17 to 24 pass target, cast to the type each method takes, to a static method
            // and return whatever that method returns.
            17-> Nc_2.a(target as Nc_2)
            18-> U_2.b(target as U_2)
            19-> X5_2.a(target as X5_2)
            20-> Xn.b(target as Xn)
            21-> gi.b(target as gi)
            22-> k3_2.b(target as U2_2)
            23-> l1_2.a(target as l1_2)
            24-> we.b(target as we)
            // Returns a new AdViewHolder2 on each call.
            25->(target as BannerAdController).run { AdViewHolder2() }
            26->(target as BaseActivity).run {
                // Marks the dialog as not shown and clears the first-load setting. Because an
                // assignment ends the block, the branch yields Unit.
                setDialogShown(false)
                Settings2.isFirstLoad=false
            }
            27->(target as LowTalbeTixController).run {
                // Inflates the low-battery hint binding using the container's context, with the
                // container only as layout parent and not attached. The caller must add the root
                // view itself.
                BluetoothBatteryLowHintInRecordingBinding.inflate(LayoutInflater.from(activity.getTalbeTixContainer().context),activity.getTalbeTixContainer(),false)
            }
            28->{
                (target as BackgroundSoundActivity).run {updateGotoVisibility()  }
                Unit
            }
            else-> DialogSdCardStatusBinding.bind((target as SdCardStatusDialog).requireView())
        }

    }





}
