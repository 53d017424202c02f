/*
 * Tracks a count against a limit. isDone becomes true once currentCount reaches limit, and total
 * is only kept for reporting.
 */
package printer.bluetooth;

class ProgressCounter {
    protected int total;
    protected int currentCount;
    protected int limit;


    ProgressCounter(int total, int currentCount, int limit) {
        this.total = total;
        this.limit = limit;
    }

    /**
     * Compares with limit, not total.
     */
    boolean isDone() {
        return currentCount >= limit;
    }

    int getCurrentCount() {
        return currentCount;
    }

    int getTotal() {
        return total;
    }

    void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }
}
