package gameplay.casinomobile.core;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * Base of the app's activities: fills @Inject fields from the application's graph and shows
 * toasts.
 */
public class BaseActivity extends FragmentActivity {
    public void inject(Object object) {
        CasinoApplication.getInstance().getGraph().inject(object);
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
