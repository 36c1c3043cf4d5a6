/*
 * Lets an implementer receive an integer index and a Y_2.d_2 listener.
 */
package coroutines.context;

import ads.loader.Y_2;

public interface IndexedListener {
    void setIndex(int index);

    void setListener(Y_2.d_2 listener);
}
