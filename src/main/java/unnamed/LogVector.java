package unnamed;

import java.util.Vector;

//- Prints a warning with the tag given at construction to standard output
//  whenever an element is added while the vector holds more than 1000 elements.

public class LogVector extends Vector {
  private String tag;
  public LogVector(String tag) { this.tag = tag; }
  public LogVector() {}

  public synchronized void removeAllElements() {
    super.removeAllElements();
  }

  public synchronized boolean removeElement(final Object obj) {
    return(super.removeElement(obj));
  }

  public synchronized void removeElementAt(final int i) {
    super.removeElementAt(i);
  }

  public synchronized void addElement(final Object obj) {
    if(size() > 1000) {
      System.out.println(StringDecoder.decode("")
      +tag+StringDecoder.decode("")+size());
    }
    super.addElement(obj);
  }

  public synchronized void insertElementAt(final Object obj, final int i) {
    if(size() > 1000) {
      System.out.println(StringDecoder.decode("")
      +tag+StringDecoder.decode("")+size());
    }
    super.insertElementAt(obj, i);
  }
}
