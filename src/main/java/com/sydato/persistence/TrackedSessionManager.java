/*
 * Tracks sessions keyed by a string id, and moves every start and end request onto one background
 * HandlerThread. The public startSession and endSession methods wrap the id in a Bundle, post it
 * as a message and return at once. SessionHandler then calls startingSession or endingSession on
 * that thread, so the sessions list and curSession are only read and changed there. Starting a
 * session drops expired ones, then reuses the session with the same id or creates one. Ending a
 * session finds it, ends it and reports it. SessionCallback methods run on the background thread,
 * not on the caller's thread.
 */
package com.sydato.persistence;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TrackedSessionManager {

  public interface SessionCallback {
    void onSessionStarted(TrackedSession session);
    void onSessionComplete(TrackedSession session, Bundle metaData);
  }

  private static TrackedSessionManager instance = null;

  /**
   * May be null; both processing paths check it before calling it, so sessions are tracked without
   * any notifications.
   */
  private final SessionCallback sessionCallback;

  private static final String ID_KEY = "id";
  private static final int MESSAGE_START_SESSION = 10;
  private static final int MESSAGE_END_SESSION = 20;
  /**
   * Touched only from the handler thread, so it needs no locking.
   */
  private List<TrackedSession> sessions = new ArrayList<>();
  /**
   * Caches the most recently started session to skip a list search; endingSession always clears
   * it.
   */
  private TrackedSession curSession;
  private SessionHandler sessionHandler;

  public TrackedSessionManager(SessionCallback sessionCallback) {
    this.sessionCallback = sessionCallback;

    HandlerThread thread = new HandlerThread(getClass().getCanonicalName());
    // The thread must be started before getLooper, which returns null for a thread that is not
    // alive.
    thread.start();

    sessionHandler = new SessionHandler(this, thread.getLooper());
  }

  /**
   * Expired sessions are dropped from the list without calling end or onSessionComplete.
   */
  private void completeExpiredSessions() {
    Iterator<TrackedSession> sessionIterator = sessions.iterator();
    while(sessionIterator.hasNext()) {
      TrackedSession expiredSession = sessionIterator.next();
      if(expiredSession.isExpired()) {
        sessionIterator.remove();
      }
    }
  }

  private void endingSession(Bundle bundle) {
    String id = bundle.getString(ID_KEY);

    // Uses the cached session only if its id matches; otherwise it searches the list. For an
    // unknown id, curSession becomes null, so nothing is ended or reported, and the cache is still
    // cleared below.
    if(curSession == null || !curSession.getUuid().equals(id)) {
      curSession = getSession(id);
    }

    if(curSession != null) {
      curSession.end();
    }

    if(curSession != null && sessionCallback != null) {
      sessionCallback.onSessionComplete(curSession, bundle);
    }

    curSession = null;
  }

  /**
   * Linear search that returns the first session whose uuid equals id, or null if none does.
   */
  private TrackedSession getSession(String id) {
    for(TrackedSession sess : sessions) {
      if(sess.getUuid().equals(id)) {
        return sess;
      }
    }

    return null;
  }

  private void startingSession(Bundle bundle) {
    completeExpiredSessions();

    String id = bundle.getString(ID_KEY);

    // The contains check catches a cached session that was just pruned as expired. Example: start
    // "a", let it expire, then start "a" again; the old session was removed, so the lookup fails
    // and a new TrackedSession is created for "a".
    boolean isSameSession = curSession != null && sessions.contains(curSession) && curSession.getUuid().equals(id);
    if(!isSameSession) {
      curSession = getSession(id);
      if(curSession == null) {
        curSession = new TrackedSession(id);
        sessions.add(curSession);
      }
    }

    // Fires on every start, including a repeated start of a session that is already current.
    if(sessionCallback != null) {
      sessionCallback.onSessionStarted(curSession);
    }
  }

  public void endSession(String id) {
    Message endSession = new Message();
    endSession.what = MESSAGE_END_SESSION;
    Bundle bundle = new Bundle();
    bundle.putString(ID_KEY,id);
    endSession.setData(bundle);

    // Asynchronous; the handler runs messages in the order they were sent, so a start followed by
    // an end for the same id is applied in that order.
    sessionHandler.sendMessage(endSession);
  }

  public void startSession(String id) {
    Message startSession = new Message();
    startSession.what = MESSAGE_START_SESSION;
    Bundle bundle = new Bundle();
    bundle.putString(ID_KEY, id);
    startSession.setData(bundle);

    sessionHandler.sendMessage(startSession);
  }
  /**
   * Writes the id into the caller's own bundle, replacing any existing "id" entry. That same
   * bundle arrives as metaData in onSessionComplete.
   */
  public void endSession(String id, Bundle bundle) {
    Message endSession = new Message();
    endSession.what = MESSAGE_END_SESSION;
    bundle.putString(ID_KEY, id);
    endSession.setData(bundle);

    sessionHandler.sendMessage(endSession);
  }

  private class SessionHandler extends Handler {
      private TrackedSessionManager sessionManager;

      public SessionHandler(TrackedSessionManager sessionManager, Looper looper) {
          super(looper);

          this.sessionManager = sessionManager;
      }

      @Override
      public void handleMessage(Message msg) {
          switch(msg.what) {
              case MESSAGE_START_SESSION: {
                  sessionManager.startingSession(msg.getData());
                  break;
              }
              case MESSAGE_END_SESSION: {
                  sessionManager.endingSession(msg.getData());
                  break;
              }
              // Unknown message codes are ignored.
              default: {
              }
          }
      }
  }
}
