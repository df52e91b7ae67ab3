/**
 * Calls runSCRControllerDiagnostics on the object from access$2000, passing the value from
 * access$4700 on the same server.
 */
class ProductStatusServer$93$2 implements Runnable {
    final ProductStatusServer$93 parent;

    ProductStatusServer$93$2(ProductStatusServer$93 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ProductStatusServer.access$2000(this.parent.server).runSCRControllerDiagnostics(ProductStatusServer.access$4700(this.parent.server));
    }
}
