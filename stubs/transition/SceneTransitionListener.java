package transition;

import android.view.ViewGroup;

/**
 * Stand-in, under the tree's name, for androidx.transition's TransitionManager.MultiListener
 * (private there): the scene root whose running transitions a copied end listener
 * (app/invite/share/TextLayoutTask) removes an ended transition from.
 */
public class SceneTransitionListener {
    public final ViewGroup sceneRoot;

    public SceneTransitionListener(ViewGroup sceneRoot) {
        this.sceneRoot = sceneRoot;
    }
}
