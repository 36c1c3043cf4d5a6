/*
 * Receives a product query's outcome: a setup failure, the products found, or a query failure.
 */
package billing;

import java.util.ArrayList;

public interface ProductQueryCallback {
    void onInitFailed(String message);

    void onQuerySuccess(ArrayList products);

    void onQueryFailed(String message);
}
