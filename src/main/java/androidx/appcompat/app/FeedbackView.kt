/*
 * A feedback form view that inflates its own layout and binds a FeedbackConfig to the title, text
 * input, reason chips, photo strip and submit button. It reports the typed text, the selected
 * reasons and the photo paths to a FeedbackCallback. Assigning feedbackConfig rebuilds both
 * adapters and then calls updateSubmitState; the text watcher and addPhotoFromUri call that method
 * again as the input changes. photoPaths is the same list the PhotoAdapter is built with, so
 * adding a path changes the adapter's data in place. pickImage and capturePhoto only start
 * activities, with request codes 1002 and 1001; the returned Uri is handed to addPhotoFromUri.
 */
package androidx.appcompat.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Parcelable
import android.provider.MediaStore
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.feedback.adapter.PhotoAdapter
import com.talvelor.feedback.adapter.ReasonAdapter
import callback.FeedbackCallback
import compat.Utils
import listener.ReasonChangedListener
import model.FeedbackConfig
import model.FeedbackSavedState
import model.ReasonItem as Reason
import util.FileUtils

import com.aa.bd.view.RateLayout
import com.google.android.flexbox.FlexboxLayoutManager

import java.io.File
import java.io.IOException
import java.io.InputStream

import watcher.InputTextWatcher

import voicerecorder.audiorecorder.voice.R

class FeedbackView : FrameLayout {
    lateinit var rateLayout: RateLayout
    lateinit var inputET: EditText
    lateinit var titleIV: ImageView
    lateinit var submitTV: TextView
    lateinit var titleTV: TextView
    lateinit var warningTV: TextView

    /**
     * Both lists are assigned in the only constructor, so they can be non-null vals.
     */
    private val reasonRV: RecyclerView
    val photoRV: RecyclerView

    private var reasonAdapter: ReasonAdapter? = null
    var photoAdapter: PhotoAdapter? = null

    var cameraUri: Uri? = null
    val photoPaths: ArrayList<String> = ArrayList()
    /**
     * Each read clears and refills the one photoPathsCopy instance, so the list handed to the
     * callback holds the paths as of that read and is not the live photoPaths list.
     */
    private val photoListSafely: List<String>
        get() {
            photoPathsCopy.clear()
            photoPathsCopy.addAll(photoPaths)
            return photoPathsCopy
        }
    private val photoPathsCopy = mutableListOf<String>()

    var feedbackCallback: FeedbackCallback? = null

    /**
     * The initializer stores the default config directly without running this setter, so the views
     * show no config until a value is assigned. The setter needs the views that the constructor
     * binds.
     */
    var feedbackConfig: FeedbackConfig = FeedbackConfig.Builder().build()
        set(value) {
            field = value

            (findViewById<ViewGroup>(R.id.view_content)).setBackgroundColor(Utils.getColor(context, value.backgroundColor))
            rateLayout.visibility = GONE

            titleIV.setImageResource(value.titleIconRes)
            titleTV.text = context.getString(value.titleRes)
            titleTV.setTextColor(Utils.getColor(context, value.titleColor))
            value.titleTypeface?.let {
                titleTV.typeface = it
            }
            warningTV.text = context.getString(value.warningRes)

            val inputHint: CharSequence? = null
            if (TextUtils.isEmpty(inputHint)) {
                // hint format string resource
                inputET.hint = context.getString(2131886454, "6")
            } else {
                inputET.hint = inputHint
            }

            findViewById<View>(R.id.view_input).setBackgroundColor(Utils.getColor(context, value.inputBgColor))
            val bgShape = GradientDrawable()
            bgShape.shape = GradientDrawable.RECTANGLE
            bgShape.setColor(Utils.getColor(context, value.inputBgColor))
            val cornerRadius = context.resources.getDimension(R.dimen.dp_16)
            // The radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left,
            // so only the two top corners are rounded by dp_16.
            bgShape.cornerRadii = floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f)
            inputET.background = bgShape
            inputET.setTextColor(Utils.getColor(context, value.inputTextColor))
            inputET.setHintTextColor(Utils.getColor(context, value.inputHintColor))

