/*
 * Empty open ViewModel that playlist view models can extend.
 */
package playlist

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
