/*
 * Adapter that installs itself on a RecyclerView with a vertical LinearLayoutManager and fetches
 * rows page by page. Subclasses build the request for a page index, load sends it, and each reply
 * goes to onPage and then notifyData. A scroll that brings the last row into view asks for page +
 * 1, unless a load is still running or the last page came back short. The page, loading and noMore
 * fields are the state shared between the scroll listener and the response callbacks.
 */
package cmj.app_mine.user;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.adapter.PagedAdapter;
import com.belranex.nydaily.requestbean.BaseBeanReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a list loaded 20 a page; scrolling to the end loads the next page, empty shows when
 * there are none.
 */
public abstract class PagedRows<T> extends PagedAdapter<T> {
    public static final int PAGE_SIZE = 20;
    private final TextView empty;
    /**
     * Last page that was answered. It starts at 1, so after load(1) the first scroll-triggered
     * load asks for page 2.
     */
    private int page = 1;
    /**
     * loading blocks a second request while one is in flight. noMore stops scroll loads once a
     * page has come back with fewer than PAGE_SIZE rows.
     */
    private boolean loading, noMore;

    public PagedRows(RecyclerView list, TextView empty, int itemLayout) {
        super(itemLayout);
        this.empty = empty;
        final LinearLayoutManager manager = new LinearLayoutManager(list.getContext());
        list.setLayoutManager(manager);
        list.setAdapter(this);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // onScrolled fires on every scroll step, so the loading flag is what keeps
                // repeated events from sending the same page twice.
                if (!loading && !noMore && manager.findLastVisibleItemPosition() >= datas.size() - 1) {
                    load(page + 1);
                }
            }
        });
    }

    protected abstract BaseBeanReq<T> request(int pageIndex);

    /**
     * Hook that sees each page's rows, including an empty list, before notifyData; the default
     * does nothing.
     */
    protected void onPage(List<T> list, int pageIndex) {
    }

    public void load(final int pageIndex) {
        loading = true;
        App.getInstance().requestJsonData(request(pageIndex), new Response.Listener<BaseBeanRsp<T>>() {
            @Override
            public void onResponse(BaseBeanRsp<T> response) {
                loading = false;
                // A null or unverified reply is treated like an empty page, so it also sets noMore
                // and stops further scroll loads.
                List<T> list = response != null && response.verification && response.data != null
                        ? response.data : new ArrayList<T>();
                onPage(list, pageIndex);
                notifyData(list, pageIndex);
                // page advances only on a reply, so after a network error the next scroll asks for
                // the same page again.
                page = pageIndex;
                // For example, 20 rows keep paging on, while 7 rows or an empty list end it.
                noMore = list.size() < PAGE_SIZE;
                // Checked after notifyData, so it sees datas as that call leaves it.
                empty.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error, page and noMore stay as they were, so a later scroll can retry.
                loading = false;
                Toast.makeText(empty.getContext(), "网络错误，请重试！", Toast.LENGTH_SHORT).show();
                empty.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
