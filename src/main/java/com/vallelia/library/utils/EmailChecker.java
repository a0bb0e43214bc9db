/*
 * Accepts an email address only when it is non-empty and fully matches one regular expression.
 */
package com.vallelia.library.utils;

import android.content.Context;
import android.text.TextUtils;

public class EmailChecker {
    public static boolean isEmailValid(Context context, String email) {
        context.getResources();
        if (TextUtils.isEmpty(email))
            return false;
        return matchEmail(email);
    }

    private static boolean matchEmail(String email) {
        String emailPattern = "[a-zA-Z0-9][a-zA-Z0-9_\\-\\.]*@(?:[a-zA-Z0-9\\-]+\\.)+[a-zA-Z]+";
        return email.matches(emailPattern);
    }
}
