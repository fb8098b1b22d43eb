/*
 * Empty common supertype that several request bodies extend; it adds no serialized fields.
 */
package cool.monkey.android.data.request;

public class BaseRequest {
}
