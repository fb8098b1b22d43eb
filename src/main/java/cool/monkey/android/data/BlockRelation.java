/*
 * Plain mutable holder for one block record: an int block status, owner id and uid, plus a boxed
 * id.
 */
package cool.monkey.android.data;

public class BlockRelation {
  private int blockStatus;

  /**
   * Boxed Long, so unlike the int fields it stays null until setId is called with a value.
   */
  private Long id;

  private int ownerId;

  private int uid;

  public int getBlockStatus() {
    return blockStatus;
  }

  public Long getId() {
    return id;
  }

  public int getOwnerId() {
    return ownerId;
  }

  public int getUid() {
    return uid;
  }

  public void setBlockStatus(int blockStatus) {
    this.blockStatus = blockStatus;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setOwnerId(int ownerId) {
    this.ownerId = ownerId;
  }

  public void setUid(int uid) {
    this.uid = uid;
  }
}
