/*
 * A condition queried through one boolean method that reports whether it is present.
 */
package world.holla.lib.requirement;

public interface Requirement {

    boolean isPresent();

}
