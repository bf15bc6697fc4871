/*
 * Empty marker event that signals a transaction list refresh.
 */
package com.galvedex.ryde.v5.rydepay;

public class RefreshTransactionListEvent {

    public RefreshTransactionListEvent () {}
}
