package adrequest

import app.util.base.BaseWrapper

/** An ad network unit of a placement's request list (unit id, format). */
class AdRequestItem(unitId: String, type: Int) : BaseWrapper(unitId, type)
