/*
 * Argument-free notice that a status changed; it carries no new value, so the listener must query
 * the requirement itself.
 */
package world.holla.lib.requirement;

public interface RequirementListener {

    void onRequirementStatusChanged();

}
