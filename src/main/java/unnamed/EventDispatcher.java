/*
 * Abstract base whose subclasses implement reset and dispatch(Canvas2), sharing six static
 * LogVectors.
 */
package unnamed;

public abstract class EventDispatcher {
  public abstract void reset();

  public abstract void dispatch(Canvas2 c2);

  /**
   * These lists are created once, when the class is initialized, and are shared across all
   * subclasses; each LogVector prints a warning once it holds over 1000 elements.
   */
  public static LogVector eventRouter = new LogVector(StringDecoder.decode(""));

  public static LogVector pendingQueue = new LogVector(StringDecoder.decode(""));

  public static LogVector errorLog = new LogVector(StringDecoder.decode(""));
  public static LogVector warnLog = new LogVector(StringDecoder.decode(""));
  public static LogVector infoLog = new LogVector(StringDecoder.decode(""));
  public static LogVector debugLog = new LogVector(StringDecoder.decode(""));
  public EventDispatcher() {}}
