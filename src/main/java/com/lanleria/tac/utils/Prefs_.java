/*
 * Gives typed access to the private "Prefs" preferences file. Each read method returns a field for
 * one key with the default "#000000", and edit() returns a PrefsEditor_ whose methods return
 * writable fields for the same keys. Key strings and defaults repeat the method names and defaults
 * declared in Prefs, so renaming a key here orphans values already stored under the old name.
 */
package com.lanleria.tac.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.googlecode.androidannotations.api.sharedpreferences.EditorHelper;
import com.googlecode.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import com.googlecode.androidannotations.api.sharedpreferences.StringPrefEditorField;
import com.googlecode.androidannotations.api.sharedpreferences.StringPrefField;

public final class Prefs_ extends SharedPreferencesHelper {

    public Prefs_(Context context) {
        // Opens the "Prefs" file in private mode, so the stored colours are visible only to this
        // app.
        super(context.getSharedPreferences("Prefs", Context.MODE_PRIVATE));
    }

    /**
     * Each call wraps the same preferences in a new editor, so separate edit() chains do not share
     * pending changes.
     */
    public PrefsEditor_ edit() {
        return new PrefsEditor_(getSharedPreferences());
    }

    /**
     * The key "title_color" and the default "#000000" must stay in step with the declaration in
     * Prefs, as they must for every field below.
     */
    public StringPrefField title_color() {
        return stringField("title_color", "#000000");
    }

    public StringPrefField text_color() {
        return stringField("text_color", "#000000");
    }

    public StringPrefField button_color() {
        return stringField("button_color", "#000000");
    }

    public StringPrefField button_onpress_color() {
        return stringField("button_onpress_color", "#000000");
    }

    public StringPrefField actionbar_color() {
        return stringField("actionbar_color", "#000000");
    }

    public StringPrefField tab_color() {
        return stringField("tab_color", "#000000");
    }

    public StringPrefField tab_selected_color() {
        return stringField("tab_selected_color", "#000000");
    }

    /**
     * Binding the type parameter to PrefsEditor_ makes each editor field hand back this editor, so
     * several keys can be set in one chain.
     */
    public static final class PrefsEditor_ extends EditorHelper<PrefsEditor_> {

        /**
         * Package-private, so code outside this package gets an editor only through edit().
         */
        PrefsEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        /**
         * Editor fields carry only the key: defaults matter only when reading.
         */
        public StringPrefEditorField<PrefsEditor_> title_color() {
            return stringField("title_color");
        }

        public StringPrefEditorField<PrefsEditor_> text_color() {
            return stringField("text_color");
        }

        public StringPrefEditorField<PrefsEditor_> button_color() {
            return stringField("button_color");
        }

        public StringPrefEditorField<PrefsEditor_> button_onpress_color() {
            return stringField("button_onpress_color");
        }

        public StringPrefEditorField<PrefsEditor_> actionbar_color() {
            return stringField("actionbar_color");
        }

        public StringPrefEditorField<PrefsEditor_> tab_color() {
            return stringField("tab_color");
        }

        public StringPrefEditorField<PrefsEditor_> tab_selected_color() {
            return stringField("tab_selected_color");
        }
    }
}
