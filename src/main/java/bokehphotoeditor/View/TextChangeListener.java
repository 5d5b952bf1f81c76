/*
 * Watches the text field and, after each change, passes its whole content to
 * AddtextActivity.setPreviewText; the two earlier callbacks do nothing.
 */
package bokehphotoeditor.View;

import android.text.Editable;
import android.text.TextWatcher;

import selberel.guitarphotoeditor.textaddmodule.AddtextActivity;

/**
 * Shows the typed text in the preview; an empty field shows the hint.
 */
public class TextChangeListener implements TextWatcher {
    public AddtextActivity activity;

    public TextChangeListener(AddtextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This receives the full text, not just the changed range, so the preview always matches
        // the field after every edit.
        AddtextActivity.setPreviewText(activity, s.toString());
    }
}
