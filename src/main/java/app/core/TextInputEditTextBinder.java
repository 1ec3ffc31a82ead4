/*
 * Moves a delegate's text watcher and focus handling onto whatever EditText the TextInputLayout
 * holds now. It detaches the old field, attaches the new one, and then refreshes the delegate
 * state through its helper.
 */
package app.core;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputEditTextBinder {
  public final EndIconHost delegate;

  public TextInputEditTextBinder(EndIconHost delegate) {
    this.delegate = delegate;
  }

  public final void setEditText(TextInputLayout textInputLayout) {
    TextWatcherAdapter textWatcherAdapter = delegate.textWatcher;
    // Returns early when the field has not changed, so the same watcher is never added twice.
    if (delegate.editText == textInputLayout.getEditText()) {
      return;
    }

    // Clean up old watchers
    if (delegate.editText != null) {
      delegate.editText.removeTextChangedListener(textWatcherAdapter);
      // Clears the focus listener only when it is the helper's own, and leaves listeners installed
      // by other code in place.
      if (delegate.editText.getOnFocusChangeListener()
          == delegate.getEditTextHelper().getOnEditFocusChangeListener()) {
        delegate.editText.setOnFocusChangeListener(null);
      }
    }

    delegate.editText = textInputLayout.getEditText();

    // Add watchers
    if (delegate.editText != null) {
      delegate.editText.addTextChangedListener(textWatcherAdapter);
    }

    delegate.getEditTextHelper().setEditText(delegate.editText);

    // Runs after attachEditText so that the state update sees the new field.
    delegate.updateState(delegate.getEditTextHelper());
  }
}
