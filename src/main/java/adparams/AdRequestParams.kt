package adparams

import app.util.base.BaseWrapper

/** An ad network unit of a placement's request list (unit id, format). */
class AdRequestParams(unitId: String, type: Int) : BaseWrapper(unitId, type)
