/*
 * Contract for objects that expose a numeric long identifier.
 */
package cool.monkey.android.im;

public interface IModel {

    long getId();
}
