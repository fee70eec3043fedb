/*
 * An AppCompatEditText that passes pre-IME key events, selection changes, and input-connection
 * deletes and key events on to optional listeners, and offers replacement of the selection or of a
 * given range. The IME input connection is wrapped so that a listener can veto
 * deleteSurroundingText and sendKeyEvent by returning false. A volatile flag is set when a text
 * watcher is added and cleared when one is removed. A background thread started through
 * startMenuItemAddTextWatcherThread polls that flag every 10 ms. Once the flag is false, the
 * thread posts to the main looper to re-add the given watcher and call refreshText.
 */
package com.sydato.ui.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import com.sydato.ui.R;
import com.sydato.chameleon.core.ColorUtil;

public class ComponentEditText extends AppCompatEditText {

    private KeyPreImeListener keyPreImeListener;
    private InputConnectionListener inputConnectionListener;
    private SelectionChangedListener selectionChangedListener;
    private MenuItemAddTextWatcherThread menuItemAddTextWatcherThread;
    /**
     * Starts true; removing a text watcher clears it and adding one sets it again, and the watcher
     * thread polls it from the background.
     */
    private volatile boolean textChangedListenerAttached = true;

    public interface KeyPreImeListener {
        void onKeyPreIme(int keyCode, KeyEvent event);
    }

    public interface InputConnectionListener {
        boolean deleteSurroundingText(int beforeLength, int afterLength);
        boolean sendKeyEvent(KeyEvent event);
    }

    public interface SelectionChangedListener {
        void onSelectionChanged(int selStart, int selEnd);
    }

    public ComponentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The highlight is the row_icon_primary color, passed through ColorUtil.adjustAlpha with
        // 0.4f as the alpha factor.
        int highlightColor = ColorUtil.adjustAlpha(getResources().getColor(R.color.row_icon_primary), 0.4f);
        setHighlightColor(highlightColor);
    }

    public void insertAtSelectionStart(CharSequence text) {
        if (null != text) {
            // TextView reports -1 when there is no selection, so both ends are clamped to 0. That
            // keeps the replace call from getting a negative index.
            int selectionStart = Math.max(getSelectionStart(), 0);
            int selectionEnd = Math.max(getSelectionEnd(), 0);
            // A backward selection has its start after its end, so min and max reorder it: a
            // selection of 7..3 replaces 3..7. With a plain caret, start equals end and the text
            // is inserted without removing anything.
            getText().replace(Math.min(selectionStart, selectionEnd), Math.max(selectionStart, selectionEnd), text, 0, text.length());
        }
    }

    public boolean isTextChangedListenerAttached() {
        return textChangedListenerAttached;
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        super.addTextChangedListener(watcher);
        // The flag reflects only the most recent add or remove call, not how many watchers remain
        // attached.
        textChangedListenerAttached = true;
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        super.removeTextChangedListener(watcher);
        // Clearing the flag here is what lets a running watcher thread leave its polling loop.
        textChangedListenerAttached = false;
    }

    public void replaceBetweenLocations(CharSequence text, int selectionStart, int selectionEnd) {
        if (null != text) {
            int finalSelectionStart = Math.min(Math.max(selectionStart, 0), getText().length());
            // The start is clamped to zero and the text length, the end only to the text length,
            // so a negative end is not corrected here.
            int finalSelectionEnd = Math.min(selectionEnd, getText().length());
            // With text of length 10, a call with start 12 and end 4 gives a start of 10 and an
            // end of 4, so the range 4..10 is replaced.
            getText().replace(Math.min(finalSelectionStart, finalSelectionEnd), Math.max(finalSelectionStart, finalSelectionEnd), text, 0, text.length());
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        // If the user has set a separate listener of some kind, fire it.
        if (null != keyPreImeListener) {
            // The listener's work is a side effect only: it runs first, and the result still comes
            // from the superclass, so the listener cannot consume the event.
            keyPreImeListener.onKeyPreIme(keyCode, event);
        }

        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // The listener sees the new range before the superclass handles the change.
        if (null != selectionChangedListener) {
            selectionChangedListener.onSelectionChanged(selStart, selEnd);
        }

        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        // Each new IME connection is wrapped so the delete and key-event hooks below can run
        // before the real connection acts.
        return new ComponentEditTextInputConnection(super.onCreateInputConnection(editorInfo), true);
    }

    public void setInputConnectionListener(InputConnectionListener listener) {
        inputConnectionListener = listener;
    }

    public void setKeyPreImeListener(KeyPreImeListener listener) {
        keyPreImeListener = listener;
    }

    public void setSelectionChangedListener(SelectionChangedListener listener) {
        selectionChangedListener = listener;
    }

    /**
     * As a non-static inner class, the wrapper reads the outer field inputConnectionListener on
     * every call. A listener set after the connection exists therefore still takes effect.
     */
    private class ComponentEditTextInputConnection extends InputConnectionWrapper {
        public ComponentEditTextInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            if (null != inputConnectionListener) {
                // A false result from the listener stops the delete from reaching the wrapped
                // connection and is returned to the IME; true lets the delete through.
                if (!inputConnectionListener.deleteSurroundingText(beforeLength, afterLength)) {
                    return false;
                }
            }

            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if (null != inputConnectionListener) {
                // Same veto rule as the delete: false swallows the key event, true forwards it.
                if (!inputConnectionListener.sendKeyEvent(event)) {
                    return false;
                }
            }

            return super.sendKeyEvent(event);
        }
    }

    public void startMenuItemAddTextWatcherThread(final TextWatcher textWatcher, final RefreshTextListener refreshTextListener) {
        // Only one thread runs at a time; stopping it clears the field, so a later start call
        // creates a new one.
        if (menuItemAddTextWatcherThread == null) {
            // The thread's constructor starts it, so no separate start call is needed.
            menuItemAddTextWatcherThread = new MenuItemAddTextWatcherThread(textWatcher, refreshTextListener);
        }
    }

    public void stopMenuItemAddTextWatcherThread(){
        if (null != menuItemAddTextWatcherThread) {
            // Interrupting ends the sleep loop through InterruptedException, so the watcher is not
            // re-added.
            menuItemAddTextWatcherThread.interrupt();
            menuItemAddTextWatcherThread = null;
        }
    }

    /**
     * The thread waits until a text watcher has been removed, then restores the given watcher on
     * the main thread and asks the listener to refresh the text.
     */
    public class MenuItemAddTextWatcherThread extends Thread {
        TextWatcher textWatcher;
        RefreshTextListener refreshTextListener;

        public MenuItemAddTextWatcherThread(TextWatcher textWatcher, RefreshTextListener refreshTextListener){
            this.textWatcher = textWatcher;
            this.refreshTextListener = refreshTextListener;
            this.start();
        }

        @Override
        public void run(){
            try {
                // The flag is volatile, so a removal made on the main thread becomes visible to
                // this loop, which checks it every 10 ms.
                while (isTextChangedListenerAttached()){
                    Thread.sleep(10);
                }

                // The watcher is re-added and the refresh is run on the main looper because the
                // view's text must be changed there. Adding the watcher sets the flag true again.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        addTextChangedListener(textWatcher);
                        refreshTextListener.refreshText();
                    }
                });

            } catch (InterruptedException e) {
                // An interrupt only prints the stack trace; the thread then ends without re-adding
                // the watcher.
                e.printStackTrace();
            }
        }
    }

    public interface RefreshTextListener {
        void refreshText();
    }
}
