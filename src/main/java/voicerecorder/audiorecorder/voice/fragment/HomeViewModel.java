/*
 * A ViewModel subclass that holds no fields and exposes no data to observers.
 */
package voicerecorder.audiorecorder.voice.fragment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class HomeViewModel extends ViewModel {

    public HomeViewModel() {
        new MutableLiveData<>().setValue("This is home Fragment");
    }
}
