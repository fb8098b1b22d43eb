package cool.monkey.android.fragment.match;

/**
 * The match control panel with the paid gender filter (fragment/MatchControlFragment): what its
 * host hears from it, and what the host tells it.
 */
public interface MatchControlContract {

    /**
     * The panel's host: it hides the panel, takes the toggles' new values and handles payment for
     * a gender option the user has too few gems for.
     */
    interface Listener {
        void setPanelVisible(boolean visible);

        void onGenderTipVisibilityChanged(boolean visible);

        void onAutoAcceptChanged(boolean autoAccept);

        void onNearbyControlChanged(boolean nearby);

        /**
         * @param gender    the option asked for (1 female, 2 male or lgbtq)
         * @param shortfall the gems the user lacks for it
         * @param cost      the option's gem cost
         */
        void requestGender(int gender, int shortfall, int cost);

        void onPermanentBanConfirmed();

        void onPermanentBanCancelled();
    }

    /**
     * A change of the match tips the panel shows.
     */
    class TipEvent {
    }

    /**
     * What the host calls on the panel.
     */
    interface View {
        void setMatchListener(Listener listener);

        /**
         * The result of a payment the panel asked for through requestGender.
         */
        void onPaymentResult(boolean success);

        void onMatchTipChanged(TipEvent event);
    }
}
