/*
 * Plain mutable record of public fields with no methods; cursor and offset start at zero, maxSize
 * at fifty.
 */
package unnamed;

public final class ChunkBuffer {
  public int width;
  public int height;
  
  public String title = StringSource.lookup("");
  
  public String author = StringSource.lookup("");
  
  public int capacity;
  public String separator;
  public int cursor = 0;
  public int maxSize = 50;
  public String name;
  public int mark;
  public int offset = 0;
}
