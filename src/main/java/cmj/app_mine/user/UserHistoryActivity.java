package cmj.app_mine.user;

/**
 * 浏览历史 (nyrb://mine/userhistory): the list of UserCollectActivity for the items the user has
 * read (get.member.collection, collectiontype 3).
 */
public class UserHistoryActivity extends UserCollectActivity {

    @Override
    protected String getTitleText() {
        return "浏览历史";
    }

    @Override
    protected int getCollectionType() {
        return 3;
    }
}
