/*
 * Marks presenter cards as Modules and adds no members of its own.
 */
package com.garmevio.odmframework.presenter;

import com.garmevio.odmframework.Module;

public interface PresenterCard extends Module {
}
