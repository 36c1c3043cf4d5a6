package app.tagutil

import app.util.AdSupportUtil

fun String.parseTag() = AdSupportUtil.parseTag(this)
