/*
 * Contract for stored records whose typed identifier can be read and reassigned.
 */
package cool.monkey.android.data;

public interface Entity<ID> {

  ID getEntityId();

  void setEntityId(ID id);

}
