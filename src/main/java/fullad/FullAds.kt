package fullad

/** The full-screen ad slots shown after saving a recording and after a backup. */
object RecordFullAd {
    @JvmField val instance = app.ads.ExporterE.instance
}

object BackupFullAd {
    @JvmField val instance = app.ads.ExporterC.instance
}
