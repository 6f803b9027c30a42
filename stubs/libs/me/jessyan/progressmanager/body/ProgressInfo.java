// Stand-in for ProgressManager (not served here): one progress report of a download: bytes so far, total, speed, done.
package me.jessyan.progressmanager.body;

public class ProgressInfo {
    private long currentbytes;
    private long contentLength;
    private long eachBytes;
    private long intervalTime;
    private boolean finish;

    public void setCurrentbytes(long currentbytes) {
        this.currentbytes = currentbytes;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setEachBytes(long eachBytes) {
        this.eachBytes = eachBytes;
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public boolean isFinish() {
        return finish;
    }

    // 0 while the total is unknown.
    public int getPercent() {
        return contentLength <= 0 ? 0 : (int) (currentbytes * 100 / contentLength);
    }

    // Bytes a second over the last interval (eachBytes read in intervalTime ms).
    public long getSpeed() {
        return intervalTime <= 0 ? 0 : eachBytes * 1000 / intervalTime;
    }
}