            submitTV.text = context.getString(value.submitTextRes)
            // getDimension already returns pixels, so COMPLEX_UNIT_PX stops the size from being
            // scaled a second time.
            submitTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(value.submitTextSizeRes))
            submitTV.setBackgroundResource(value.submitBgRes)
            submitTV.isAllCaps = value.submitAllCaps
            // The listener captures this config, so submit checks the requireReason of the config
            // current when it was set. Each new assignment replaces the listener.
            submitTV.setOnClickListener { onSubmit(this, value) }
            value.submitTypeface?.let {
                submitTV.typeface = it
            }

            val flexLayoutManager = FlexboxLayoutManager(context)
            flexLayoutManager.flexDirection = 0
            reasonRV.layoutManager = flexLayoutManager
            val reasonList = value.reasonList
            // An empty list clears reasonAdapter. It stays null until a config with
            // reasons is set, and onSubmit sends the form without reasons while it is null.
            if (reasonList.size < 1) {
                reasonRV.visibility = GONE
                reasonAdapter = null
            } else {
                reasonRV.visibility = VISIBLE
                reasonAdapter = ReasonAdapter(reasonList, value, ReasonChangedListener(this))
            }
            reasonRV.adapter = reasonAdapter

            // maxPhotos of -1 hides the photo strip; any other value shows it.
            photoRV.visibility = if (value.maxPhotos == -1) GONE else VISIBLE
            photoRV.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // A fresh adapter is built on every assignment, but it wraps the same photoPaths list,
            // so photos already added survive a config change.
            photoAdapter = PhotoAdapter(photoPaths, value, this)
            photoRV.adapter = photoAdapter

            updateSubmitState()
        }

    /**
     * Holds 1-based positions of the selected reasons. For example, with the first and third
     * reasons selected the list is [1, 3]; it is empty when there is no reason adapter.
     */
    val selectedReasonIndex: List<Int>
        get() {
            val result: MutableList<Int> = mutableListOf()
            val adapter = reasonAdapter
            if (adapter != null) {
                val reasons = adapter.reasons
                for (i in reasons.indices) {
                    if (reasons[i].selected) {
                        result.add(i + 1)
                    }
                }
            }
            return result
        }

    /**
     * capturePhoto passes this to FileProvider.getUriForFile, which needs a provider registered
     * under this authority.
     */
    private val authority: String get() = context.packageName + ".provider"

    /**
     * The lateinit views are bound here, before any feedbackConfig assignment can touch them. The
     * text watcher gets this view so it can trigger state updates while typing.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        inflate(context, R.layout.fb_view_feedback, this)
        rateLayout = findViewById(R.id.rate_layout)
        titleIV = findViewById(R.id.iv_title)
        submitTV = findViewById(R.id.tv_submit)
        inputET = findViewById(R.id.et_input)
        reasonRV = findViewById(R.id.rv_reason)
        photoRV = findViewById(R.id.rv_photo)
        warningTV = findViewById(R.id.tv_warning)
        titleTV = findViewById(R.id.tv_title)

        inputET.addTextChangedListener(InputTextWatcher(this))
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * The form is blocked only when requireReason is set and an existing adapter has no
         * selection. Otherwise the callback receives the text, the reasons selected at click time
         * (null without an adapter) and a snapshot of the photo paths.
         */
        fun onSubmit(view: FeedbackView, config: FeedbackConfig) {
            // The warning is shown here but never hidden in this class. With no reasons offered (an empty reason
            // list) there is none to pick, and the form is sent without them.
            if (config.requireReason && view.reasonAdapter?.selectedReasons()?.isEmpty() == true) {
                /* reason is empty */
                view.warningTV.visibility = View.VISIBLE
                return
            }

            view.feedbackCallback?.onFeedbackSubmit(view.inputET.text?.toString(),
                    view.reasonAdapter?.selectedReasons(),
                    view.photoListSafely)
        }

        /**
         * Opens a content picker for any image type under request code 1002. A failure to start
         * the picker is only logged.
         */
        @JvmStatic
        fun pickImage(activity: Activity) {
            try {
                val picMethod = Intent(Intent.ACTION_GET_CONTENT)
                picMethod.type = "image/*"
                activity.startActivityForResult(picMethod, 1002, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Copies the picked content into the app cache as a file named by the current millis plus the
     * extension of its MIME type; image/png, for instance, gives "<millis>.png". If the copy
     * throws, it falls back to FileUtils.getFileFromUri. A null uri, or failure of both routes,
     * returns without adding anything.
     */
    fun addPhotoFromUri(uri: Uri?) {
        var image: File? = null
        if (uri != null) {
            var inputStream: InputStream? = null
            try {
                val resolver = context.contentResolver
                val fileType = resolver.getType(uri)
                val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(fileType)
                val name = "${System.currentTimeMillis()}.$extension"
                inputStream = context.applicationContext.contentResolver.openInputStream(uri)
                image = File(context.applicationContext.cacheDir, name)
                // A blank absolute path is turned into null before being handed to writeStream.
                FileUtils.writeStream(image.absolutePath?.takeIf { path -> path.any { !it.isWhitespace() } }?.let { File(it) }, inputStream)
            } catch (e: Exception) {
                e.printStackTrace()
                image = null
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }

            if (image == null) {
                image = try {
                    FileUtils.getFileFromUri(context, uri)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        }

        if (image == null) return
        val photoPath = image.path ?: return

        photoPaths += photoPath
        // This runs before the notify calls so that showAddTile already reflects the new count
        // when the branch below reads it.
        updateSubmitState()

        if (feedbackConfig.notifyAllPhotos) {
            photoRV.adapter?.notifyDataSetChanged()
        } else {
            // With the add tile still shown, the new photo is inserted before it and the shifted
            // tile refreshed. With maxPhotos 3 and a second photo added, position 1 is inserted
            // and position 2 changed. When this add reaches the limit, the tile's old slot now
            // holds a photo, so only size - 1 is changed; with maxPhotos 3 and a third photo,
            // position 2 changes.
            if (photoAdapter?.showAddTile == true) {
                photoRV.adapter?.notifyItemInserted(photoPaths.size - 1)
                photoRV.adapter?.notifyItemChanged(photoPaths.size)
            } else {
                photoRV.adapter?.notifyItemChanged(photoPaths.size - 1)
            }
        }
    }

    /**
     * Runs only when some activity can handle image capture. It creates an IMG*.jpg temp file in
     * filesDir and keeps its FileProvider Uri in cameraUri for whoever handles result 1001. The
     * Uri is passed as the capture output, with write permission granted to the camera app.
     */
    fun capturePhoto(activity: Activity) {
        try {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (takePictureIntent.resolveActivity(activity.packageManager) != null) {
                val photoFile = File.createTempFile("IMG", ".jpg", activity.filesDir)
                cameraUri = FileProvider.getUriForFile(activity, authority, photoFile)
                val uri = cameraUri
                if (uri != null) {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    try {
                        activity.startActivityForResult(takePictureIntent, 1001)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                photoFile.deleteOnExit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * For maxPhotos, 0 always shows the add tile and -1 never does; any other value shows it while
     * fewer photos are held, for example 2 photos under a limit of 3. Submit is enabled only when
     * a callback exists and its hasMinimumLength returns true; an empty list stands in when there
     * is no reason adapter.
     */
    fun updateSubmitState() {
        when (feedbackConfig.maxPhotos) {
            0 -> photoAdapter?.showAddTile = true
            -1 -> photoAdapter?.showAddTile = false
            else -> photoAdapter?.showAddTile = photoPaths.size < feedbackConfig.maxPhotos
        }

        val callback = feedbackCallback
        if (callback != null && callback.hasMinimumLength(inputET.text?.toString(),
                        reasonAdapter?.selectedReasons() ?: ArrayList())) {
            submitTV.visibility = VISIBLE
            submitTV.isEnabled = true
            submitTV.alpha = 1f
        } else {
            // A disabled button is either removed from layout or kept visible and dimmed to
            // disabledAlpha, depending on the config.
            submitTV.visibility = if (feedbackConfig.hideSubmitWhenDisabled) GONE else VISIBLE
            submitTV.isEnabled = false
            submitTV.alpha = feedbackConfig.disabledAlpha
        }
    }

    /**
     * Stores one checked flag per reason of the current config, in list order, together with the
     * photoPaths list itself and the parent state.
     */
    override fun onSaveInstanceState(): Parcelable {
        val reasonChecked = feedbackConfig.reasonList.map(Reason::selected).toBooleanArray()
        val parentState = super.onSaveInstanceState()

        return FeedbackSavedState().apply {
            photoPaths = this@FeedbackView.photoPaths
            this.reasonChecked = reasonChecked
            superState = parentState
        }
    }

    /**
     * Restored paths are appended to the current list rather than replacing it. The checked flags
     * are written back only when their count matches the current reason list, so a config with a
     * different number of reasons keeps its own selections.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is FeedbackSavedState) {
            super.onRestoreInstanceState(state.superState)
            photoPaths.addAll(state.photoPaths)
            photoAdapter?.notifyDataSetChanged()
            feedbackConfig.reasonList.takeIf { it.size == state.reasonChecked.size }?.forEachIndexed { index, reason ->
                reason.selected = state.reasonChecked[index]
            }
        } else {
            super.onRestoreInstanceState(state)
        }
    }

}
