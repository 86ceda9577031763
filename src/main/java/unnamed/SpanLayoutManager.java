package unnamed;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * The RecyclerView grid with spanCount columns.
 */
public class SpanLayoutManager extends GridLayoutManager {

	public SpanLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
	}
}
