package resource;

import app.model.launchnotice.VersionedResource;

/**
 * The versioned server resource of the famous-mode materials ("famous"), cached by ApiResourceCache.
 */
public class FamousResource extends VersionedResource {
}
