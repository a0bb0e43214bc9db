/*
 * Screen contract that receives the account's display name and image.
 */
package com.vallelia.dongha_ls.modules.me.history;

public interface AccountView {
    void showAccount(String name, String image);
}
