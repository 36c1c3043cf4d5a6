/*
 * Shows a dialog for renaming a recorded audio entry and changing its tag. On save it renames the
 * file, rescans it into the media index, updates the database row and the drive worker's cached
 * lists, and reports the result through onSaveCallback. onViewCreated wires the title editor, the
 * tag panel and the save button; the save button stores the trimmed title in viewModel.name and
 * runs applyRename on an IO coroutine. If the rename throws a recoverable security exception while
 * DeviceInfo.isAndroidR() holds, the dialog is hidden and a MediaStore write request is started
 * with request code 1313; onActivityResult then either retries applyRename or makes the dialog
 * visible again.
 */
package app.rename

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope

import app.base.BaseActivity
import app.base.BaseDialogFragment
import app.media2.AppUtils
import app.contract.StringDecoder
import app.audio.chunk.AudioEntity
import app.drive.task.AudioActionTask
import app.compat.PlatformApiHelper
import app.tag.TagParser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogSaveRecordBinding
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.room.AppDataBase
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.tag.NoTag
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.FileUtil
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.LocaleUtils
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.AudioFormatUtil
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class RenameRecordDialog : BaseDialogFragment() {

    // Редактируемые данные
    val viewModel by lazy { ViewModelProvider(this)[RenameRecordDialogViewModel::class.java] }

    @JvmField
    var binding: DialogSaveRecordBinding? = null
    fun getBinding() = binding

    /**
     * Receives true when updateAudio reported at least one changed row, together with the updated
     * entity. The default does nothing. It is invoked only after a name or tag change whose
     * database row was found.
     */
    var onSaveCallback: ((Boolean, AudioEntity?) -> Unit) = {_, _ ->}

    var isTitleEdited = false

    /**
     * Delegates to the dismissAction property, so reading or assigning dismissListener reads or
     * assigns dismissAction.
     */
    var dismissListener: () -> Unit by this::dismissAction

    /**
     * Records whether the title warning was visible when the tag panel opened, so that
     * setEditing(true) can restore it.
     */
    private var isClearVisible = false

    /**
     * Holds the delayed keyboard job from onResume. It is cancelled before each relaunch so that
     * only one job is pending.
     */
    private var pendingJob: Job? = null

    /**
     * Stays false through the first onResume and is set at its end, so the keyboard job runs only
     * on later resumes.
     */
    private var firstResume = false

    override fun getGravity(): Int = Gravity.CENTER

    /**
     * Captured in onStart and prepareDismiss. It is restored after a cancelled write request,
     * because applyRename sets the dim to 0 while the system prompt is showing.
     */
    private var savedDimAmount: Float = 0f

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 1313 - запрос на разрешение записи файла
        if (requestCode == 1313 && resultCode == Activity.RESULT_OK){
            (context as? Activity)?.takeIf { RecorderUtils.isActive(it) }?.let {
                // If the view model no longer has an audio entry, nothing is retried.
                val audio = viewModel.audio ?: return
                // Save here
                viewModel.scope().launch(Dispatchers.IO) {
                    // Retries the same rename now that write access has been granted, using the
                    // name that the save button stored in viewModel.name.
                    applyRename(it, audio, viewModel.name)
                }
            }
            return
        }
        if (requestCode == 1313 && resultCode == Activity.RESULT_CANCELED){

            // The dim and container alpha were zeroed in applyRename, and enableControls has
            // already re-enabled the inputs, so restoring both lets the user edit and try again.
            viewModel.scope().launch {
                // 1. Возвращаем уважаемый Dim на место.
                delay(100)
                dialog?.window?.setDimAmount(savedDimAmount)

                // 2. Возвращаем видимость всплывашке, но с анимацией, а не просто в лоб.
                binding?.container?.apply {
                    animate()
                        .alpha(1f)
                        .setDuration(100)
                        .withEndAction { }
                        .start()
                }
            }
        }
    }

    /**
     * Runs applyRename on the calling thread. It does nothing when the fragment has no activity or
     * the view model has no audio.
     */
    fun checkNameAndSave() { applyRename(activity ?: return, viewModel.audio ?: return, viewModel.name) }

    /**
     * The two flags decide how this ends. A successful rename, or an unchanged name, goes on to
     * the media scan and the database update. A failure that needs a write request leaves the
     * dialog open. Any other failure dismisses the dialog in the final check.
     */
    fun applyRename(
        it: Activity,
        audio: AudioEntity,
        newName: String
    ) {
        var renameResultOk: Boolean
        var writePermissionNeed: Boolean
        if (audio.name != newName){
            try {
                // Keeps the old extension. For example, newName "Lecture" with extension "m4a"
                // gives "Lecture.m4a".
                val newFileName = "$newName.${audio.extension}"
                renameResultOk = FileUtil.renameAudio(it, audio, newFileName)
                writePermissionNeed = false
            }
            catch (ex: Exception){
                // Only this exception type leads to a write request. Any other exception counts as
                // a plain failure.
                if (DeviceInfo.isAndroidR() && PlatformApiHelper.isRecoverableSecurityException(ex)){

                    // Прячем диалог на время системного запроса
                    it.runOnUiThread {
                        enableControls()
                        dialog?.window?.setDimAmount(0f)
                        binding?.container?.alpha = 0f
                    }

                    // Нет доступа к файлу, запрашиваем разрешение
                    val intentSender = RecorderUtils.getMediaUri(it, audio.folder, audio.fileName)?.let { uri ->
                        MediaStore.createWriteRequest(
                            it.contentResolver,
                            listOf(uri)
                        )
                    }
                    // If there is no media Uri for the file, no request can be made, so the dialog
                    // closes and the final check is skipped.
                    if (intentSender == null) {
                        dismiss()
                        return
                    }
                    // Started through the fragment, so the result arrives in this fragment's
                    // onActivityResult under request code 1313.
                    startIntentSenderForResult(
                        intentSender.intentSender, 1313,
                        null, 0, 0, 0, null
                    )
                    // Keeps the final check from dismissing the dialog while the user decides.
                    writePermissionNeed = true
                }
                else writePermissionNeed = false
                renameResultOk = false
            }
        }
        else{
            writePermissionNeed = false
            // An unchanged name counts as success, so a change to the tag alone still reaches the
            // database update.
            renameResultOk = true
        }

        if (renameResultOk){
            // Переименовали, обновляем медиа-базу
            if (AudioFormatUtil.isContentUri(audio.folder)){
                // For a content tree folder, the renamed document is looked up in the tree and
                // converted to a file path before scanning. If any of these steps yields null, no
                // scan takes place.
                DocumentFile.fromTreeUri(App.instance, Uri.parse(audio.folder))
                    ?.findFile("$newName.${audio.extension}")?.let { pp ->
                        AudioFormatUtil.uriToFile(
                            App.instance,
                            pp.uri,
                            false
                        )?.absolutePath?.let { filePa ->
                            MediaScannerConnection.scanFile(
                                it,
                                arrayOf(filePa),
                                null
                            ) { _, _ -> }
                        }
                    }
            }
            else {
                // Scans both the old path and the new one. The new path appends the file name
                // directly to folder, for example "/sdcard/Rec/" gives "/sdcard/Rec/Lecture.m4a".
                MediaScannerConnection.scanFile(
                    it,
                    arrayOf(
                        audio.filePath(),
                        "${audio.folder}$newName.${audio.extension}"
                    ), null) { _, _ -> }
            }

            // The stored string form of the view model's current tag, compared with the entry's
            // saved customTag.
            val newTag = viewModel.currentTag().storedValue(it)
            if (newName != audio.name){
                EventLogger2.log(App.instance, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }

            if (newTag != audio.customTag){
                EventLogger2.log(App.instance, StringDecoder.decode("", ""), StringDecoder.decode("", ""))

                // TagParser classifies the new tag. A predefined tag logs its analytics name, the
                // none tag logs a message, and any other non-empty tag is treated as custom.
                val tagNumber = TagParser.parse(newTag)
                if (tagNumber.isPredefined()){
                    EventLogger2.log(App.instance, StringDecoder.decode("", ""), tagNumber.analyticsName(it))
                }else if (tagNumber.isNone()) {
                    LogUtils2.log(StringDecoder.decode("", ""))
                }
                else if (newTag.isNotEmpty()){
                    EventLogger2.log(App.instance, StringDecoder.decode("", ""), StringDecoder.decode("", ""))

                    // The custom tag text itself is logged only when the locale is English.
                    if (LocaleUtils.isEnglish(it))
                        EventLogger2.log(App.instance, StringDecoder.decode("", ""), "CustomTag_$newTag")
                }
            }

            // The database is touched only when the name or the tag actually differs.
            if (newName != audio.name || newTag != audio.customTag){
                // Переименовали или изменился тег, обновляем запись в БД

                val item = AppDataBase.instance.getFirstDao().getById(audio.id)

                // If no row is found by id, nothing is updated, no callback runs and the dialog is
                // not dismissed here.
                if (item != null){

                    // Records the old name before name is overwritten.
                    item.savePreviousName(audio.name)
                    // Sync is cleared only for a new name that is not already among the uploaded
                    // names. For example, renaming back to a file name that was uploaded earlier
                    // keeps synced unchanged.
                    if (audio.name != newName && !item.uploadedNames().contains("$newName.${audio.extension}"))
                    { item.synced = false }
                    item.name = newName
                    item.customTag = newTag

                    // The returned row count is logged and drives the boolean passed to
                    // onSaveCallback.
                    val updateOk = AudioEntityManagerService.instance.updateAudio(item)

                    LogUtils2.log("updateAudio change rows $updateOk")

                    // Обновляем кэш
                    if (DriveWorker.isCacheLoaded){
                        // In the loaded cache the entry is replaced by id, or appended if it is
                        // missing. The upload list is only replaced, never appended to.
                        val index = DriveWorker.cachedAudios.indexOfFirst { findMe -> findMe.id == item.id }
                        if (index > -1)
                            DriveWorker.cachedAudios[index] = item
                        else DriveWorker.cachedAudios.add(item)

                        val index2 = DriveWorker.uploadAudios.indexOfFirst {findMe -> findMe.id == item.id}

                        if (index2 > -1)
                            DriveWorker.uploadAudios[index2] = item
                    }
                    else DriveWorker.start()

                    // Сообщаем об изменении
                    App.handler.post(
                        AudioActionTask(
                            AudioActionTask.AudioActions.OnChangeList,
                            item
                        )
                    )

                    // Auto backup starts the worker again, even if it was just started in the
                    // branch above.
                    if (Settings2.isAutoBackup()){
                        DriveWorker.start()
                    }

                    // Dismisses first, then runs the callback on the host activity's lifecycle
                    // scope through AppUtils.launchSafely. The callback is skipped when the host
                    // is not a BaseActivity.
                    dismiss()
                    (activity as? BaseActivity)?.lifecycle?.let { lifecycle ->
                        AppUtils.launchSafely(lifecycle, lifecycle.coroutineScope) {
                            onSaveCallback.invoke(updateOk > 0, item)
                        }
                    }
                }
            }
        }

        // Reached only for a failed rename that needs no write request.
        if (!renameResultOk && !writePermissionNeed){
            dismiss()
        }
    }

    /**
     * Tells an active host that the dialog is closing: PlayActivity through
     * onDialogStateChanged(false), any other BaseActivity through onDialogHidden. Exceptions from
     * either step are swallowed, and applyRename calls this method from IO coroutines.
     */
    override fun dismiss() {
        try {
            (context as? BaseActivity)?.takeIf { RecorderUtils.isActive(it) }?.let {
                if (it is PlayActivity) it.onDialogStateChanged(false)
                else it.onDialogHidden()
            }

            super.dismiss()
        }
        catch (ex: Exception){
            // ignored
        }
    }

    /**
     * Mirrors dismiss, telling the host that the dialog is shown.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? BaseActivity)?.takeIf { RecorderUtils.isActive(it) }?.let {
            if (it is PlayActivity) it.onDialogStateChanged(true)
            else it.onDialogShown()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_save_record, container, false)

    /**
     * Hides the keyboard of the title field before the view is torn down.
     */
    override fun onDestroyView() {
        binding?.let { bind ->
            bind.edtSaveTitle?.let { edtTitle ->
                RecorderUtils.hideKeyboard(edtTitle)
            }
        }

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (firstResume){
            pendingJob?.cancel()
            pendingJob = lifecycleScope.launch {
                delay(200)
                // Shows the keyboard for whichever panel is visible: the title editor when
                // groupSave is visible, otherwise the tag name field.
                if (binding?.groupSave?.visibility == View.VISIBLE){
                    binding?.let {
                        RecorderUtils.showKeyboard(it.edtSaveTitle)
                    }
                }
                else{
                    binding?.let {
                        RecorderUtils.showKeyboard(it.edtTagName)
                    }
                }
            }
        }

        binding?.let {
            // Reinstalled on every resume so that touches on the container hide the keyboard.
            AppUtils.hideKeyboardOnTouch(this, it.container) { }
        }

        firstResume = true
    }

    override fun onStart() {
        super.onStart()

        // Запоминаем исходное затемнение диалога
        dialog?.window?.attributes?.let { savedDimAmount = it.dimAmount }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = DialogSaveRecordBinding.bind(view)

        // Back presses and outside touches do not close the dialog, so only the cancel button or
        // the save path closes it.
        isCancelable = false

        binding?.btnSaveCommit?.text = getString(R.string.str_save_old)

        // Устанавливаем небольшие отступы, если устройство имеет маленькое разрешение
        if (DeviceInfo.isSmallScreen(view.context)) {
            // On small screens the container padding and the top margins of four views shrink to
            // dp_5. Only views whose params are ConstraintLayout params are changed.
            val paddingTemp = requireContext().resources.getDimensionPixelSize(R.dimen.dp_5)
            binding?.let {
                it.container.setPadding(it.container.paddingLeft, paddingTemp, it.container.paddingRight, paddingTemp)
            }
            listOf(binding?.tvSaveSubtitle, binding?.tvTitleWarning, binding?.tvSaveTitleTag, binding?.btnSaveCancel).forEach { view ->
                val layoutParams = view?.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.topMargin = paddingTemp
                    view?.layoutParams = layoutParams
                }
            }
        }

        binding?.tvSaveTitle?.text = getString(R.string.str_save_old)

        // Настройка AudioEntity
        viewModel.audio?.let { audio ->
            binding?.edtSaveTitle?.setText(audio.name)
            // Starts the counter at the name length. For example, "Meeting 3" gives "9/50".
            binding?.tvSaveLength?.text = "${audio.name.length}/50"
        }

        // Настройка EditText
        binding?.edtSaveTitle?.setSelection(binding?.edtSaveTitle?.text?.length ?: 0)
        lifecycleScope.launch(block = SaveDelayCoroutine(this, null) as suspend CoroutineScope.() -> Unit)

        // Each edit updates the counter and enables save only when hasChanges reports a
        // difference.
        binding?.edtSaveTitle?.doAfterTextChanged { p0 ->
            binding?.let { bind ->
                val lengthTxt = "${p0?.length ?: 0}/50"
                bind.tvSaveLength.text = lengthTxt

                bind.btnSaveCommit.isEnabled = hasChanges()
            }
        }

        // Настройка Tag
        binding?.tvSaveTag?.setOnClickListener {
            // Tapping the tag label switches to the tag panel.
            setEditing(false)
        }

        binding?.btnSaveCancel?.setOnClickListener {
            dismiss()
        }

        // При изменении тегов и его имена - можно ли сохранить
        binding?.btnSaveCommit?.isEnabled = false
        binding?.btnSaveCommit?.setOnClickListener {
            val audio = viewModel.audio ?: return@setOnClickListener
            val host = activity ?: return@setOnClickListener
            binding?.let { bind ->
                viewModel.name = bind.edtSaveTitle.text?.toString()?.trim() ?: ""

                // Ставим индикатор загрузки и блокируем элементы
                bind.btnSaveCommit.text = ""
                bind.ivLoading.visibility = View.VISIBLE
                bind.ivLoading.playAnimation()
                // Locks the inputs while the rename runs. enableControls reverses this.
                listOf(bind.edtSaveTitle, bind.tvSaveTag, bind.btnSaveCancel, bind.btnSaveCommit).forEach { it.isEnabled = false }
            }
            viewModel.scope().launch(Dispatchers.IO) {
                applyRename(host, audio, viewModel.name)
            }
        }

        // Теги
        context?.let { contexts ->
            binding?.let { bind ->
                bind.tvSaveTag.text = (viewModel.currentTagState.value ?: NoTag).displayName(contexts)
            }
        }

        lifecycleScope.launch {
            // Every tag change refreshes the label and re-evaluates whether save is allowed.
            viewModel.currentTagState.asFlow().collect { tag ->
                context?.let { contexts ->
                    binding?.tvSaveTag?.text = (tag ?: NoTag).displayName(contexts)
                }
                binding?.btnSaveCommit?.isEnabled = hasChanges()
            }
        }

        binding?.edtTagName?.doAfterTextChanged {
            // Clears the warning as soon as the user types.
            binding?.tvTagWarning?.visibility = View.INVISIBLE
        }

        binding?.btnTagAdd?.setOnClickListener {
            val title = binding?.edtTagName?.text?.toString()?.trim() ?: ""
            // An empty or whitespace-only tag name shows a warning instead of adding a tag.
            if (title.isEmpty()){
                binding?.tvTagWarning?.visibility = View.VISIBLE
                binding?.tvTagWarning?.setText(R.string.tag_name_should_not_empty)
                return@setOnClickListener
            }

            lifecycleScope.launch(block = AddTagCoroutine(this, title, binding!!, null) as suspend CoroutineScope.() -> Unit)
        }

        binding?.btnTagCancel?.setOnClickListener {
            // Returns to the title panel and hides any tag warning.
            setEditing(true)
            binding?.tvTagWarning?.visibility = View.INVISIBLE
        }
    }

    // Изменилось ли название или тег относительно сохранённой записи
    fun hasChanges(): Boolean {
        val audio = viewModel.audio ?: return false
        val title = binding?.edtSaveTitle?.text?.toString()?.trim()?.lowercase() ?: ""
        val sameName = title == audio.name.lowercase()
        val sameTag = viewModel.currentTag() == TagParser.parse(audio.customTag)
        return title.isNotEmpty() && (!sameName || !sameTag)
    }

    /**
     * Restores the commit button's label from the resource id and stops the loading animation.
     * applyRename calls it on the UI thread before the write prompt.
     */
    fun enableControls(){
        binding?.btnSaveCommit?.text = App.instance.getString(2131886935)
        binding?.let { bind ->
            bind.ivLoading.cancelAnimation()
            bind.ivLoading.visibility = View.INVISIBLE
        }

        listOf(binding?.edtSaveTitle, binding?.tvSaveTag, binding?.btnSaveCancel, binding?.btnSaveCommit).forEach { it?.isEnabled = true }
    }

    /**
     * true shows the title panel and false shows the tag panel. Each switch moves the keyboard to
     * the panel that is shown.
     */
    fun setEditing(isEditing: Boolean){
        // Название?
        if (isEditing){

            binding?.groupSave?.visibility = View.VISIBLE
            binding?.groupTag?.visibility = View.GONE

            // Brings back the title warning only if it was visible when the tag panel opened.
            binding?.tvTitleWarning?.visibility = if (isClearVisible) View.VISIBLE else View.GONE

            binding?.edtTagName?.let { RecorderUtils.hideKeyboard(it) }
        }
        else{
            binding?.groupSave?.visibility = View.GONE
            binding?.groupTag?.visibility = View.VISIBLE

            // Each time the tag panel opens, the tag field starts empty with no warning.
            binding?.edtTagName?.setText("")
            binding?.tvTagWarning?.visibility = View.INVISIBLE

            // Запомнили, было ли - гасим
            isClearVisible = (binding?.tvTitleWarning?.visibility == View.VISIBLE)
            binding?.tvTitleWarning?.visibility = View.GONE
            binding?.edtSaveTitle?.let { RecorderUtils.hideKeyboard(it) }

            // The keyboard is shown 200 ms later, after the panel has become visible.
            binding?.edtTagName?.postDelayed({
                binding?.let {
                    RecorderUtils.showKeyboard(it.edtTagName)
                }

            }, 200)
        }
    }

    fun prepareDismiss() {
        // Records the current dim, as onStart does.
        dialog?.window?.attributes?.let { savedDimAmount = it.dimAmount }
    }
}
