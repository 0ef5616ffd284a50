package recognizing.images.based.ad;

/**
 * Posted when the popup ad's dialog is closed.
 */
public class AdDialogCloseEvent {
}
