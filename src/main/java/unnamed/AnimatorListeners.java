package unnamed;

/**
 * Callbacks of ViewAnimator animations.
 */
public class AnimatorListeners {
    /**
     * Takes no arguments, so the listener is not told which animation ended.
     */
    public interface EndListener {
        void onEnd();
    }
}
