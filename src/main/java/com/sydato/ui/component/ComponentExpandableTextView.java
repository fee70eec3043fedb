/*
 * A TextView that shows the text cut to trimLength characters followed by an expand label, and
 * switches to the full text followed by a collapse label when that label is tapped. Every public
 * setText stores the original text and rebuilds the trimmed version. The private setText renders
 * the version selected by the trim flag and linkifies web URLs. The labels are ClickableSpans, so
 * LinkMovementMethod is installed to route taps to them.
 */
package com.sydato.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.sydato.ui.R;

/**
 * A class to show an expandable text view. When this text view is rendered, a portion of the text view
 * is shown followed by a suffix that allows the user to expand the text to view the rest of text in the
 * text view.
 */
public class ComponentExpandableTextView extends TextView {

    /**
     * Number of characters kept when trim_length is not set.
     */
    private static final int DEFAULT_TRIM_LENGTH = 95;

    private CharSequence originalText;
    private CharSequence trimmedText;
    private TextView.BufferType bufferType;
    /**
     * True means collapsed, that is, the trimmed text is shown.
     */
    private boolean trim = true;
    private int trimLength;
    private int toggleColor;

    public ComponentExpandableTextView(Context context) {
        this(context, null);
    }

    public ComponentExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ComponentExpandableTextView);
        try {
            trimLength = attributes.getInt(R.styleable.ComponentExpandableTextView_trim_length, DEFAULT_TRIM_LENGTH);

            toggleColor = attributes.getColor(R.styleable.ComponentExpandableTextView_toggle_color,
                getContext().getResources().getColor(R.color.expandable_text_view_toggle_color));

        } finally {
            attributes.recycle();
        }

        // TextView's constructor can already route text through the overridden setText before
        // trimLength is read. The trimmed text is therefore rebuilt here, once the attribute value
        // is known.
        trimmedText = getTrimmedText();
        setText();
    }

    private ClickableSpan getClickableSpan() {
        return new ClickableSpan() {

            @Override
            public void onClick(View view) {

                // Each tap flips between collapsed and expanded and re-renders. The same span
                // factory serves both labels.
                trim = !trim;

                setText();

                requestFocusFromTouch();
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);

                // The label is drawn bold in toggleColor, without an underline.
                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);
                ds.setColor(toggleColor);
            }
        };
    }

    private CharSequence getDisplayableText() {

        return trim ? trimmedText : getOriginalTextWithSpan(originalText);
    }

    private CharSequence getOriginalTextWithSpan(CharSequence text) {
        // Text no longer than trimLength is returned unchanged with no collapse label. Null is
        // returned as null.
        if (text == null || text.length() <= trimLength || trim) {
            return text;
        } else {

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder()
                    .append(text)
                    .append(" ")
                    .append(getContext().getString(R.string.ELLIPSIZE_COLLAPSE));

            // The span covers the space and the label, but not the text. For a 120-character text
            // and a label 9 characters long, it runs from 120 to 130.
            spannableStringBuilder.setSpan(
                    getClickableSpan(),
                    text.length(),
                    text.length() + 1 + getContext().getString(R.string.ELLIPSIZE_COLLAPSE).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // This trailing space is appended after the span is set, so it falls outside the
            // clickable range.
            spannableStringBuilder.append(" ");

            return spannableStringBuilder;
        }
    }

    private CharSequence getTrimmedText() {

        if (originalText == null || originalText.length() <= trimLength) {

            return originalText;
        } else {

            // Only the first trimLength characters are kept. With the default of 95 and a
            // 200-character text, characters 0 to 94 are followed by a space and the expand label,
            // and the span starts at 95.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(originalText, 0, trimLength)
                    .append(" ")
                    .append(getContext().getString(R.string.ELLIPSIZE_EXPAND));

            spannableStringBuilder.setSpan(
                    getClickableSpan(),
                    trimLength,
                    trimLength + 1 + getContext().getString(R.string.ELLIPSIZE_EXPAND).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableStringBuilder.append(" ");

            return spannableStringBuilder;
        }
    }

    public CharSequence getOriginalText() {

        return originalText;
    }

    public int getTrimLength() {

        return trimLength;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {

        originalText = text;
        trimmedText = getTrimmedText();
        bufferType = type;

        setText();

        // LinkMovementMethod is what delivers taps to the ClickableSpan labels and to the web
        // links added by Linkify.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setText() {

        super.setText(getDisplayableText(), bufferType);

        // Links are added again after every render, because each render replaces the displayed
        // text.
        Linkify.addLinks(this, Linkify.WEB_URLS);
    }

    public void setTrimLength(int trimLength) {
        // The trimmed text is rebuilt from the stored original and shown at once with the current
        // trim state.
        this.trimLength = trimLength;
        trimmedText = getTrimmedText();
        setText();
    }
}
