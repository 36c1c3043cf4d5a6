package ads.options

import app.util.base.BaseWrapper

/** The app-open request list's last network unit (unit id, format). */
class AdOptions(unitId: String, type: Int) : BaseWrapper(unitId, type)
