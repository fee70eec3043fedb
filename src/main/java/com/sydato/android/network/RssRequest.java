package com.sydato.android.network;

import android.os.AsyncTask;

import com.sydato.android.messaging.event.RssLoaded;
import com.sydato.android.parsing.RssUtil;

import org.greenrobot.eventbus.EventBus;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Fetches an RSS feed off the main thread and posts the outcome as RssLoaded on the main thread:
 * its items, or INVALID_URL for a url that is no URL, or NO_CONNECTION when it can't be read. A
 * cancelled request posts nothing.
 */
public class RssRequest extends AsyncTask<Void, Void, RssLoaded> {
    private final String url;

    public RssRequest(String url) {
        this.url = url;
    }

    @Override
    protected RssLoaded doInBackground(Void... params) {
        try {
            return new RssLoaded(RssLoaded.ERROR_CODE.SUCCESS,
                    RssUtil.parseFeed(RssUtil.getXmlPullParserFromUrl(new URL(url))));
        } catch (MalformedURLException e) {
            return new RssLoaded(RssLoaded.ERROR_CODE.INVALID_URL, null);
        } catch (IOException | XmlPullParserException e) {
            return new RssLoaded(RssLoaded.ERROR_CODE.NO_CONNECTION, null);
        }
    }

    @Override
    protected void onPostExecute(RssLoaded result) {
        EventBus.getDefault().post(result);
    }
}
