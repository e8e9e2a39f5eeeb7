package cmj.baselibrary.constant;

/**
 * 公共常量
 */
public class BaseConstant {

    /**
     * 页面间传递 JSON 数据的键
     */
    public static final String DATA_KEY = "data";
}
