package resource;

import app.model.launchnotice.VersionedResource;

/**
 * The versioned server resource of the label icons ("label_icons"), cached by ApiResourceCache.
 */
public class LabelIconsResource extends VersionedResource {
}
