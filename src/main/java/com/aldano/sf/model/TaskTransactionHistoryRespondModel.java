/*
 * Response holding transactions as a map from String keys to Transaction values; equals and
 * hashCode depend only on that map.
 */
package com.aldano.sf.model;

import java.util.Map;

public class TaskTransactionHistoryRespondModel extends TaskBasicResModel {
    Map<String, Transaction> transactions;

    public TaskTransactionHistoryRespondModel() {
    }

    public TaskTransactionHistoryRespondModel(Map<String, Transaction> transactions) {
        this.transactions = transactions;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TaskTransactionHistoryRespondModel model = (TaskTransactionHistoryRespondModel) o;

        // Delegates to Map.equals, which compares entries whatever the map implementation and uses
        // each Transaction's equals; two null maps count as equal.
        return transactions != null ? transactions.equals(model.transactions) : model.transactions == null;

    }

    @Override
    public int hashCode() {
        // A null map hashes to 0, the same value Map.hashCode gives for an empty map.
        return transactions != null ? transactions.hashCode() : 0;
    }

    public Map<String, Transaction> getTransactions() {
        return transactions;
    }

    public void setTransactions(Map<String, Transaction> transactions) {
        this.transactions = transactions;
    }
}
