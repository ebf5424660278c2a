/*
 * Mutable holder for start, end, step and an int array, kept by reference.
 */
package unnamed;

public final class IntBundle {
	public int start;
	public int end;
	public int step;
	public int[] values;

	public IntBundle(int start, int end, int step, int[] values) {
		this.start = start;
		this.end = end;
		this.step = step;
		this.values = values;
	}
}
