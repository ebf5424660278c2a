// One cell of a SlotTable (nothing reads its content yet).
package unnamed;

public final class Cell3 {
}
