package gameplay.casinomobile.events;

/**
 * Base of the events posted on the app's bus.
 */
public abstract class Event {
}
