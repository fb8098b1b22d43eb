/*
 * Adds a settable integer owner identifier to the generic ID contract.
 */
package cool.monkey.android.data;

public interface IOwnerEntity<ID> extends IEntity<ID> {
  int getOwnerId();

  void setOwnerId(int userId);
}
