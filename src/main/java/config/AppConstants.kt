package config

/** A constant that the subscription report (IapReportSubscribeSuccessJob) reads and doesn't use. */
object AppConstants {
    const val value = ""
}
