package app.ads

import android.view.View

/** Hands a click on an ad card to the card's own listener. */
class CardClickRelay(val clickListener: View.OnClickListener)
