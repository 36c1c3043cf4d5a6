package placement

import app.util.base.BaseWrapper

/** An ad network placement of a placement's request list (placement id, format). */
class PlacementItem(placementId: String, type: Int) : BaseWrapper(placementId, type)
