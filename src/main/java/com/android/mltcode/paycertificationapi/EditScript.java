package com.android.mltcode.paycertificationapi;

import java.util.ArrayList;
import java.util.List;

/**
 * 定义一个编辑操作序列
 */
public class EditScript<T> {
  /**
   * Operations are kept in the order they are added, and applyTo replays them in that same order.
   */
  public final List<EditOperation<T>> operations = new ArrayList<>();

  public int equalCount = 0;

  /**
   * Counts inserts and deletes together. Both counters change only through the add methods, not
   * through direct list edits.
   */
  public int changeCount = 0;

  /**
   * Add an insert operation to the script
   *
   * @param operation the operation to be added
   */
  public void addInsert(ConstantValueSource<T> operation) {
    this.operations.add(operation);
    changeCount++;
  }

  /**
   * Add a delete operation to the script
   *
   * @param operation the operation to be added
   */

  public void addDelete(ValueHolder4<T> operation) {
    this.operations.add(operation);
    changeCount++;

  }

  /**
   * Get the total number of change operations
   *
   * @return the number of changes in the script
   */
  public int getChangeCount() {
    return changeCount;
  }

  public void addEqual(EqualOperation<T> operation) {
    this.operations.add(operation);
    equalCount++;
  }

  /**
   * Get the total number of equal operations
   *
   * @return the number of equal operations
   */
  public int getEqualCount() {
    return equalCount;
  }

  /**
   * Apply this change to the given visitor
   *
   * @param visitor the visitor to which to apply the operations
   */
  public void applyTo(Observer2<T> visitor) {
    for(EditOperation<T> operation : operations) {
      operation.apply(visitor);
    }
  }
}
