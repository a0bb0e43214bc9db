package com.vallelia.dongha_ls.modules.me.history;

/**
 * The sport history card under the name the sport services create it by: saves a finished workout
 * (uploaded at once when online, else kept in the database as not uploaded) and uploads the records
 * still waiting.
 */
public class SportHistoryUploader extends SportHistoryPresenter {
}
