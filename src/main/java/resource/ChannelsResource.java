package resource;

import app.model.launchnotice.VersionedResource;

/**
 * The versioned server resource of the channel tree ("channels"), cached by ApiResourceCache.
 */
public class ChannelsResource extends VersionedResource {
}
