/* Stand-in for the AlrivelUtils library: three values, x, y and z. */
package alrivel.valorlessutils.types;

public class Vector3<T> {
	public T x, y, z;

	public Vector3(T x, T y, T z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
