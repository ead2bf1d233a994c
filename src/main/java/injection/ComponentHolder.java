package injection;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * An Android class that owns a component manager; Hilt's managers look their parent component up
 * through this type.
 */
public interface ComponentHolder extends GeneratedComponentManagerHolder {
}
