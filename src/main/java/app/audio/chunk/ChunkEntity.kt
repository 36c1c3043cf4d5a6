/*
 * Represents one waveform chunk of a recording, linked to the recording through audioId and
 * carrying its amplitude, position, highlight and cover flags, drawn height and description. The
 * eight constructor fields are the only ones written to and read from a parcel, in one fixed
 * order, with booleans sent as ints.
 */
package app.audio.chunk

import android.os.Parcel
import android.os.Parcelable
import app.base.ConfigState

data class ChunkEntity(
    var id: Long = 0,
    var audioId: Long = 0,
    var amplitude: Int = 0,
    @JvmField var highlight:Boolean = false,
    @JvmField var index:Int = 0,
    var isCover:Boolean = false,
    val height:Float = 0f,
    val desc:String = "",
) :ConfigState(),Parcelable{
    companion object {
        /**
         * Data-class copy, so only constructor fields carry over.
         */
        @JvmStatic
        fun copyOf(chunk: ChunkEntity) = chunk.copy()

        @JvmField
        val CREATOR: Parcelable.Creator<ChunkEntity> = object : Parcelable.Creator<ChunkEntity> {
            // Values are read positionally in writeToParcel's order; desc uses !!, so a null
            // string in the parcel throws.
            override fun createFromParcel(parcel: Parcel): ChunkEntity {
                return ChunkEntity(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readFloat(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ChunkEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
    // The amplitude as stored (the entities are built from the stored rows)
    val rawAmplitude get() = amplitude
    /**
     * Declared in the body, so copy(), equals and the parcel all ignore minAmplitude and
     * maxAmplitude; both are 0 again after copying or unparceling.
     */
    @JvmField var minAmplitude: Float = 0f
    var maxAmplitude: Float = 0f
    override fun describeContents(): Int {
        return 0
    }
    // 重写 toString() 方法
    override fun toString(): String {
        return "ChunkEntity(id=$id, audioId=$audioId, " +
                "amplitude=$amplitude, " +
                "highlight=$highlight, index=$index, " +
                "isCover=$isCover, " +
                "height=$height, " +
                "desc=$desc" +
              ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(audioId)
        dest.writeInt(amplitude)
        dest.writeInt(if (highlight) 1 else 0)
        dest.writeInt(index)
        dest.writeInt(if (isCover) 1 else 0)
        dest.writeFloat(height)
        dest.writeString(desc)
    }

}
