package com.vallelia.dongha_ls.base;

import android.app.Service;

/**
 * Base of the workout services.
 */
public abstract class BaseService extends Service {
}
