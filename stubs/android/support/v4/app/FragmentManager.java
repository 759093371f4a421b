// Stand-in for the Android support library's FragmentManager (not on Maven Central):
// hands its work on to the activity's platform FragmentManager.
package android.support.v4.app;

public class FragmentManager {

    final android.app.FragmentManager platform;

    public FragmentManager(android.app.FragmentManager platform) {
        this.platform = platform;
    }
}
