/*
 * Time-stamped mark ordered by time alone; equal times compare as 0 even when desc differs.
 */
package app.audio.chunk

data class MarkBean(var time: Int, var desc: String) : Comparable<MarkBean> {
  override fun compareTo(other: MarkBean): Int {
    return when {
      this.time < other.time -> -1
      this.time > other.time -> 1
      else -> 0
    }
  }
}
