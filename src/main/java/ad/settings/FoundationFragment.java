/*
 * A developer settings fragment that supplies only its layout; its lifecycle hooks do nothing. The
 * static setters overwrite the process-wide thresholds held in FoundationPrefs. The values live
 * only in static fields, so they go back to 15, 3 and 20 whenever the process restarts.
 */
package ad.settings;

import app.base.BaseLayoutFragment;
import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.util.LogUtils2;

/** Developer settings page (fragment_foundation); FoundationPrefs keeps the battery thresholds its dialogs set. */
public final class FoundationFragment extends BaseLayoutFragment {
    /**
     * FoundationPrefs has only static members, so this instance carries no state of its own.
     */
    public static final FoundationPrefs companion = new FoundationPrefs();
    public static boolean debugFlag;

    public static final class FoundationPrefs {
        // In-app low-battery notice above this level; recording counts the battery as low at or under the second.
        public static int primaryIndex = 15;
        public static int secondaryIndex = 3;
        /**
         * tertiaryIndex has a setter but no getter in this class.
         */
        public static int tertiaryIndex = 20;

        public static int getPrimaryIndex() {
            return primaryIndex;
        }

        public static void setPrimaryIndex(int value) {
            primaryIndex = value;
        }

        public static int getSecondaryIndex() {
            return secondaryIndex;
        }

        public static void setSecondaryIndex(int value) {
            secondaryIndex = value;
        }

        public static void setTertiaryIndex(int value) {
            tertiaryIndex = value;
        }
    }

    /**
     * setCustomValue, setStepValue and setLimitValue write the same static fields as the
     * FoundationPrefs setters, so both routes change one shared value.
     */
    public static void setCustomValue(int value) {
        FoundationPrefs.primaryIndex = value;
    }

    public static void setStepValue(int value) {
        FoundationPrefs.secondaryIndex = value;
    }

    public static void setLimitValue(int value) {
        FoundationPrefs.tertiaryIndex = value;
    }

    /**
     * Only logs the time it is given; for example, 42 logs "foundation new 42".
     */
    public static void handleNewButtonClick(long time) {
        LogUtils2.log("foundation new " + time);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_foundation;
    }

    /**
     * initData, initViews and initListeners are empty, so the page wires no listeners of its own.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
    }
}
