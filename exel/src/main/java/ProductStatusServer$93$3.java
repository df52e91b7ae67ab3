/**
 * Calls runSysMon2Diagnostics on the access$2000 result, passing the server's access$4700 value as
 * its argument.
 */
class ProductStatusServer$93$3 implements Runnable {
    final ProductStatusServer$93 parent;

    ProductStatusServer$93$3(ProductStatusServer$93 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ProductStatusServer.access$2000(this.parent.server).runSysMon2Diagnostics(ProductStatusServer.access$4700(this.parent.server));
    }
}
