package app.format

import android.content.Context

/** A recording's stored info line, split into its fields. */
fun parseInfo(raw: String?): List<String> = raw?.split('|')?.filter { it.isNotEmpty() } ?: emptyList()

fun formatInfo(info: List<String>, context: Context): String = info.joinToString("  ")
