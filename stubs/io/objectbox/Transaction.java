// Stand-in for ObjectBox's Transaction: the in-memory Box needs none; generated cursors only pass it on.
package io.objectbox;

public class Transaction {
}
