package report

/** What the permission guide reports with its check (package, method, description). */
class ReportInfo : model.GuideTexts() {
    var id: String? = null
    var zipPkg: String? = null
    var method: String? = null
    var description: String? = null
    var tag: String? = null
    var note: String? = null
    var data: String? = null
}
