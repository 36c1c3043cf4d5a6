package app.recorder.viewmodel;

import cd.MviState;

/** State with two stateless variants, each a shared singleton. */
public interface ActionMarker extends MviState {

    final class DefaultVariant implements ActionMarker {
        public static final DefaultVariant instance = new DefaultVariant();
    }

    final class AlternateVariant implements ActionMarker {
        public static final AlternateVariant instance = new AlternateVariant();
    }

}
