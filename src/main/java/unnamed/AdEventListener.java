package unnamed;

/**
 * The one listener that ResultRouteFunction hands to every listener slot of an ad web view's
 * client.
 */
public class AdEventListener {
}
