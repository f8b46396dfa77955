package gameplay.casinomobile.analytics;

/**
 * The analytics service's adapter; the app reports nothing to it yet.
 */
public class AnalyticsAdapter {
}
