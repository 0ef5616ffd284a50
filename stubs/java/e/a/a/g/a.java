package e.a.a.g;

/**
 * Stand-in for the observer of the HTTP library that ImageRecognizer calls: d gets the body.
 */
public abstract class a<T> {
    public abstract void d(T value);

    public abstract void onError(Throwable throwable);

    public abstract void onComplete();
}
