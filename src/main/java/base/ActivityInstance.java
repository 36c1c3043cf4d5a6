/*
 * An AppCompatActivity subclass that adds no members of its own.
 */
package base;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityInstance extends AppCompatActivity {
}
