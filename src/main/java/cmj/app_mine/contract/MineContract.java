package cmj.app_mine.contract;


import java.util.List;

import cmj.app_mine.data.MineData;
import cmj.baselibrary.data.result.GetUserNoticeNumResult;
import cmj.baselibrary.data.result.OtherLoginMessage;

/**
 * The mine tab: the fragment shows the header and the rows, the presenter loads the notice counts
 * and the contact number, clears the cache and does the third-party login.
 */
public interface MineContract {

    interface View {
        void setPresenter(Presenter presenter);

        android.view.View getStatueLayout(int statueLayoutStatue);

        void updateLoginState(boolean isLogin);

        void goBindingPhone();

        void updateMineView();

        void showCallDialog();
    }

    interface Presenter {
        void bindPresenter();

        List<MineData> getMineListData();

        void clearCache();

        GetUserNoticeNumResult getUserNoticeData();

        void updateMessageNotice();

        void goOtherLogin(OtherLoginMessage msg);
    }
}
