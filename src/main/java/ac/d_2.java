/*
 * Declares two abstract methods: a() returning Xb.d_2, and next() returning e_2.
 */
package ac;

public interface d_2 {
    Xb.d_2 a();

    e_2 next();
}
