// Small stand-in for Icepick (icepick): the type of a custom value writer named by the generated classes.
package icepick;

public interface Bundler<T> {
}
