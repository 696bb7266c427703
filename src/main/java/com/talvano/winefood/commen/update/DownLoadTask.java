package com.talvano.winefood.commen.update;

/**
 * One running download, known by its URL: the same URL is the same task.
 */
public class DownLoadTask {
    private final String url;

    public DownLoadTask(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        // Equality rests on url alone, so a set holds one task per URL.
        return o instanceof DownLoadTask && url.equals(((DownLoadTask) o).url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }
}
