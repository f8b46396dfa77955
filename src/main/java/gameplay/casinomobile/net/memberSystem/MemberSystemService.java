package gameplay.casinomobile.net.memberSystem;

import okhttp3.OkHttpClient;

/**
 * The member system's HTTP service, on the app's OkHttpClient; the app makes no call to it yet.
 */
public class MemberSystemService {
    private final OkHttpClient client;

    public MemberSystemService(OkHttpClient client) {
        this.client = client;
    }
}
