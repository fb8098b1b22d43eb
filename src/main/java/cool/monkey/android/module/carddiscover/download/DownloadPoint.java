package cool.monkey.android.module.carddiscover.download;

/**
 * One download: the source URL and the directory and file name it is saved under.
 */
public class DownloadPoint {
    private final String url;
    private final String saveDir;
    private final String fileName;

    public DownloadPoint(String url, String saveDir, String fileName) {
        this.url = url;
        this.saveDir = saveDir;
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getSaveDir() {
        return saveDir;
    }

    public String getFileName() {
        return fileName;
    }
}
