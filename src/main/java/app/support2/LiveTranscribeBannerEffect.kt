/*
 * One-off effects of the banner; the only one opens the subscribe page.
 */
package app.support2

import cd.MviEffect

sealed interface LiveTranscribeBannerEffect : MviEffect {
    object OpenSubscribePage : LiveTranscribeBannerEffect
}
