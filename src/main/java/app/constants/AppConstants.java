package app.constants;

/**
 * 应用常量类
 * 用于存储应用级别的常量
 */
public final class AppConstants {

    /**
     * 是否为调试模式
     */
    public static final boolean DEBUG_ENABLED = false;

    /**
     * 应用包名
     */
    public static final String APPLICATION_ID = "com.chad.library";

    /**
     * 应用包名（已弃用）
     */
    @Deprecated
    public static final String APPLICATION_ID_LEGACY = "com.chad.library";

    /**
     * 构建类型
     */
    public static final String BUILD_TYPE = "release";

    /**
     * 构建产品风味
     */
    public static final String FLAVOR = "";

    /**
     * 版本代码
     */
    public static final int VERSION_CODE = 3;

    /**
     * 默认渠道
     */
    public static final String DEFAULT_CHANNEL = "unspecified";
}
