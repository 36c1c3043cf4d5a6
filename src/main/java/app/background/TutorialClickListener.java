/*
 * Click handler for a tutorial step: it animates the slide's text into container beside button at
 * the slide's vertical offset, marks the step's screen enabled, and animates hintView out of
 * parent.
 */
package app.background;

import android.view.View;
import android.view.ViewGroup;

import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundTutorialActivity;

public final class TutorialClickListener implements View.OnClickListener {
    public final ViewGroup container;
    public final View button;
    public final BackgroundSoundTutorialActivity.TutorialSlide config;
    public final BackgroundSoundTutorialActivity.TutorialStep state;
    public final ViewGroup parent;
    public final View hintView;

    /**
     * Argument order differs from field order: the first View is button, the second hintView, the
     * first ViewGroup container and the second parent.
     */
    public TutorialClickListener(View view, View view2, ViewGroup viewGroup, ViewGroup viewGroup2, BackgroundSoundTutorialActivity.TutorialSlide tutorialSlide, BackgroundSoundTutorialActivity.TutorialStep tutorialStep) {
        this.container = viewGroup;
        this.button = view;
        this.config = tutorialSlide;
        this.state = tutorialStep;
        this.parent = viewGroup2;
        this.hintView = view2;
    }

    @Override
    public final void onClick(View view) {
        BackgroundSoundTutorialActivity.TutorialSlide tutorialSlide = config;
        BackgroundSoundTutorialActivity.TutorialStep.animateIn(container, button, tutorialSlide.text, tutorialSlide.offsetY);
        // The flag is set between the two animations, after the text has started animating in.
        state.screen.enabled = true;
        BackgroundSoundTutorialActivity.TutorialStep.animateOut(parent, hintView);
    }
}
