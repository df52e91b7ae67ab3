/**
 * Calls runSCRControllerDiagnostics on the access$2000 result of the parent's server, passing that
 * server's access$4700 value.
 */
class ProductStatusServer$93$1 implements Runnable {
    final ProductStatusServer$93 parent;

    ProductStatusServer$93$1(ProductStatusServer$93 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ProductStatusServer.access$2000(this.parent.server).runSCRControllerDiagnostics(ProductStatusServer.access$4700(this.parent.server));
    }
}
