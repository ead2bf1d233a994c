package injection;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Marks the project's components as Hilt components, so Hilt's EntryPoints accept them.
 */
public interface GeneratedComponentMarker extends GeneratedComponent {
}
