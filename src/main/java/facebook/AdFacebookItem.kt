package facebook

import app.util.base.BaseWrapper

/** The Meta Audience Network unit of a placement's request list (unit id, format). */
class AdFacebookItem(unitId: String, type: Int) : BaseWrapper(unitId, type)
