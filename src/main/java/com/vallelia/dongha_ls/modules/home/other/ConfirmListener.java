/*
 * Callback with one method for a confirmed choice and one for a cancelled choice.
 */
package com.vallelia.dongha_ls.modules.home.other;

public interface ConfirmListener {
    public void onConfirm();
    public void onCancel();
}
