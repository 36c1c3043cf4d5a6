/*
 * Returns the advertising ID from one synchronous run of AdvertisingIdJob's body.
 */
package app.subscribe

import android.content.Context

fun advertisingId(context: Context): String = AdvertisingIdJob(context, null).invokeSuspend(Unit) as String
