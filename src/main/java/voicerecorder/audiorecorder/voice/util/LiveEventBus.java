/*
 * Keeps one MutableLiveData per channel name, created on first use, and hands it out through
 * several equivalent accessors on one shared instance. Each channel is a StickyLiveData, which
 * changes LiveData's usual delivery so that a new observer is not called with the value already
 * stored. For lifecycle observers, it copies a value read by reflection from a private LiveData
 * field into a field of the observer's internal registration. For forever observers, it wraps the
 * observer in an ObserverWrapper that drops the first callback when a version of 0 or more is
 * found. post routes an event to the channel named by the class of that event.
 */
package voicerecorder.audiorecorder.voice.util;

import static strings.StringDecoder.decode;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class LiveEventBus {
    /**
     * Channels are never removed, so each name keeps its LiveData and last value for as long as
     * the bus lives.
     */
    public final HashMap<String, MutableLiveData<Object>> channels = new HashMap();

    public static final class SingletonHolder {

        /**
         * Reading LiveEventBus.instance here initializes the outer class first, so both holder
         * fields refer to the one bus.
         */
        public static final LiveEventBus instance = LiveEventBus.instance;
        public static final LiveEventBus INSTANCE = instance;
    }

    /** Posted when the Drive upload list has been replaced. */
    public static final class DriveListChanged {
        public static final DriveListChanged INSTANCE = new DriveListChanged();
    }

    /**
     * The single bus that every static accessor and holder field resolves to.
     */
    public static final LiveEventBus instance = new LiveEventBus();

    public static final class Holder {
        public static final LiveEventBus INSTANCE = SingletonHolder.instance;
        public static final LiveEventBus instance = INSTANCE;
    }

    public static LiveEventBus get() {
        return SingletonHolder.instance;
    }

    /**
     * Static shortcut that looks up or creates the named channel on the shared bus.
     */
    public static MutableLiveData<Object> get(String channel) {
        return SingletonHolder.instance.channelFor(channel);
    }

    /**
     * The key must be a String or the cast throws ClassCastException.
     */
    public MutableLiveData<Object> get(Object channel) {
        return channelFor((String) channel);
    }

    public MutableLiveData<Object> with(String channel) {
        return channelFor(channel);
    }

    public MutableLiveData<Object> channel(String channel) {
        return channelFor(channel);
    }

    public static final class ObserverWrapper<T> implements Observer<T> {
        /**
         * When true, the next onChanged call is swallowed and the flag cleared, so only the first
         * delivery is skipped.
         */
        public boolean pending;
        public final Observer<T> observer;

        public ObserverWrapper(Observer<T> observer, boolean pending) {
            this.observer = observer;
            this.pending = pending;
        }

        @Override
        public void onChanged(T t) {
            if (pending) {
                this.pending = false;
                return;
            }
            Observer<T> observer = this.observer;
            // With a null observer, later changes do nothing instead of throwing.
            if (observer != null) {
                observer.onChanged(t);
            }
        }
    }

    public static final class StickyLiveData<T> extends MutableLiveData<T> {

        /**
         * Maps each observer given to observeForever to its wrapper, so a repeat call reuses the
         * wrapper and removeObserver can find it.
         */
        public final HashMap<Observer, Observer> observerWrappers = new HashMap();

        public StickyLiveData() {
        }

        // Syncs the wrapper's last seen version with the current data version so the observer skips the stored value.
        public void hookObserverVersion(Observer<? super T> observer) throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
            Field mObservers = LiveData.class.getDeclaredField(decode("", ""));
            mObservers.setAccessible(true);
            Object mObserversObj = mObservers.get(this);
            Method get = mObserversObj.getClass().getDeclaredMethod(decode("", ""), Object.class);
            get.setAccessible(true);
            // For a registered observer the lookup returns a Map.Entry, and the entry's value is
            // the internal registration whose field is overwritten.
            Object observerWrapper = get.invoke(mObserversObj, new Object[]{observer});
            Object observerWrapperObj = null;
            if (observerWrapper instanceof Map.Entry) {
                observerWrapperObj = ((Map.Entry) observerWrapper).getValue();
            }
            if (observerWrapperObj != null) {
                // The field is looked up on the superclass of the registration's class, not on the
                // class itself.
                Field mChanger = observerWrapperObj.getClass().getSuperclass().getDeclaredField(decode("", ""));
                mChanger.setAccessible(true);
                Field mVersion = LiveData.class.getDeclaredField(decode("", ""));
                mVersion.setAccessible(true);
                mChanger.set(observerWrapperObj, mVersion.get(this));
                return;
            }
            // Reached when the observer is not found in LiveData's registry; observe catches the
            // exception.
            throw new NullPointerException(decode("", ""));
        }

        @Override
        public void observe(LifecycleOwner lifecycleOwner, Observer<? super T> observer) {
            // The observer must be registered first so that the reflective lookup can find its
            // registration.
            super.observe(lifecycleOwner, observer);
            try {
                hookObserverVersion(observer);
            } catch (Exception e) {
                // A reflection failure only prints a trace; the observer stays registered with
                // LiveData's default delivery.
                e.printStackTrace();
            }
        }

        @Override
        public void observeForever(Observer<? super T> observer) {
            if (!observerWrappers.containsKey(observer)) {
                // Stays false if the reflective read fails, so that observer then gets the stored
                // value as usual.
                boolean hasVersion = false;
                try {
                    Field mVersion = LiveData.class.getDeclaredField(decode("", ""));
                    mVersion.setAccessible(true);
                    Integer version = (Integer) mVersion.get(this);
                    // Example: a stored version of 0 or more sets pending and the first callback
                    // is skipped; a version of -1 or null leaves it unset.
                    if (!(version == null || version.intValue() <= -1)) {
                        hasVersion = true;
                    }
                } catch (Exception ignored) {
                }
                // Only the first observeForever call for an observer creates a wrapper; later
                // calls reuse it along with its pending flag.
                observerWrappers.put(observer, new ObserverWrapper(observer, hasVersion));
            }
            Observer<T> observerWrapper = observerWrappers.get(observer);
            super.observeForever(observerWrapper);
        }

        @Override
        public void removeObserver(Observer<? super T> observer) {
            Observer<? super T> keyToRemove = observer;
            if (observerWrappers.containsKey(observer)) {
                // LiveData holds the wrapper, not the caller's observer, so the wrapper must be
                // the one removed; observers without a wrapper pass through unchanged.
                keyToRemove = observerWrappers.remove(observer);
            }
            super.removeObserver(keyToRemove);
        }
    }

    /** Posts an event object on the channel named by its class (App.eventBus). */
    public final void post(Object event) {
        // Example: posting a DriveListChanged reaches observers of the channel named by that
        // class's full name. postValue delivers on the main thread, and if several posts come
        // before it runs, only the last value is delivered.
        channelFor(event.getClass().getName()).postValue(event);
    }

    public final MutableLiveData<Object> channelFor(String channel) {
        // The channel is created on lookup, so asking for a name is enough to make it exist.
        if (!channels.containsKey(channel)) {
            channels.put(channel, new StickyLiveData<>());
        }
        MutableLiveData<Object> busByChannel = channels.get(channel);
        return busByChannel;
    }
}
