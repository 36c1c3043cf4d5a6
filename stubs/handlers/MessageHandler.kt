// Stand-in for an ad SDK's internal handler of messages from its web view; the SDK can't be had.
package handlers

import adsdk.MessageContext
import adsdk.TypedMessage

interface MessageHandler {
    fun handle(message: TypedMessage?, context: MessageContext?)
}
