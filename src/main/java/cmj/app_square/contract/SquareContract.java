/*
 * Pairs the square page with its presenter. The view has one redraw call per section (shows,
 * channels, live, services, recommended news) plus row removal. The presenter exposes each
 * section's latest data besides the shared show operations.
 */
package cmj.app_square.contract;

import java.util.ArrayList;
import java.util.List;

import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.data.result.GetChannelResult;
import cmj.baselibrary.data.result.GetLiveListResult;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.data.result.GetServiceListResult;

public interface SquareContract {

    interface View extends BaseView<Presenter> {
        void updateShowList();

        void updateChannel();

        void updateLiveView();

        void updateService();

        void updateRecomment();

        void removeShowItem(int position);
    }

    interface Presenter extends ShowContract.Presenter {
        List<GetChannelResult> getChannelData();

        GetLiveListResult getLiveData();

        ArrayList<GetServiceListResult> getServiceData();

        /**
         * The outer list holds pages of recommended news; SquarePresenter keeps at most one page
         * in it.
         */
        List<ArrayList<GetNewsListResult>> getRecommentData();
    }
}
