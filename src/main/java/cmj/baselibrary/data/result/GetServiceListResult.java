package cmj.baselibrary.data.result;

/**
 * 便民服务（与广场频道同样的字段）
 */
public class GetServiceListResult extends GetChannelResult {
}
