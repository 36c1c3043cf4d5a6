/*
 * A ViewModel with no state or methods of its own.
 */
package app.autorecord

import androidx.lifecycle.ViewModel

class AutoRecordViewModel : ViewModel()
