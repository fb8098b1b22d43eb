package subscription;

/**
 * Subscription kinds. SubscriptionPeriod ties the source a subscribe screen is opened from to the
 * id of the VIP privilege card its banner starts on; no source in the app has a card of its own, so
 * it lists none and the banner starts on its first card.
 */
public class SubscriptionType {

    public enum SubscriptionPeriod {
        ;

        private final String value;
        private final int id;

        SubscriptionPeriod(String value, int id) {
            this.value = value;
            this.id = id;
        }

        public String getValue() {
            return value;
        }

        public int getId() {
            return id;
        }
    }
}
