/*
 * Adds an integer owner id to Entity, for records that belong to an owner.
 */
package cool.monkey.android.data;

public interface OwnedEntity<ID> extends Entity<ID> {

  int getOwnerId();

  void setOwnerId(int ownerId);

}
