/*
 * Handles a deferred step on MainActivity chosen by callbackId. Id 0 shows the "try again when
 * complete" toast. Any other id makes sure the built-in tags are loaded, and only does so while
 * TagStateManager reports that it is not initialized. It reads every tag row from the database. If
 * there are none, it seeds a default list, stores it and logs the returned ids. The stored or
 * seeded list is then handed to TagStateManager.syncBuildInTags. The database calls run on
 * whichever thread invokes run.
 */
package app.callbacks2

import logs.PrefixLog
import app.audio.chunk.TagEntity
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.room.AppDataBase
import voicerecorder.audiorecorder.voice.tag.TagStateManager
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class MainActivityTask(
    val activity: MainActivity,
    val callbackId: Int,
) : Runnable {
    override fun run() {
        activity.let { mainActivity ->
            when (callbackId) {
                0 -> {
                    RecorderUtils.showToast(
                        mainActivity.getString(R.string.try_again_when_complete),
                    )
                }

                else -> {
                    // 检查TagStateManager是否已初始化，没有的话写入默认标签后同步
                    if (!TagStateManager.isInitialized.value) {
                        var totalTagOrderedList =
                            AppDataBase.instance.getFifthDao()
                                .listAll() as List<TagEntity>
                        if (totalTagOrderedList.isEmpty()) {
                            // The table was empty, so five default tags are seeded in this order.
                            // The first uses TagEntity's default field values and the other four
                            // carry names. syncBuildInTags receives them in this same order.
                            totalTagOrderedList = arrayListOf(
                                TagEntity(),
                                TagEntity(name = mainActivity.getString(R.string.my_recording)),
                                TagEntity(name = mainActivity.getString(2131887395)),
                                TagEntity(name = mainActivity.getString(R.string.meeting)),
                                TagEntity(name = mainActivity.getString(R.string.others)))
                            // The cast to ArrayList holds here because the list was just built
                            // with arrayListOf. The ids returned by queryAll are logged as the
                            // inserted rows.
                            val insertedIds =
                                AppDataBase.instance.getFifthDao().queryAll(totalTagOrderedList as ArrayList<TagEntity>)
                            PrefixLog.write(
                                "insertTagList success num: ",
                                insertedIds.joinToString(
                                    transform = { num -> num.toString() }),
                                LogUtils2
                            )
                        }
                        // A non-empty table is synced as read, so seeding happens only when no tag
                        // rows exist.
                        TagStateManager.syncBuildInTags(totalTagOrderedList)
                    }
                }
            }
        }
    }
}
