/*
 * Pairs the topic detail page with its presenter, which exposes the topic itself along with the
 * shared show operations for the shows under that topic.
 */
package cmj.app_square.contract;

import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.data.result.GetShowTopicListResult;

public interface TopicDetailContract {

    interface View extends BaseView<Presenter> {
        void updateShowList();

        void updateTopicView();

        void removeShowItem(int position);
    }

    interface Presenter extends ShowContract.Presenter {
        GetShowTopicListResult getTopicDetail();
    }
}
