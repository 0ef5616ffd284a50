package recognizing.images.based.ad;

/**
 * Posted when an ad round ends, after its popup is closed.
 */
public class AdCloseEvent {
}
