/*
 * Enum of eight start origins; AuthorizeDialog hands one to the record-start step.
 */
package authorize

enum class ClickSource {
    Inherit, HomeRecClick, MoreContinueClick, RecordSavePageClick, DesktopClick, WidgetStart, TileStart, AutoStart
}
