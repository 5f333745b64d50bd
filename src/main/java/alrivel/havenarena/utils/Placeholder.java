package alrivel.havenarena.utils;

/**
 * A text such as %wave% and the value Lang.Parse puts in its place.
 */
public class Placeholder {
	public final String key;
	public final String value;

	public Placeholder(String key, Object value) {
		this.key = key;
		this.value = String.valueOf(value);
	}
}
