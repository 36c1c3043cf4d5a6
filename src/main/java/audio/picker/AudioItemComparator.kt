/*
 * Orders AudioItem values by one chosen key; when descending is true the two arguments are swapped
 * before comparing, which reverses the natural order.
 */
package audio.picker

/** 文件排序比较器，委托式的比较器实现；descending 为 true 时按键值降序排列。 */
class AudioItemComparator<T : Comparable<T>>(
    val descending: Boolean,
    val keySelector: (AudioItem) -> T
) : Comparator<AudioItem> {

    override fun compare(a: AudioItem, b: AudioItem): Int {
        return if (descending) {
            keySelector(b).compareTo(keySelector(a))
        } else {
            keySelector(a).compareTo(keySelector(b))
        }
    }
}
