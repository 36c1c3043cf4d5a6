package adconfig

import app.util.base.BaseWrapper

// Ad network units of a placement's request list (unit id or path, format), one class per network.

class AdBannerItem(unitId: String, type: Int) : BaseWrapper(unitId, type)

class AdNativeItem(unitId: String, type: Int) : BaseWrapper(unitId, type)

class AdPathItem(unitPath: String, type: Int) : BaseWrapper(unitPath, type)

class AdSlotItem(unitId: String, type: Int) : BaseWrapper(unitId, type)

class CoverInfo(unitPath: String, type: Int) : BaseWrapper(unitPath, type) {
    val unitId: Any? get() = value
}
