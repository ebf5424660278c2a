/*
 * Step that, when run, calls loadTables on the RouteTable it was constructed with.
 */
package unnamed;

final class RouteLoader implements Step {
    private final PathFinder pathFinder;
    private final RouteTable routes;

    RouteLoader(PathFinder pathFinder, RouteTable routes) {
        this.pathFinder = pathFinder;
        this.routes = routes;
    }

    public final void run() {
        routes.loadTables();
    }
}
