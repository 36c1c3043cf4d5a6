/*
 * Turns a JSON array of prefixed slot strings into AdItem entries appended to a list the caller
 * supplies. Each string's prefix picks the VkAdapterNames adapter. The text after the prefix seeds
 * a BundleWrapper. For the three native-style prefixes, an AdLayoutInfo, if given, adds layout
 * extras to that bundle. Strings with an unknown prefix, or with nothing after the prefix, are
 * skipped without notice.
 */
package app.ads.vk

import bundle.BundleWrapper
import layout.AdLayoutInfo
import model.AdItem
import org.json.JSONArray
import org.json.JSONException

class SlotParser {

    companion object {
        @JvmStatic
        fun parseSlots(placements: ArrayList<AdItem>,
                       slots: String, info: AdLayoutInfo?) {
            try {

                // A malformed input string throws here, before anything is added, so placements is
                // left as it was.
                val array = JSONArray(slots)

                // Items are appended in array order. A failure at a later index keeps the items
                // already added.
                for (i in 0 until array.length()) {
                    val vkSlot = array.getString(i)

                    // The six prefixes never overlap: "vk-nb-7" fails this test because its fifth
                    // character is 'b'. So the order of the branches does not change which one
                    // matches.
                    if (vkSlot.startsWith("vk-n-")) {
                        val prefix = "vk-n-"
                        // replace removes every occurrence of the prefix, so "vk-n-123" gives
                        // "123". The AdItem still gets the full vkSlot, while the bundle gets only
                        // the stripped id.
                        val slot = vkSlot.replace(prefix, "")
                        if (slot.isNotEmpty()) {
                            val bundle = BundleWrapper(slot)
                            // With a null info, no extras are written. A layoutId of 0 counts as
                            // unset, while the other extras are written whenever info exists.
                            info?.let {
                                if (it.layoutId != 0) {
                                    bundle.bundle.putInt("layout_id", info.layoutId)
                                }
                                bundle.bundle.putInt("ad_choices_position", 0)
                                // ban_video is written only for the "vk-n-" prefix.
                                bundle.bundle.putBoolean("ban_video", false)
                            }
                            placements.add(AdItem(VkAdapterNames.interstitialAdapterName, vkSlot, bundle))
                        }
                    } else if (vkSlot.startsWith("vk-nb-")) {
                        val prefix = "vk-nb-"
                        val slot = vkSlot.replace(prefix, "")
                        if (slot.isNotEmpty()) {
                            val bundle = BundleWrapper(slot)
                            info?.let {
                                if (it.layoutId != 0) {
                                    bundle.bundle.putInt("layout_id", info.layoutId)
                                }
                                bundle.bundle.putInt("ad_choices_position", 0)
                            }
                            placements.add(AdItem(VkAdapterNames.nativeBannerAdapterName, vkSlot, bundle))
                        }
                    } else if (vkSlot.startsWith("vk-nbn-")) {
                        val prefix = "vk-nbn-"
                        val slot = vkSlot.replace(prefix, "")
                        if (slot.isNotEmpty()) {
                            val bundle = BundleWrapper(slot)
                            info?.let {
                                if (it.layoutId != 0) {
                                    bundle.bundle.putInt("layout_id", info.layoutId)
                                }
                                bundle.bundle.putInt("ad_choices_position", 0)
                            }
                            placements.add(AdItem(VkAdapterNames.nativeBannerVideoAdapterName, vkSlot, bundle))
                        }
                    } else if (vkSlot.startsWith("vk-b-")) {
                        // Banner, interstitial and reward slots ignore info and carry only the id
                        // in their bundle.
                        val prefix = "vk-b-"
                        val slot = vkSlot.replace(prefix, "")
                        if (slot.isNotEmpty()) {
                            val bundle = BundleWrapper(slot)
                            placements.add(AdItem(VkAdapterNames.bannerAdapterName, vkSlot, bundle))
                        }
                    } else if (vkSlot.startsWith("vk-i-")) {
                        val prefix = "vk-i-"
                        val slot = vkSlot.replace(prefix, "")
                        if (slot.isNotEmpty()) {
                            val bundle = BundleWrapper(slot)
                            placements.add(AdItem(VkAdapterNames.nativeInterstitialAdapterName, vkSlot, bundle))
                        }
                    } else if (vkSlot.startsWith("vk-v-")) {
                        val prefix = "vk-v-"
                        val slot = vkSlot.replace(prefix, "")
                        if (slot.isNotEmpty()) {
                            val bundle = BundleWrapper(slot)
                            placements.add(AdItem(VkAdapterNames.rewardAdapterName, vkSlot, bundle))
                        }
                    }
                }
            } catch (e: JSONException) {
                // Errors are only printed. The method returns normally, and callers see nothing
                // beyond a shorter list.
                e.printStackTrace()
            }
        }
    }

}
