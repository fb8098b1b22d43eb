/*
 * Empty final class that declares no fields or methods.
 */
package app.imageloading;

public final class ImageLoaderDefaults {
}
