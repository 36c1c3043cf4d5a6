/*
 * Checked exception whose getMessage always returns a fixed StringLookup text.
 */
package app.drive.task;

import app.text.StringLookup;

public final class SyncException extends Exception {
    @Override
    public final String getMessage() {
        return StringLookup.get("", "");
    }
}
