package com.vallelia.dongha_ls.modules.sport.callback;

import com.vallelia.dongha_ls.modules.sport.callback.SportRecordLifecycle;

/**
 * The recording callbacks the band presenter calls when a band-led workout is prepared, starts
 * and stops; the stages are those of SportRecordLifecycle.
 */
public interface ISportStartCallBack extends SportRecordLifecycle {
}
