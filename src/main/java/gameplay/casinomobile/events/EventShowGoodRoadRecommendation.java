package gameplay.casinomobile.events;

/**
 * Shows the tables whose road is good now.
 */
public class EventShowGoodRoadRecommendation extends Event {
}
