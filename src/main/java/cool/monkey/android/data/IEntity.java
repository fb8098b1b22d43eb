/*
 * Contract for objects that expose a readable and settable identifier of generic type ID.
 */
package cool.monkey.android.data;

public interface IEntity<ID> {
  ID getEntityId();

  void setEntityId(ID id);
}
