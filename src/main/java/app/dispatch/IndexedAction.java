/*
 * Maps an integer index, fixed when the object is built, to one of many small no-argument actions,
 * so one Function0 class can serve as many different callbacks. invoke switches on that index.
 * Some cases build and return an object, others touch shared static state or show a toast and
 * return Unit, and any index outside 0 to 28 resets DialogManager.shown. Because the index is
 * final, a given instance always runs the same case.
 */
package app.dispatch;

import android.content.Context;

import com.inmobi.media.InMobiCacheFactory;
import com.inmobi.media.InMobiConfigFactory;
import com.inmobi.media.InMobiExecutorFactory;
import com.inmobi.media.InMobiRequest;
import com.inmobi.media.InMobiSessionFactory;
import com.inmobi.media.InMobiStoreFactory;
import com.inmobi.media.InMobiTrackerFactory;

import java.util.ArrayList;

import app.activity.ActivityTracker;
import app.cyreza.AudioConfig;
import app.adapter.ComponentFactory;
import app.dialog.DialogManager;
import app.bridge.FileExporter;
import kotlin.jvm.functions.Function0;
import app.strings.StringDecoder;
import app.tasks.SortOrder;
import app.update.InstallStateDispatcher;
import collections.CollectionUtils2;
import collections.ListUtils;
import kotlin.Unit;
import app.inappupdate.UpdateClient;
import app.update.UpdateManagerHelper;
import kotlin.reflect.KProperty;
import app.hint.callback.StringIndexUtil;
import text.StringNumbers;
import voicerecorder.audiorecorder.voice.App;
import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.activity.MainActivity;
import voicerecorder.audiorecorder.voice.activity.MergeActivityViewModel;
import voicerecorder.audiorecorder.voice.activity.MergeResultActivity;
import voicerecorder.audiorecorder.voice.activity.QAActivity;
import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundActivity;
import voicerecorder.audiorecorder.voice.drive.DriveWorker;
import voicerecorder.audiorecorder.voice.service.RecorderService;
import voicerecorder.audiorecorder.voice.util.DefaultSetting;
import voicerecorder.audiorecorder.voice.util.DefaultStringKey2;
import voicerecorder.audiorecorder.voice.util.EventLog;
import voicerecorder.audiorecorder.voice.util.IntFloatMap;
import voicerecorder.audiorecorder.voice.util.Settings2;
import voicerecorder.audiorecorder.voice.util.ToastMessages;
import voicerecorder.audiorecorder.voice.util.RecorderConfig;

// Runs one of several small actions, chosen by index.
public final class IndexedAction implements Function0 {
    /**
     * Selects the case that invoke runs; it is set once in the constructor and never changes.
     */
    public final int index;

