package ads.size

import app.util.base.BaseWrapper

/** An ad network unit of an app-open request list (unit id, format). */
class AdSizeSpec(unitId: String, type: Int) : BaseWrapper(unitId, type)
