package cool.monkey.android.data;

/**
 * The partner the user is matching together with in a squad (duo match). The match events only
 * record whether there is one (squad_size 2 or 1).
 */
public class SquadPartner {
}
