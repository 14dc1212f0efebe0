/*
 * Gives the current user's locale and texts from the global bundle to code that cannot use an
 * action's own text methods.
 */
package com.huawei.atic.secne.common;

import com.opensymphony.xwork2.ActionContext;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The language of the current user and the texts of the global bundle, for code that runs outside
 * an action (threads) or before its text provider.
 */
public enum LocaleUtil {
    INSTANCE;

    /** The global text bundle, which struts.xml also names. */
    public static final String BUNDLE = "messages";

    /**
     * @return the locale of the current request, or the program's default outside a request
     */
    public Locale getCurrentUserLocale() {
        // Threads outside a request have no action context, so the locale falls back to the
        // program's default.
        ActionContext context = ActionContext.getContext();
        Locale locale = context == null ? null : context.getLocale();
        return locale == null ? Locale.getDefault() : locale;
    }

    public Locale getLocale() {
        return getCurrentUserLocale();
    }

    /**
     * @return the text of key in the locale's language, formatted as the actions format it; the key
     *         itself when the bundle lacks it
     */
    public String getText(String key, Locale locale) {
        try {
            String text = ResourceBundle.getBundle(BUNDLE, locale == null ? Locale.getDefault() : locale)
                    .getString(key);
            // Formatting with no arguments turns a doubled single quote into one and leaves
            // placeholders such as {0} as written.
            return new MessageFormat(text, locale).format(new Object[0]);
        } catch (MissingResourceException e) {
            return key;
        }
    }
}
