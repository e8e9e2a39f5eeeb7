package cmj.app_mine.contract;

/**
 * The user's own page: the view shows the user data, the presenter sends the sex change.
 */
public interface UserMessageContract {

    interface View {
        void setPresenter(Presenter presenter);

        android.view.View getStatueLayout(int layoutType);

        void updateSexView(String text);

        void updateUserName(String name);

        void updatePhone(String phone);
    }

    interface Presenter {
        void bindPresenter();

        void updateSex(int sex);
    }
}
