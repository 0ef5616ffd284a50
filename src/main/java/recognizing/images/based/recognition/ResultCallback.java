/*
 * Reports one asynchronous step's outcome: a result string or an error message.
 */
package recognizing.images.based.recognition;

public interface ResultCallback {

    void onSuccess(String result);

    void onError(String message);
}
