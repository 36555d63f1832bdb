// Stand-in for the Play services tasks' success listener.
package lib.google.play.services.tasks;

public interface SuccessListener<T> {
    void onSuccess(T result);
}
