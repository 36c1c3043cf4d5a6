/*
 * Shared StateToken instances for the registered, completed and cancelled states, each built from
 * its name and the same second argument, 1.
 */
package jobstate;

import tokens.StateToken;

/**
 * Predefined state tokens for common states.
 */
public final class StateConstants {
    public static final StateToken stateReg = new StateToken("STATE_REG", 1);
    public static final StateToken stateCompleted = new StateToken("STATE_COMPLETED", 1);
    public static final StateToken stateCancelled = new StateToken("STATE_CANCELLED", 1);
}
