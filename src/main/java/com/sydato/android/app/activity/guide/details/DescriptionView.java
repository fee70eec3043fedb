/*
 * Shows the current details item's HTML description in a web view. The page loads an autolink
 * script from a raw resource and, on load, rewrites the body HTML through autoLink(). The body
 * class comes from the parentClass XML attribute, and the guide and description come from the
 * DetailsContext the view is inflated with.
 */
package com.sydato.android.app.activity.guide.details;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.sydato.android.R;
import com.sydato.android.view.GBWebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DescriptionView extends GBWebView {
    private final DetailsContext context;
    private String parentClass;

    public DescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the layout editor there is no DetailsContext, so the field stays null and
        // onAttachedToWindow returns early.
        if (isInEditMode())
            this.context = null;
        else {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DescriptionView);

            parentClass = typedArray.getString(R.styleable.DescriptionView_parentClass);
            // An empty class keeps the body tag from containing the text "null".
            if (parentClass == null)
                parentClass = "";
            typedArray.recycle();

            // The cast fails unless the view is inflated with a DetailsContext.
            this.context = (DetailsContext) context;
            setGuide(this.context.guide);
        }
    }

    /**
     * Lines are joined without their line breaks. On a read error the problem is logged and
     * whatever was read so far is returned.
     */
    private String getAutoLinkScript() {
        StringBuilder result = new StringBuilder();
        try (InputStream inputStream = getResources().openRawResource(R.raw.autolink);
             BufferedReader r = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            while ((line = r.readLine()) != null) {
                result.append(line);
            }
        }
        catch (IOException e) {
            Log.d("Guidebook", "Error reading the resource " + e);
        }
        return result.toString();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (isInEditMode())
            return;

        // JavaScript is needed for the autolink script and the onload handler.
        getSettings().setJavaScriptEnabled(true);

        // trim requires getDescription to return a non-null string.
        String description = context.getDescription().trim();

        // An empty or whitespace-only description shows the localized no-description text at 40%
        // opacity.
        if (TextUtils.isEmpty(description))
            description = "<p style='opacity:.4'>" + context.getString(R.string.NO_DESC_PROVIDED) + "</p>";

        // The page is rebuilt and reloaded on every attach.
        loadData(wrap(description), "text/html", "UTF-8", EVENTDETAIL);
    }

    /**
     * The description and class are inserted as they are, without escaping. The transparent body
     * lets the screen background show through.
     */
    private String wrap(String html) {

        return
            "<html>" +
                "<head>" +
                    "<script>" +
                        getAutoLinkScript() +
                    "</script>" +
                "</head>" +
                "<body " +
                    "style=\"background-color:transparent\" " +
                    "bgcolor=\"transparent\" " +
                    "class='" +
                        parentClass +
                    "'>" +
                    html +
                    "<script type='text/javascript'>" +
                        "    window.onload = function() {" +
                        "        document.body.innerHTML = document.body.innerHTML.autoLink();" +
                        "    };" +
                    "</script>" +
                "</body>" +
            "</html>";
    }
}
