package resource;

import app.model.launchnotice.VersionedResource;

/**
 * The versioned server resource listing the GIF categories ("gif_categories"), cached by
 * ApiResourceCache.
 */
public class GifCategoriesResource extends VersionedResource {
}
