/*
 * Fixed string resource ids the update checker uses for dialog titles, messages, button labels and
 * the preference key prefix; each lookup resolves to whatever resource holds that id in the app.
 */
package com.seltador.update;

public final class StringIds {
    public final static int last_update_test_preferences = 2131034137;
    public final static int loading = 2131034138;
    public final static int no = 2131034139;
    public final static int ok = 2131034140;
    public final static int please_wait = 2131034141;
    public final static int update_test = 2131034142;
    public final static int yes = 2131034143;
    public final static int you_are_not_updated_message = 2131034144;
    public final static int you_are_not_updated_title = 2131034145;
    public final static int you_are_updated_message = 2131034146;
    public final static int you_are_updated_title = 2131034147;
}
