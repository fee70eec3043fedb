// Stand-in for animation.RowItemAnimator, a RecyclerView item animator that no served library holds.
package animation;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Animates rows being added, removed, moved and changed, for the durations its user sets.
 */
public class RowItemAnimator extends DefaultItemAnimator {
}
