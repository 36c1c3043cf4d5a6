/*
 * Immutable id-and-name tag that can be parcelled; equality and hashing use both fields.
 */
package app.audio.chunk

import android.os.Parcel
import android.os.Parcelable
import app.base.ConfigState

class TagEntity(
        @JvmField val id: Long = 0L,
        @JvmField val name: String = "",
) : ConfigState(), Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TagEntity) return false

    if (id != other.id) return false
    if (name != other.name) return false

    return true
  }

  /**
   * Example: id 1 gives result 1, then 31 * 1 + name.hashCode().
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + name.hashCode()
    return result
  }

  override fun toString(): String {
    return "TagEntity(id=$id, name=$name)"
  }

  /**
   * Order must match createFromParcel: id as a long, then name as a string.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(id)
    dest.writeString(name)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TagEntity> = object : Parcelable.Creator<TagEntity> {
      // name is non-null, so the string written by writeToParcel is never null and the !! holds.
      override fun createFromParcel(parcel: Parcel): TagEntity =
              TagEntity(parcel.readLong(), parcel.readString()!!)

      override fun newArray(size: Int): Array<TagEntity?> {
        return arrayOfNulls(size)
      }
    }
  }

}
