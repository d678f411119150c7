/*
 * One generic method, so a caller can pass a lambda for any result type.
 */
package async;

/**
 * Receives a background task's result on the main thread.
 */
public interface TaskCallback<T> {
    void onResult(T result);
}
