/*
 * Thread whose isInterrupted also returns true after setStop(true); the static
 * Thread.interrupted() doesn't see that flag.
 */
package h.k.c.log;

public class StoppableThread extends Thread {

    private boolean stopFlag = false;

    public StoppableThread(Runnable r) {
        super(r);
    }

    @Override
    public boolean isInterrupted() {
        return stopFlag || super.isInterrupted();
    }

    public void setStop(boolean stopFlag) {
        this.stopFlag = stopFlag;
    }
}
