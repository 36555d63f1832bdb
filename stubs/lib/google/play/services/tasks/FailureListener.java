// Stand-in for the Play services tasks' failure listener.
package lib.google.play.services.tasks;

public interface FailureListener {
    void onFailure(Exception e);
}