    public IndexedAction(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Every call returns a new IntFloatMap built with 20 as its constructor argument,
                // so callers never share one.
                return new IntFloatMap(20);
            case 1:
                DefaultStringKey2.INSTANCE.accept(StringDecoder.decode("", ""));
                return Unit.INSTANCE;
            case 2:
                {
                    // The dispatcher is built with index 1 and passed as the second argument of
                    // SortOrder; the first argument is false.
                    FunctionDispatcher dispatcher = new FunctionDispatcher(1);
                    return new SortOrder(false, dispatcher);
                }
            case 3:
                {
                    Settings2 settings = Settings2.INSTANCE;
                    // Both reads of the saved-ids setting pass entry 161 of Settings2.properties
                    // as the property handle to the delegate's getValue.
                    KProperty<Object>[] properties = Settings2.properties;
                    KProperty<Object> property = properties[161];
                    Settings2.StringSetting idsSetting = Settings2.savedIdsSetting;
                    ArrayList list;
                    // An empty stored string yields a new empty list straight away, with no split
                    // or parse.
                    if (((String) idsSetting.getValue(settings, property)).length() == 0) {
                        list = new ArrayList<>();
                    } else {
                        // The stored string is split on commas, and each part is then parsed on
                        // its own.
                        Iterable parts = StringIndexUtil.split((String) idsSetting.getValue(settings, properties[161]), new char[]{','});
                        ArrayList ids = new ArrayList<>();
                        for (String part : (Iterable<String>) parts) {
                            Long id = StringNumbers.toLongOrNull(part);
                            // Parts for which toLongOrNull gives null are skipped, so only the ids
                            // that parse are kept, in their stored order.
                            if (id != null) {
                                ids.add(id);
                            }
                        }
                        list = (ArrayList) CollectionUtils2.toMutableList(ids);
                    }
                    return list;
                }
            case 4:
                // Logs the event held in EventLog.trackedEvent.
                EventLog.log(EventLog.trackedEvent);
                return Unit.INSTANCE;
            case 5:
                {
                    boolean running = MainActivity.isRunning;
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    String tag = MergeActivityViewModel.Companion.getPlayerKey();
                    return new AudioConfig();
                }
            case 7:
                {
                    int requestCode = MergeResultActivity.initialIndex;
                    // Clears the static upload queue and the pending share-link entity that
                    // PlayActivityAction2 case 0 reads; after this, that case finds the queue
                    // empty and no entity to post.
                    DriveWorker.uploadQueue.clear();
                    DriveWorker.shareLinkEntity = null;
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    QAActivity.Companion companion = QAActivity.Companion;
                    // Builds five groups, and each group is a one-element list holding a single
                    // ChildBean.
                    QAActivity.ChildBean[] firstBeans = new QAActivity.ChildBean[1];
                    String description = StringDecoder.decode("", "");
                    int[] firstIcons = new int[0];
                    // Only the first bean carries a description; the other four pass null in that
                    // position.
                    firstBeans[0] = new QAActivity.ChildBean(2131886405, description, firstIcons, 0, null, false);
                    ArrayList firstGroup = ListUtils.arrayListOf(firstBeans);
                    QAActivity.ChildBean[] secondBeans = new QAActivity.ChildBean[1];
                    int[] secondIcons = new int[0];
                    secondBeans[0] = new QAActivity.ChildBean(2131886799, null, secondIcons, 7, null, false);
                    ArrayList secondGroup = ListUtils.arrayListOf(secondBeans);
                    QAActivity.ChildBean[] thirdBeans = new QAActivity.ChildBean[1];
                    int[] thirdIcons = new int[0];
                    thirdBeans[0] = new QAActivity.ChildBean(2131887281, null, thirdIcons, 1, null, false);
                    ArrayList thirdGroup = ListUtils.arrayListOf(thirdBeans);
                    QAActivity.ChildBean[] fourthBeans = new QAActivity.ChildBean[1];
                    int[] fourthIcons = new int[0];
                    fourthBeans[0] = new QAActivity.ChildBean(2131887289, null, fourthIcons, 0, null, false);
                    ArrayList fourthGroup = ListUtils.arrayListOf(fourthBeans);
                    // The array holds five groups: slots 0 to 3 are filled here and slot 4 below,
                    // before the whole array is wrapped.
                    ArrayList[] groups = new ArrayList[5];
                    groups[0] = firstGroup;
                    groups[1] = secondGroup;
                    groups[2] = thirdGroup;
                    groups[3] = fourthGroup;
                    QAActivity.ChildBean[] fifthBeans = new QAActivity.ChildBean[1];
                    // The fifth bean is the only one with a non-empty icon array, holding
                    // R.drawable.ic_voice.
                    int[] fifthIcons = {R.drawable.ic_voice};
                    fifthBeans[0] = new QAActivity.ChildBean(2131887275, null, fifthIcons, 11, null, false);
                    groups[4] = ListUtils.arrayListOf(fifthBeans);
                    // Returns a list of five lists in the order first to fifth.
                    return ListUtils.arrayListOf(groups);
                }
            case 9:
                // Passes a decoded string to DefaultSetting's track.
                DefaultSetting.INSTANCE.track(StringDecoder.decode("", ""));
                return Unit.INSTANCE;
            case 10:
                {
                    RecorderService.Companion companion = RecorderService.Companion;
                    return Unit.INSTANCE;
                }
            case 11:
                return Unit.INSTANCE;
            case 12:
                // Cases 12 to 18 each return whatever their static create() factory gives, with a
                // new call on every invoke.
                return InMobiSessionFactory.create();
            case 13:
                return InMobiExecutorFactory.create();
            case 14:
                return InMobiStoreFactory.create();
            case 15:
                return InMobiConfigFactory.create();
            case 16:
                return InMobiRequest.create();
            case 17:
                return InMobiTrackerFactory.create();
            case 18:
                return InMobiCacheFactory.create();
            case 19:
                {
                    App application = App.instance;
                    // The context comes from App.Companion and is used to obtain the update
                    // manager.
                    Context context = App.Companion.getContext();
                    UpdateClient manager = UpdateManagerHelper.INSTANCE.getAppUpdateManager2(context);
                    // An InstallStateDispatcher is registered before the manager is returned, so
                    // every invoke of this case adds another listener to whichever manager
                    // getAppUpdateManager2 returns.
                    manager.registerListener(new InstallStateDispatcher());
                    return manager;
                }
            case 20:
                return ComponentFactory.concat(RecorderConfig.getRootPath(), "");
            case 21:
                return ActivityTracker.INSTANCE;
            case 22:
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                return new FileExporter(14);
            case 25:
                {
                    BackgroundSoundActivity.Companion companion = BackgroundSoundActivity.Companion;
                    // Cases 25 and 26 differ only in the message shown: bgmApplied here,
                    // bgmRemoved below.
                    ToastMessages.show(ToastMessages.bgmApplied);
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    BackgroundSoundActivity.Companion companion = BackgroundSoundActivity.Companion;
                    ToastMessages.show(ToastMessages.bgmRemoved);
                    return Unit.INSTANCE;
                }
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            default:
                // Every index not matched above, whether negative or above 28, ends here and
                // resets DialogManager.shown to false.
                DialogManager.shown = false;
                return Unit.INSTANCE;
        }
    }
}
