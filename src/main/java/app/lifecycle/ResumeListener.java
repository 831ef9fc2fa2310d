/*
 * Single callback that ResumeDispatchFragment calls from its onResume for each registered
 * listener.
 */
package app.lifecycle;

public interface ResumeListener {
    void onResume();
}
