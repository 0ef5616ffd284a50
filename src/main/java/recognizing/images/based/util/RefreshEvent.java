package recognizing.images.based.util;

/**
 * Posted after a value in the "record" store changes, so subscribers read it again.
 */
public class RefreshEvent {
}
