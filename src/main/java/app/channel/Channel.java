package app.channel;

/**
 * 基础通道接口。
 */
public interface Channel {
    /**
     * 通道是否打开？
     *
     * @return true：打开；false：关闭。
     */
    boolean isOpen();

    /**
     * Declares no checked exception, unlike the write methods.
     */
    void close();

}
