/*
 * Gives ContextCompat's static helpers another class name and adds nothing to them.
 */
package compat;

import androidx.core.content.ContextCompat;

public class ServiceStarter extends ContextCompat {
}
