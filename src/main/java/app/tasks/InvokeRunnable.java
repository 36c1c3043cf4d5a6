/*
 * Adapts a Kotlin Function0 to Runnable so it can be handed to threads or handlers; run invokes
 * the supplier and discards its result, whatever value type holds.
 */
package app.tasks;

public final class InvokeRunnable implements Runnable {

    public final kotlin.jvm.functions.Function0 supplier;
    public final int type;

    public InvokeRunnable(kotlin.jvm.functions.Function0 supplier, int i) {
        this.type = i;
        this.supplier = supplier;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.supplier.invoke();
                return;
            default:
                this.supplier.invoke();
                return;
        }
    }
}
