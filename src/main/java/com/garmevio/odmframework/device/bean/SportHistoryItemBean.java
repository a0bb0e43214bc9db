package com.garmevio.odmframework.device.bean;

import com.vallelia.dongha_ls.modules.sport.entity.SportDetailForUploadEntity;

/**
 * One sport record as the server returns it (sportsHistory/getById): the same fields the app
 * uploads.
 */
public class SportHistoryItemBean extends SportDetailForUploadEntity {
}
