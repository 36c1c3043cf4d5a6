package jsonutils

import org.json.JSONArray

/** Maps every element of the array. */
fun <T> JSONArray.jsonMapperAll(mapper: (Any?) -> T): List<T> = (0 until length()).map { mapper(get(it)) }
