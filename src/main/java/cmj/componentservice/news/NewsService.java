/*
 * Lets callers get the news tab's Fragment through this interface alone.
 */
package cmj.componentservice.news;

import android.support.v4.app.Fragment;

/**
 * 新闻模块对外的服务：首页新闻 Tab
 */
public interface NewsService {

    Fragment getNewsFragment();
}
