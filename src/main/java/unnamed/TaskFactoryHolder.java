/*
 * Holds one shared static RouteTable, null until some caller assigns it.
 */
package unnamed;

public final class TaskFactoryHolder {
  public static RouteTable routes;
}
