/*
 * Declares seven colour settings stored as strings, each defaulting to "#000000". The UNIQUE scope
 * puts them in one preferences file named after this interface, the "Prefs" file that Prefs_
 * opens.
 */
package com.lanleria.tac.utils;

import com.googlecode.androidannotations.annotations.sharedpreferences.DefaultString;
import com.googlecode.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(value = SharedPref.Scope.UNIQUE)
public interface Prefs {

    @DefaultString("#000000")
    String title_color();

    @DefaultString("#000000")
    String text_color();

    @DefaultString("#000000")
    String button_color();

    @DefaultString("#000000")
    String button_onpress_color();

    @DefaultString("#000000")
    String actionbar_color();

    @DefaultString("#000000")
    String tab_color();

    @DefaultString("#000000")
    String tab_selected_color();

}
