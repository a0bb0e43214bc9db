package com.vallelia.dongha_ls.modules.sport.contract;

import com.vallelia.dongha_ls.modules.sport.presenter.SportSavePresenter;
import com.vallelia.dongha_ls.presentercards.SportDetailPresenterCard;

/**
 * Presenter of the live workout screen: the save rules and saving of SportSavePresenter, plus
 * ending the workout and access to the shared workout store.
 */
public class SportMovePresenter extends SportSavePresenter {

    /**
     * Marks the workout as no longer running, so a screen-off no longer reopens the live screen.
     */
    public void endSport() {
        getSportManager().clearObj(SportDetailPresenterCard.SPORT_START);
    }

    /**
     * The shared store of the running workout (time, detail, type, status).
     */
    public SportDetailPresenterCard getModel() {
        return getSportManager();
    }
}
