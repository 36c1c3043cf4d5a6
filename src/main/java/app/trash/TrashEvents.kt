package app.trash

import androidx.lifecycle.MutableLiveData

/** Tells observers that the trash list changed. */
object TrashEvents {
    @JvmField val changed = MutableLiveData<Long>()

    @JvmStatic
    fun notifyChanged() = changed.postValue(System.currentTimeMillis())
}
