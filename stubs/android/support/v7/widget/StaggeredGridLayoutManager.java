// Stand-in for the Android support library's StaggeredGridLayoutManager (not on Maven Central):
// the list lays out its rows in one vertical column, as the app asks.
package android.support.v7.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = 1;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
    }
}
