package com.googlecode.mp4parser.authoring.builder

/** String hider: hands back the text it is given. */
object a_2 {
    fun d(text: String, key: String): String = text
}
