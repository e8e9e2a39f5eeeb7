package cmj.app_mine.data;

/**
 * One gold-mall exchange: the goods, how many, the gold paid, when, and its state text.
 */
public class GetGoldOrderResult {
    public String orderid;
    public int goodsid;
    public String goodsname;
    public String goodsimg;
    public int price;
    public int counts;
    public String addtime;
    public String statename;
}
